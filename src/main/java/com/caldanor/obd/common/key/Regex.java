/*
 * Enumerates the whole-string regular expression sources used to check input fields, each constant
 * carrying one pattern that getValue hands out as plain text for callers to compile and match.
 * Every pattern is anchored with ^ and $, so find and matches give the same answer. Numeric ranges
 * are spelled out digit by digit: port accepts 65535 through 6553[0-5] but rejects 65536 and 0,
 * and hour's [01]?\d|2[0-4] accepts 24 and also padded forms such as 07.
 */
package com.caldanor.obd.common.key;

/**
 * 验证用正则表达式类型（均以^...$锚定，整串匹配）
 */
public enum Regex
{
  /**
   * 名称=[a-zA-Z0-9_]+
   */
  name("^[a-zA-Z0-9_]+$"),

  /**
   * 用户名=[a-zA-Z][a-zA-Z0-9_:]+
   */
  userName("^[a-zA-Z][a-zA-Z0-9_:]+$"),

  /**
   * 模版名称=[a-zA-Z0-9\-_]+
   */
  tplName("^[a-zA-Z0-9\\-_]+$"),

  /**
   * 文本=[0-9a-zA-Z_\-:]+
   */
  text("^[0-9a-zA-Z_\\-:]+$"),

  /**
   * 公式表达式：名称、数字、+ - * /、括号、点和空格
   */
  formula("^[0-9a-zA-Z_\\-:+*/(). ]+$"),

  /**
   * 指标名称：汉字数字字母4至50位
   */
  indicatorName("^[\\u4e00-\\u9fa5a-zA-Z0-9]{4,50}$"),

  /**
   * sheet页名称：1至20位
   */
  sheetName("^.{1,20}$"),

  /**
   * 普通识别表达式 []
   */
  condition("^\\[.*\\]$"),

  /**
   * 整数
   */
  intNum("^[-+]?\\d+$"),

  /**
   * 浮点数或者整数
   */
  doubleNum("^[-+]?\\d+(\\.\\d+)?$"),

  /**
   * 小时0-24
   */
  hour("^([01]?\\d|2[0-4])$"),

  /**
   * 分钟0-60
   */
  minute("^([0-5]?\\d|60)$"),

  /**
   * IP地址
   */
  ip("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$"),

  /**
   * counterID：数字
   */
  counterID("^\\d+$"),

  /**
   * 邮箱
   */
  email("^[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)*\\.[a-zA-Z]{2,}$"),

  /**
   * url：http、https或ftp
   */
  url("^(https?|ftp)://\\S+$"),

  /**
   * 绝对路径：/dir/file 或 C:\dir\file
   */
  filePath("^((/[^/]+)+|[a-zA-Z]:(\\\\[^\\\\]+)+)$"),

  /**
   * mib文件定义的OID：（版本号|）+ 数字.数字.数字...
   */
  snmpMibDid("^(\\w+\\|)?\\d+(\\.\\d+)*$"),

  /**
   * ftp路径：以/开头
   */
  ftpPath("^/.*$"),

  /**
   * 端口1-65535
   */
  port("^([1-9]\\d{0,3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])$"),

  /**
   * 采集间隔：从1起的整数
   */
  duration("^[1-9]\\d*$"),

  /**
   * 颜色：ARGB，8位十六进制，可带#
   */
  color("^#?[0-9a-fA-F]{8}$");

  /**
   * 正则表达式
   */
  private final String value;

  /**
   * 构造函数
   * 
   * @param value 正则表达式
   */
  Regex(String value)
  {
    this.value = value;
  }

  /**
   * 返回正则表达式
   * 
   * @return 正则表达式
   */
  public String getValue()
  {
    // Returns the raw source rather than a compiled Pattern, so each caller decides whether to
    // compile once or on every check.
    return value;
  }
}
