/*
 * Wraps SecureFacade calls to encrypt and decrypt a password string and to derive a key or digest
 * from it, each with a default key or salt and with one the caller supplies. Every public method
 * first rejects null or empty arguments. It logs at SEVERE and returns null, so callers must read
 * null as a refusal, not a result. Main calls the encrypt, decrypt and key-derivation methods,
 * while the two Old variants delegate to SecureFacade.digest.
 */
package com.caldanor.obd.common.key;

import com.huawei.inoc.most.platform.secure.facade.SecureFacade;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 针对口令的加密/解密
 * 1 单向编码(sha256Encode)；
 * 2 可逆对称加密(aes128Encrypt/aes128Decrypt)。
 */
public final class CodeUtil
{
  /**
   * 日志记录
   */
  private static final Logger LOGGER = Logger.getLogger(CodeUtil.class.getName());

  /**
   * 构造函数
   */
  private CodeUtil()
  {

  }

  /**
   * 使用默认密钥进行AES-128加密
   * 
   * @param content 待加密
   * @return String
   */
  public static String aes128Encrypt(String content)
  {
    // Null and empty content log the same message and both yield null, so a caller cannot tell
    // them apart from the return value.
    if (null == content)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (content.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    //调用加密函数
    return SecureFacade.encrypt(content);
  }

  /**
   * 使用指定密钥进行AES-128加密
   * 
   * @param content 待加密
   * @param keyParam 密钥
   * @return String
   */
  public static String aes128Encrypt(String content, String keyParam)
  {
    // If either argument is null or empty, the whole call returns null; for example, valid content
    // with an empty key is refused before SecureFacade is reached.
    if (null == content || null == keyParam)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (content.isEmpty() || keyParam.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    //调用加密函数
    return SecureFacade.encrypt(content, keyParam);
  }

  /**
   * 使用默认密钥进行AES-128解密
   * 
   * @param content 待解密
   * @return String
   */
  public static String aes128Decrypt(String content)
  {
    if (null == content)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (content.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    //调用解密函数
    String plainText = SecureFacade.decrypt(content);
    //判断解密结果是否成功
    if (plainText.equals(content))
    {
      // Output equal to its input is taken as a failed decryption, but this overload only logs it
      // and still returns the unchanged text, so the caller gets the ciphertext back.
      LOGGER.log(Level.SEVERE, "decrypt failure, please check your input");
    }

    return plainText;
  }

  /**
   * 使用指定密钥进行AES-128解密
   * 
   * @param content 待解密
   * @param keyParam 密钥
   * @return String
   */
  public static String aes128Decrypt(String content, String keyParam)
  {
    if (null == content || null == keyParam)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (content.isEmpty() || keyParam.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    //调用解密函数
    String plainText = SecureFacade.decrypt(content, keyParam);

    //判断解密结果是否成功
    if (plainText.equals(content))
    {
      LOGGER.log(Level.SEVERE, "decrypt failure, please check your input");
      // Returning content gives the same value as plainText, since the two are equal here; the
      // keyed overload just makes that explicit.
      return content;
    }

    //返回解密后的结果
    return plainText;
  }

  /**
   * 使用导出的盐值派生密钥，并以十六进制字符串返回
   * 
   * @param input 待编码
   * @return String
   */
  public static String sha256Encode(String input)
  {
    if (null == input)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (input.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    //导出盐值
    String saltstr = SecureFacade.exportSalt();

    // The salt comes from SecureFacade.exportSalt rather than the caller. Both strings become
    // bytes through getBytes() with the platform default charset, so non-ASCII input can give
    // different bytes where that charset differs.
    byte[] keybytes = SecureFacade.derivedKey(input.getBytes(), saltstr.getBytes());

    // The hex encoding from encodeHex is turned into a String with String.valueOf before it is
    // returned.
    return String.valueOf(SecureFacade.encodeHex(keybytes));
  }

  /**
   * 使用指定盐值派生密钥，并以十六进制字符串返回
   * 
   * @param input 待加密
   * @param salt 加盐密钥
   * @return String
   */
  public static String sha256Encode(String input, String salt)
  {
    if (null == input || null == salt)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (input.isEmpty() || salt.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    // Same derivation as the one-argument form, except that the caller's salt replaces the
    // exported one.
    byte[] keybytes = SecureFacade.derivedKey(input.getBytes(), salt.getBytes());

    return String.valueOf(SecureFacade.encodeHex(keybytes));
  }

  /**
   * 旧版摘要编码
   * 
   * @param input 待编码
   * @return String
   */
  public static String sha256EncodeOld(String input)
  {
    if (null == input)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (input.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    //调用SecureFacade加密函数
    return SecureFacade.digest(input);
  }

  /**
   * 旧版加盐摘要编码
   * 
   * @param input 待加密
   * @param salt 加盐密钥
   * @return String
   */
  public static String sha256EncodeOld(String input, String salt)
  {
    if (null == input || null == salt)
    {
      LOGGER.log(Level.SEVERE, "parameter is null");
      return null;
    }
    else
    {
      if (input.isEmpty() || salt.isEmpty())
      {
        LOGGER.log(Level.SEVERE, "parameter is null");
        return null;
      }
    }
    //调用SecureFacade加密函数
    return SecureFacade.digest(input, salt);
  }
}
