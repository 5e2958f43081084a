/*
 * Decrypts a data string with a private key by handing both to ConvertR.decryptByPrivate and
 * returning its result unchanged.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public final class PrivateKeyDecryptor {
  public static String decrypt(String data, String privateKey) {
    long startTime = System.currentTimeMillis();
    String decrypted = ConvertR.decryptByPrivate(data, privateKey);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717574610L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return decrypted;
  }
}
