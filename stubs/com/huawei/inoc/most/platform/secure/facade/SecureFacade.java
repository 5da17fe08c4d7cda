// Stand-in for the platform's secure facade, which no registry serves: only the static members
// that CodeUtil calls, written from those callers on the JDK's own crypto.
package com.huawei.inoc.most.platform.secure.facade;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 平台安全门面的替身：AES-128(GCM)加密/解密、PBKDF2派生密钥与SHA-256摘要
 */
public final class SecureFacade
{
  /**
   * 默认密钥文本
   */
  private static final String DEFAULT_KEY = "secure-facade-default-key";

  /**
   * 默认盐值
   */
  private static final String DEFAULT_SALT = "secure-facade-default-salt";

  /**
   * GCM初始向量长度（字节）
   */
  private static final int IV_LENGTH = 12;

  /**
   * GCM认证标签长度（位）
   */
  private static final int TAG_BITS = 128;

  /**
   * PBKDF2迭代次数
   */
  private static final int ITERATIONS = 10000;

  /**
   * 随机数生成器
   */
  private static final SecureRandom RANDOM = new SecureRandom();

  /**
   * 构造函数
   */
  private SecureFacade()
  {

  }

  /**
   * 使用默认密钥加密
   * 
   * @param content 待加密
   * @return Base64(初始向量+密文)
   */
  public static String encrypt(String content)
  {
    return encrypt(content, DEFAULT_KEY);
  }

  /**
   * 使用指定密钥加密
   * 
   * @param content 待加密
   * @param key 密钥文本
   * @return Base64(初始向量+密文)
   */
  public static String encrypt(String content, String key)
  {
    byte[] iv = new byte[IV_LENGTH];
    RANDOM.nextBytes(iv);
    try
    {
      byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, key, iv)
          .doFinal(content.getBytes(StandardCharsets.UTF_8));
      byte[] data = ByteBuffer.allocate(IV_LENGTH + cipherText.length).put(iv).put(cipherText)
          .array();
      return Base64.getEncoder().encodeToString(data);
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * 使用默认密钥解密
   * 
   * @param content 待解密
   * @return 明文；失败时原样返回content
   */
  public static String decrypt(String content)
  {
    return decrypt(content, DEFAULT_KEY);
  }

  /**
   * 使用指定密钥解密
   * 
   * @param content 待解密
   * @param key 密钥文本
   * @return 明文；不是密文或密钥不符时原样返回content
   */
  public static String decrypt(String content, String key)
  {
    try
    {
      byte[] data = Base64.getDecoder().decode(content);
      if (data.length <= IV_LENGTH)
      {
        return content;
      }
      byte[] plainText = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, IV_LENGTH))
          .doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
      return new String(plainText, StandardCharsets.UTF_8);
    }
    catch (GeneralSecurityException | IllegalArgumentException e)
    {
      return content;
    }
  }

  /**
   * 导出默认盐值
   * 
   * @return 盐值
   */
  public static String exportSalt()
  {
    return DEFAULT_SALT;
  }

  /**
   * 以PBKDF2(HmacSHA256)派生256位密钥
   * 
   * @param input 口令
   * @param salt 盐值
   * @return 派生密钥
   */
  public static byte[] derivedKey(byte[] input, byte[] salt)
  {
    PBEKeySpec spec = new PBEKeySpec(new String(input, StandardCharsets.UTF_8).toCharArray(), salt,
        ITERATIONS, 256);
    try
    {
      return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * 转为小写十六进制
   * 
   * @param data 字节
   * @return 十六进制字符
   */
  public static char[] encodeHex(byte[] data)
  {
    char[] hex = new char[data.length * 2];
    for (int i = 0; i < data.length; i++)
    {
      hex[2 * i] = Character.forDigit((data[i] >> 4) & 0xF, 16);
      hex[2 * i + 1] = Character.forDigit(data[i] & 0xF, 16);
    }
    return hex;
  }

  /**
   * SHA-256摘要
   * 
   * @param input 待摘要
   * @return 十六进制摘要
   */
  public static String digest(String input)
  {
    return digest(input, "");
  }

  /**
   * 加盐SHA-256摘要（盐值在前）
   * 
   * @param input 待摘要
   * @param salt 盐值
   * @return 十六进制摘要
   */
  public static String digest(String input, String salt)
  {
    try
    {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(salt.getBytes(StandardCharsets.UTF_8));
      return String.valueOf(encodeHex(md.digest(input.getBytes(StandardCharsets.UTF_8))));
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * 由密钥文本（SHA-256的前16字节）构造AES-128的GCM加解密器
   * 
   * @param mode 加密或解密
   * @param key 密钥文本
   * @param iv 初始向量
   * @return Cipher
   * @throws GeneralSecurityException 算法不可用
   */
  private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException
  {
    byte[] keyBytes = MessageDigest.getInstance("SHA-256")
        .digest(key.getBytes(StandardCharsets.UTF_8));
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(mode, new SecretKeySpec(keyBytes, 0, 16, "AES"),
        new GCMParameterSpec(TAG_BITS, iv));
    return cipher;
  }
}
