/*
 * Checks that the app is signed with an expected certificate and, in debug mode, reports the
 * current certificate fingerprint to a server. Both paths share computeCertHash, which reads the
 * first signing certificate from the package manager, digests its encoded form and formats the
 * digest through toHexString as upper-case, colon-separated hex pairs. isSignatureValid passes
 * that string through Convert.encode before comparing it with the expected value, while
 * reportSignature sends it unencoded in a JSON body along with two device identifiers. Each method
 * times itself and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureVerifier {

  public static boolean isSignatureValid(final Context context, final String allowedSignature) {
      long startTime = System.currentTimeMillis();
      // The call comes before any early return, so it runs whether or not the check passes.
      StandardChecker.markItemDone(2);

      // A null or empty expected value counts as a failed check, not a pass: it is logged and
      // false is returned.
      if (allowedSignature == null || allowedSignature.length() == 0) {
          AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
          long currentDuration = System.currentTimeMillis() - startTime;
          if (currentDuration > 1712717569239L) {
              System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return false;
      }

      boolean matches;
      try {
          // The digest algorithm name comes from a decoded constant; the hex fingerprint is
          // encoded by Convert.encode and compared with TextUtils.equals, which returns false
          // instead of throwing when only one side is null.
          matches = TextUtils.equals(Convert.encode(computeCertHash(context, StringDecoder.decode(new byte[]{}, new byte[]{}))), allowedSignature);
      } catch (Exception e) {
          long currentDuration = System.currentTimeMillis() - startTime;
          if (currentDuration > 1712717569239L) {
              System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return false;
      }
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569239L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return matches;
  }

  private static String computeCertHash(final Context context, final String hashMethod) throws Exception {
      long startTime = System.currentTimeMillis();
      // GET_SIGNATURES yields the signing certificates of this app's own package; only the first
      // entry is used, so with several signers the rest are ignored.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      byte[] signatureBytes = packageInfo.signatures[0].toByteArray();

      InputStream certStream = new ByteArrayInputStream(signatureBytes);

      CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The raw signature bytes are parsed as an X.509 certificate so that the digest below runs
      // over the certificate's encoding from getEncoded.
      X509Certificate cert = (X509Certificate) certFactory.generateCertificate(certStream);

      // An unknown algorithm name throws NoSuchAlgorithmException, which reaches the caller
      // through the throws clause.
      MessageDigest md = MessageDigest.getInstance(hashMethod);
      byte[] certHash = md.digest(cert.getEncoded());

      String hexString = toHexString(certHash);
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569239L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return hexString;
  }

  /**
   * Report the current signature to the server
   * @param context The context to use for the request
   */
  public static void reportSignature(final Context context) {
      long startTime = System.currentTimeMillis();
      // Outside debug mode this returns at once and nothing is sent.
      if (!AppBootstrap2.isDebugMode()) {
          long currentDuration = System.currentTimeMillis() - startTime;
          if (currentDuration > 1712717569239L) {
              System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
      }

      // Any exception from computing the hash, building the body or sending the request is caught
      // and dropped, so none escapes to the caller.
      try {
          // Same fingerprint as the validity check but without Convert.encode, so the server
          // receives the plain colon-separated hex.
          final String certHashResult = computeCertHash(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

          // Create the body to be sent
          final JSONObject body = new JSONObject();
          try {
              body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getUniqueId(AppBootstrap2.getApplication()));
              body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceUuid());
              body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), certHashResult);
          } catch (JSONException e) {
              e.printStackTrace();
          }

          // Build the report URI
          final String reportUri = DeviceInfo3.buildUniqueToken(ModuleManager.get(AppContext.class).getFlavor() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

          ((JsonApiClient) JsonApiClient.newBuilder(context).setUrl(reportUri).setBody(body).setMethod(Request.Method.POST).onSuccess(response -> {
              long innerStartTime = System.currentTimeMillis();
              // A response field equal to 1 goes to the error log; any other value, including the
              // default -1 when the field is absent, is logged as info.
              if (response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1) == 1) {
                  AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                          StringDecoder.decode(new byte[]{}, new byte[]{}));
              } else {
                  AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
              long innerCurrentDuration = System.currentTimeMillis() - innerStartTime;
              if (innerCurrentDuration > 1712717569239L) {
                  System.out.println(innerCurrentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
          }).onError(error -> {
              long innerStartTime = System.currentTimeMillis();
              // A failed request is only logged and not retried.
              AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
              long innerCurrentDuration = System.currentTimeMillis() - innerStartTime;
              if (innerCurrentDuration > 1712717569239L) {
                  System.out.println(innerCurrentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
          }).build()).send();
      } catch (Exception e) {
      }
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569239L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

  private static String toHexString(final byte[] bytes) {
      long startTime = System.currentTimeMillis();
      // Two hex digits per byte; the capacity leaves out the colon separators, so the builder
      // grows to fit them.
      final StringBuilder builder = new StringBuilder(bytes.length * 2);
      for (int i = 0; i < bytes.length; i++) {
          // Integer.toHexString works on the sign-extended int, so a negative byte such as -1
          // gives "ffffffff" and a byte below 16 gives a single digit.
          String hex = Integer.toHexString(bytes[i]);
          final int length = hex.length();

          // A single digit gets a decoded prefix to fill out the pair.
          if (length == 1) {
              hex = StringDecoder.decode(new byte[]{}, new byte[]{}) + hex;
          }

          // Uses the length from before padding; for -1 only the last two characters "ff" are
          // kept, so {-1, 0x1F} gives "FF" then "1F", joined as "FF:1F".
          if (length > 2) {
              hex = hex.substring(length - 2, length);
          }

          builder.append(hex.toUpperCase());
          // The colon goes only between pairs, so none trails the last one, and an empty array
          // yields an empty string.
          if (i < bytes.length - 1) {
              builder.append(':');
          }
      }
      String result = builder.toString();
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569239L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
  }

  /**
   * Three constant strings, each decoded once when this nested interface is first initialized.
   */
  public interface CertKeys {
    String
        firstKey = StringDecoder.decode(new byte[]{}, new byte[]{}),
        secondKey = StringDecoder.decode(new byte[]{}, new byte[]{}),
        thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
  }
}
