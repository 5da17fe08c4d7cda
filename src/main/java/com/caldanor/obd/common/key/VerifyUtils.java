package com.caldanor.obd.common.key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public final class VerifyUtils
{
  /**
   * 正则表达式缓存
   */
  private static Map<String, Matcher> mapMatchers = new HashMap<String, Matcher>(16);

  /**
   * 验证字符串是否符合regex表达式
   * 
   * @param str 字符串
   * @param regex 正则表达式
   * @return 验证结果
   */

  public static boolean verify(String str, String regex)
  {
    return verify(str, regex, Integer.MIN_VALUE);
  }

  /**
   * 验证字符串是否符合regex表达式
   * 
   * @param str 字符串
   * @param regex 正则表达式
   * @param length 长度（超过length不满足），Integer.MIN_VALUE 表示不判断长度
   * @return 验证结果,匹配返回true,否则false
   */
  public static boolean verify(String str, String regex, int length)
  {
    // Integer.MIN_VALUE turns the length check off. Any other value is an inclusive upper bound:
    // 128 accepts 0 to 128 characters, and a negative value rejects every string.
    boolean checkLen = Integer.MIN_VALUE != length;

    Matcher m = findMatcher(regex);
    // A null str returns false before the matcher is touched. find() matches anywhere unless the
    // regex is anchored, so "[0-9]" accepts "a1b".
    return str != null && m.reset(str).find()
        && (!checkLen || (str.length() >= 0 && str.length() <= length));
  }

  /**
   * 返回Matcher
   * 
   * @param regex 正则表达式
   * @return matcher
   */
  private static Matcher findMatcher(String regex)
  {
    // 获取缓冲中的matcher对象
    if (mapMatchers.containsKey(regex))
    {
      // One Matcher is kept per regex string and reused across calls. Its state is only meaningful
      // until the next reset with the same regex.
      return mapMatchers.get(regex);
    }

    Pattern p = Pattern.compile(regex);
    // This initial input is never matched, because verify always calls reset(str) before find().
    Matcher m = p.matcher("DUMYY");

    // 缓存matcher对象
    synchronized (mapMatchers)
    {
      mapMatchers.put(regex, m);
    }

    return m;
  }

  /**
   * 验证字符串是否符合regex表达式
   * 
   * @param str 字符串
   * @param regex 正则表达式(regex定义验证正则表达式的类型)
   * @return 验证结果,匹配返回true,否则false
   */
  public static boolean verify(String str, Regex regex)
  {
    return verify(str, regex, Integer.MIN_VALUE);
  }

  /**
   * 验证字符串是否符合regex表达式
   * 
   * @param str 字符串
   * @param regex 正则表达式类型
   * @param length 长度（超过length不满足），Integer.MIN_VALUE 表示不判断长度
   * @return 验证结果,匹配返回true,否则false
   */
  public static boolean verify(String str, Regex regex, int length)
  {
    // A null Regex throws NullPointerException here instead of returning false.
    return verify(str, regex.getValue(), length);
  }

  /**
   * 长度校验（length参数未使用，仅判断是否为null）
   * 
   * @param str 字符串
   * @param length 控制的长度值
   * @return 验证结果,当str参数值为null时，返回true,否则false
   */
  public static boolean ltLen(String str, int length)
  {
    if (null == str)
    {
      return true;
    }

    return false;
  }

  /**
   * 长度校验（长度不小于length）
   * 
   * @param str 字符串
   * @param length 最小长度
   * @return 验证结果, 当str参数值不为null且长度不小于length时，返回true,否则false
   */
  public static boolean gtLen(String str, int length)
  {
    if (null != str && str.length() >= length)
    {
      return true;
    }

    return false;
  }

  /**
   * 长度校验（length参数未使用，仅判断是否为null）
   * 
   * @param str 字符串
   * @param length 控制的长度值
   * @return 验证结果,当str参数值不为null时，返回true,否则false
   */
  public static boolean eqLen(String str, int length)
  {
    if (null != str)
    {
      return true;
    }

    return false;
  }

  /**
   * 名称=[a-zA-Z0-9_]+;
   * 
   * @param str 字符串
   * @return 名称=[a-zA-Z0-9_]+;
   */
  public static boolean name(String str)
  {
    return verify(str, Regex.name);
  }

  /**
   * 名称=[a-zA-Z0-9_]+;
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean name128(String str)
  {
    // Up to 128 characters pass, 129 fail. The character rule itself comes from Regex.name.
    return verify(str, Regex.name, 128);
  }

  /**
   * 名称=[a-zA-Z0-9_]+;
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean name256(String str)
  {
    return verify(str, Regex.name, 256);
  }

  /**
   * 用户名=[a-zA-Z][a-zA-Z0-9_:]+;
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean userName128(String str)
  {
    return verify(str, Regex.userName, 128);
  }

  /**
   * 模版名称规约?[a-zA-Z0-9\-_]+;
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean tplName128(String str)
  {
    return verify(str, Regex.tplName, 128);
  }

  /**
   * [0-9a-zA-Z_\-:]+;
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean text(String str)
  {
    return verify(str, Regex.text);
  }

  /**
   * [0-9a-zA-Z_\-:]+;
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean text512(String str)
  {
    return verify(str, Regex.text, 512);
  }

  /**
   * 公式表达式定义检查
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean formula(String str)
  {
    return verify(str, Regex.formula);
  }

  /**
   * 公式表达式定义检查
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean formula5000(String str)
  {
    return verify(str, Regex.formula, 5000);
  }

  /**
   * 验证指标名称，汉字数字字母4至50位
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean indicatorName(String str)
  {
    return verify(str, Regex.indicatorName);
  }

  /**
   * 验证sheet页名称，不超过20位
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean sheetName(String str)
  {
    return verify(str, Regex.sheetName);
  }

  /**
   * 普通识别表达式 []
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean condition(String str)
  {
    return verify(str, Regex.condition);
  }

  /**
   * 验证整数
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean intNum(String str)
  {
    return verify(str, Regex.intNum);
  }

  /**
   * 验证浮点数或者整数
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean doubleNum(String str)
  {
    return verify(str, Regex.doubleNum);
  }

  /**
   * 判断小时0-24
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean hour(String str)
  {
    return verify(str, Regex.hour);
  }

  /**
   * 判断分钟0-60
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean minute(String str)
  {
    return verify(str, Regex.minute);
  }

  /**
   * IP地址
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean ips(String str)
  {
    return verify(str, Regex.ip);
  }

  /**
   * counterID格式
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean counterID(String str)
  {
    return verify(str, Regex.counterID);
  }

  /**
   * 验证邮箱
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean email(String str)
  {
    return verify(str, Regex.email);
  }

  /**
   * 验证url
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean url(String str)
  {
    return verify(str, Regex.url);
  }

  /**
   * 验证file path
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean filePath(String str)
  {
    return verify(str, Regex.filePath);
  }

  /**
   * 验证mib文件定义的OID为（版本号|）+ 数字.数字.数字.......格式
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean snmpMibDid(String str)
  {
    return verify(str, Regex.snmpMibDid);
  }

  /**
   * 校验正确ftp路径格式，
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean ftpPath(String str)
  {
    return verify(str, Regex.ftpPath);
  }

  /**
   * 验证端口
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean dbport(String str)
  {
    return verify(str, Regex.port);
  }

  /**
   * 校验采集间隔
   * 
   * @param str 字符串
   * @return 验证结果
   */
  public static boolean collectionDuration(String str)
  {
    return verify(str, Regex.duration);
  }

  /**
   * 判断指标小数精度，不能超0-7之间的数字
   * 
   * @param decimal 指标小数精度
   * @return 验证结果
   */
  public static boolean indicatorDecimal(int decimal)
  {
    // The accepted range is 0 to 7 inclusive: 7 passes, while 8 and -1 fail.
    if (decimal < 0 || 7 < decimal)
    {
      return false;
    }

    return true;
  }

  /**
   * 校验颜色
   * 
   * @param str ARGB值
   * @return 验证结果
   */
  public static boolean validateColor(String str)
  {
    return verify(str, Regex.color);
  }

  /**
   * 校验指标聚合方式
   *  
   * @param aggregation 聚合方式
   * @return 验证结果
   */
  public static boolean validateAggregation(String aggregation)
  {
    // The list is rebuilt on every call. Matching is exact and case-sensitive, so "sum" fails and
    // null returns false.
    List<String> aggregationList = new ArrayList<String>(10);
    aggregationList.add("SUM");
    aggregationList.add("AVG");
    aggregationList.add("MAX");
    aggregationList.add("MIN");
    return aggregationList.contains(aggregation);
  }
}
