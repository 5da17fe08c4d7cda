/*
 * Checks the command-line entry point Main and the CodeUtil helpers together. run launches Main in
 * a separate JVM with mode, plaintext, algorithm and an optional key or salt, and returns its
 * trimmed standard output. Other tests call CodeUtil directly to confirm what Main printed. The
 * child classpath is only target/classes, so those classes must be built before these tests run.
 */
package com.caldanor.obd.common.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * 口令加密、解密、摘要的测试：Main以子进程运行（Main以System.exit结束），CodeUtil直接调用
 */
public class MainTest
{
  /**
   * 满足复杂度的口令
   */
  private static final String PWD = "Passw0rd!";

  /**
   * 以子进程运行Main
   * 
   * @param args 参数
   * @return 标准输出（去掉首尾空白）
   * @throws IOException 启动失败
   * @throws InterruptedException 等待被中断
   */
  private static String run(String... args) throws IOException, InterruptedException
  {
    // Four leading slots hold the running JDK's java executable, -cp, the classpath and Main's
    // class name, and the caller's arguments fill the rest, so run("1", PWD, "aes") builds a
    // seven-element command.
    String[] command = new String[args.length + 4];
    command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    command[1] = "-cp";
    command[2] = "target/classes";
    command[3] = Main.class.getName();
    System.arraycopy(args, 0, command, 4, args.length);
    Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD)
        .start();
    // Output is read to end of stream before waitFor, so the child never blocks on a full pipe.
    // Standard error was discarded, so only stdout is compared.
    String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // Any non-zero exit fails the test, so refusal and usage messages are also expected to come
    // with exit code 0.
    assertEquals(0, process.waitFor());
    return out.trim();
  }

  /**
   * 默认密钥加密后再解密得到原口令
   */
  @Test
  public void encryptThenDecryptWithDefaultKey() throws Exception
  {
    String cipherText = run("1", PWD, "aes");
    assertNotEquals(PWD, cipherText);
    // Decrypting in a second child process with no key shows that the default key is the same
    // across separate runs.
    assertEquals(PWD, run("2", cipherText));
  }

  /**
   * 指定密钥加密的密文用该密钥可解开
   */
  @Test
  public void encryptWithGivenKey() throws Exception
  {
    String cipherText = run("1", PWD, "aes", "k1");
    assertEquals(PWD, CodeUtil.aes128Decrypt(cipherText, "k1"));
  }

  /**
   * 复杂度不够的口令被拒绝
   */
  @Test
  public void weakPasswordIsRefused() throws Exception
  {
    assertTrue(run("1", "password", "aes").startsWith("Plaintext does not satisfy complexity"));
  }

  /**
   * 不带盐与带盐的摘要
   */
  @Test
  public void shaWithAndWithoutSalt() throws Exception
  {
    String plain = run("1", PWD, "sha");
    String salted = run("1", PWD, "sha", "s1");
    assertTrue(plain.matches("[0-9a-f]{64}"));
    assertTrue(salted.matches("[0-9a-f]{64}"));
    assertNotEquals(plain, salted);
    assertEquals(CodeUtil.sha256Encode(PWD), plain);
  }

  /**
   * 不支持的算法打印用法
   */
  @Test
  public void unknownAlgorithmPrintsUsage() throws Exception
  {
    assertEquals("Please enter correct parameter:algorithm only support aes and sha",
        run("1", PWD, "des"));
  }

  /**
   * 密钥不符时返回密文本身
   */
  @Test
  public void wrongKeyReturnsCipherText()
  {
    String cipherText = CodeUtil.aes128Encrypt(PWD, "k1");
    // A wrong key does not throw: the ciphertext comes back unchanged, so callers must compare the
    // result with the input to detect the failure.
    assertEquals(cipherText, CodeUtil.aes128Decrypt(cipherText, "k2"));
  }

  /**
   * null或空参数返回null
   */
  @Test
  public void missingInputReturnsNull()
  {
    assertNull(CodeUtil.aes128Encrypt(null));
    assertNull(CodeUtil.aes128Encrypt(PWD, ""));
    assertNull(CodeUtil.aes128Decrypt(""));
    assertNull(CodeUtil.sha256Encode(PWD, null));
    assertNull(CodeUtil.sha256EncodeOld(""));
  }

  /**
   * 旧版摘要：不带盐为SHA-256，带盐结果不同
   */
  @Test
  public void sha256EncodeOld()
  {
    assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
        CodeUtil.sha256EncodeOld("abc"));
    String salted = CodeUtil.sha256EncodeOld("abc", "s1");
    assertTrue(salted.matches("[0-9a-f]{64}"));
    assertNotEquals(CodeUtil.sha256EncodeOld("abc"), salted);
  }
}
