/*
 * A command-line entry point reads an operation code, a password and, for encryption, an algorithm
 * name plus an optional key or salt, then prints the CodeUtil result. Code 1 with aes or sha (with
 * or without a leading dash) encrypts or derives, and code 2 decrypts with the default key. Every
 * path, errors included, ends in System.exit(0). Before plaintext is encrypted, checkPwd tests it
 * for length and character classes through VerifyUtils.
 */
package com.caldanor.obd.common.key;

/**
 * 口令的加密、解密
 */
public class Main
{
  /**
   * 主函数
   * @param args 参数(n个) 多参数情况下，第一个参数为1:加密  2:解密，第二个参数为口令，后续参数为加密参数如算法等
   */
  public static void main(String[] args)
  {
    // The operation and the password are both required before anything else; the exit status stays
    // 0 even on a usage error.
    if (args.length < 2)
    {
      System.out
          .println("Please enter two parameter at least : first is methed, the other is password ");
      System.exit(0);
    }

    String method = args[0];
    String content = args[1];

    if ("".equals(content) || "".equals(method))
    {
      System.out.println("Please enter what you want to do :1:Encrypt   2:Decrypt and the password!");
      System.exit(0);
    }

    String pwdInMing;
    String pwd;

    //解密部分
    if ("2".equals(method))
    {
      // Decryption ignores any arguments after the password and always uses the default key.
      pwdInMing = CodeUtil.aes128Decrypt(content);
      System.out.println(pwdInMing);
      System.exit(0);
    }
    else if ("1".equals(method))
    {
      if (args.length < 3)
      {
        System.out
            .println("Please enter three parameter at least : one is methed,two is password,three is algorithm.");
        System.exit(0);
      }

      String algorithm = args[2];

      // 密码复杂度检查
      // 如果没输入盐参数则判断明文密码复杂度，输入的话就不判断
      if (!checkPwd(content) && args.length < 4)
      {
        // Reached only when the password fails checkPwd and fewer than four arguments were given;
        // passing a key or salt as the fourth argument skips the complexity check.
        System.out.println(
            "Plaintext does not satisfy complexity: Lowercase letters, uppercase letters, digits, "
                + "special characters ` ~ ! @ # $ % ^ & * () - _ = +  | [ { \\ } ] ; : '' < >  / ? and spaces");
        System.exit(0);
      }

      //加密部分
      if ("aes".equals(algorithm) || "-aes".equals(algorithm))
      {
        // Only exactly four arguments select the caller's key; any other count of three or more
        // uses the default-key overload.
        if (args.length == 4)
        {
          String key = args[3];
          pwd = CodeUtil.aes128Encrypt(content, key);
        }
        else
        {
          pwd = CodeUtil.aes128Encrypt(content);
        }
      }
      else if ("sha".equals(algorithm) || "-sha".equals(algorithm))
      {
        if (args.length == 4)
        {
          String salt = args[3];
          pwd = CodeUtil.sha256Encode(content, salt);
        }
        else
        {
          pwd = CodeUtil.sha256Encode(content);
        }
      }
      else
      {
        System.out.println("Please enter correct parameter:algorithm only support aes and sha");
        System.exit(0);
        // The assignment after exit satisfies Java's definite-assignment rule, since the compiler
        // does not know that System.exit never returns.
        pwd = null;
      }

      System.out.println(pwd);
      System.exit(0);
    }
    else
    {
      System.out.println("Please enter correct parameter:1:Encrypt 2:Decrypt");
      System.exit(0);
    }
  }

  /**
   * 检查密码是否满足复杂度
   * @param pwd 口令明文
   * @return 口令的复杂度验证结果，true代表口令复杂度够，false代表不够
   */
  public static boolean checkPwd(String pwd)
  {
    // 复杂度检查结果
    boolean pwdResult;
    // 数字复杂度
    String pwdRegexNum = "^.*?[\\d]+.*$";
    // Without a length argument, verify skips its length check and uses find(), so one matching
    // character anywhere is enough; a null password makes every check false.
    boolean pwdResultNum = VerifyUtils.verify(pwd, pwdRegexNum);
    // 大写字母复杂度
    String pwdRegexUpper = "^.*?[A-Z].*$";
    boolean pwdResultUpper = VerifyUtils.verify(pwd, pwdRegexUpper);
    // 小写字母复杂度
    String pwdRegexLower = "^.*?[a-z].*$";
    boolean pwdResultLower = VerifyUtils.verify(pwd, pwdRegexLower);
    // 特殊字符复杂度
    String pwdRegexSpecial = "^.*?[ !.@<>#$:%;{^&}`~*,?_+=\\-|\"\'\\(\\)\\/\\\\\\[\\]].*$";
    boolean pwdResultSpecial = VerifyUtils.verify(pwd, pwdRegexSpecial);

    // 计算复杂度结果,数字 大写字母 小写字母 特殊字符，都满足，符合复杂度要求
    if (VerifyUtils.gtLen(pwd, 8) && pwdResultNum && pwdResultUpper && pwdResultLower
        && pwdResultSpecial)
    {
      // For example, "Abcdef1!" has 8 characters with a digit, an upper and a lower letter and
      // '!', so it passes, while "abcdef1!" has no uppercase letter and fails.
      pwdResult = true;
    }
    else
    {
      pwdResult = false;
    }
    return pwdResult;
  }
}
