/*
 * Exercises each VerifyUtils check with one accepted and one rejected input, most placed right on
 * a boundary, and ends with Main.checkPwd's password complexity rule. The tests only call static
 * methods and share no state, so they may run in any order.
 */
package com.caldanor.obd.common.key;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * VerifyUtils校验规则的测试
 */
public class VerifyUtilsTest
{
  /**
   * 名称、用户名、模版名称、文本
   */
  @Test
  public void names()
  {
    assertTrue(VerifyUtils.name("abc_1"));
    assertFalse(VerifyUtils.name("a b"));
    assertTrue(VerifyUtils.userName128("admin:1"));
    assertFalse(VerifyUtils.userName128("1admin"));
    assertTrue(VerifyUtils.tplName128("tpl-1_a"));
    assertFalse(VerifyUtils.tplName128("tpl:1"));
    assertTrue(VerifyUtils.text("a-b:c_1"));
    assertFalse(VerifyUtils.text("a.b"));
  }

  /**
   * name128的长度上限128
   */
  @Test
  public void lengthBound()
  {
    assertTrue(VerifyUtils.name128("a".repeat(128)));
    // 128 characters pass and 129 fail, so the upper bound is inclusive.
    assertFalse(VerifyUtils.name128("a".repeat(129)));
  }

  /**
   * 公式、指标名称、sheet页名称、识别表达式
   */
  @Test
  public void expressionsAndLabels()
  {
    assertTrue(VerifyUtils.formula("(a_1 + 2.5) * b / c - d"));
    assertFalse(VerifyUtils.formula("a = b"));
    assertTrue(VerifyUtils.indicatorName("指标ab12"));
    // Only two characters, which is below the four-character floor that Regex.indicatorName also
    // sets with {4,50}.
    assertFalse(VerifyUtils.indicatorName("指标"));
    assertTrue(VerifyUtils.sheetName("Sheet 1"));
    assertFalse(VerifyUtils.sheetName("s".repeat(21)));
    assertTrue(VerifyUtils.condition("[a>1]"));
    assertFalse(VerifyUtils.condition("a>1"));
  }

  /**
   * 整数、浮点数、小时、分钟、counterID、端口、采集间隔
   */
  @Test
  public void numbers()
  {
    assertTrue(VerifyUtils.intNum("-12"));
    assertFalse(VerifyUtils.intNum("1.5"));
    assertTrue(VerifyUtils.doubleNum("-1.5"));
    // A trailing dot with no digits after it is refused, as in Regex.doubleNum, where the fraction
    // group needs at least one digit.
    assertFalse(VerifyUtils.doubleNum("1."));
    // 24 and 60 are accepted, so hour and minute include their top value rather than stopping at
    // 23 and 59.
    assertTrue(VerifyUtils.hour("24"));
    assertFalse(VerifyUtils.hour("25"));
    assertTrue(VerifyUtils.minute("60"));
    assertFalse(VerifyUtils.minute("61"));
    assertTrue(VerifyUtils.counterID("1526726657"));
    assertFalse(VerifyUtils.counterID("12a"));
    assertTrue(VerifyUtils.dbport("65535"));
    // Both ends of the port range are probed: 0 and 65536 fail, while 65535 passes.
    assertFalse(VerifyUtils.dbport("0"));
    assertFalse(VerifyUtils.dbport("65536"));
    assertTrue(VerifyUtils.collectionDuration("15"));
    assertFalse(VerifyUtils.collectionDuration("0"));
  }

  /**
   * IP、邮箱、url、OID
   */
  @Test
  public void addresses()
  {
    assertTrue(VerifyUtils.ips("10.0.0.255"));
    assertFalse(VerifyUtils.ips("10.0.0.256"));
    assertTrue(VerifyUtils.email("a.b@example.com"));
    assertFalse(VerifyUtils.email("a@b"));
    assertTrue(VerifyUtils.url("https://example.com/x?y=1"));
    assertFalse(VerifyUtils.url("mailto:a@b.com"));
    assertTrue(VerifyUtils.snmpMibDid("v2c|1.3.6.1.2.1"));
    assertFalse(VerifyUtils.snmpMibDid("1.3..6"));
  }

  /**
   * 文件路径与ftp路径
   */
  @Test
  public void paths()
  {
    assertTrue(VerifyUtils.filePath("/opt/data/file.txt"));
    assertTrue(VerifyUtils.filePath("C:\\dir\\file.txt"));
    assertFalse(VerifyUtils.filePath("dir/file.txt"));
    assertTrue(VerifyUtils.ftpPath("/upload/dir"));
    assertFalse(VerifyUtils.ftpPath("upload/dir"));
  }

  /**
   * 颜色、小数精度、聚合方式
   */
  @Test
  public void colorDecimalAndAggregation()
  {
    assertTrue(VerifyUtils.validateColor("#FF00FF00"));
    // Six hex digits fail because eight are needed, with alpha included.
    assertFalse(VerifyUtils.validateColor("#FF00FF"));
    assertTrue(VerifyUtils.indicatorDecimal(7));
    // 7 is the largest accepted decimal count.
    assertFalse(VerifyUtils.indicatorDecimal(8));
    assertTrue(VerifyUtils.validateAggregation("SUM"));
    // Aggregation names are case-sensitive: SUM passes and sum fails.
    assertFalse(VerifyUtils.validateAggregation("sum"));
  }

  /**
   * 口令复杂度：四类字符缺一不可，且不少于8位
   */
  @Test
  public void checkPwd()
  {
    assertTrue(Main.checkPwd("Passw0rd!"));
    // Passw0rd lacks a special character, and Pa1! has all four classes but only four characters,
    // so each fails a different rule.
    assertFalse(Main.checkPwd("Passw0rd"));
    assertFalse(Main.checkPwd("Pa1!"));
  }
}
