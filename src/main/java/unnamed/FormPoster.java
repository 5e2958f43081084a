/*
 * Sends a map of string parameters as an URL-encoded form body to a URL and logs the response.
 * openConfiguredConnection prepares the connection. For HTTPS it installs a socket factory built
 * from a new SSLContext and the shared AppTrustManager, and sets the default hostname verifier. It
 * then sets both timeouts. postForm builds the body, writes it, and reads the reply line by line
 * into debug logs. The class holds no instance state; the static trust managers and verifier are
 * shared by all calls.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class FormPoster {

    /**
     * Used for both connect and read timeouts, so each phase may wait up to 3 seconds.
     */
    private static final int TIMEOUT_MILLIS = 3 * 1000;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * One trust manager array shared by every SSLContext this class creates.
     */
    private static final TrustManager[] TRUST_MANAGERS = new TrustManager[]{new AppTrustManager()};

    private static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Only HTTPS connections get the custom SSL setup; other schemes receive just the timeouts.
     */
    private static URLConnection openConfiguredConnection(URL url) throws IOException,
            NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = url.openConnection();

        // Configure connection for SSL if needed
        if (connection instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // No client key managers are given, so no client certificate is offered; a new
            // SecureRandom is seeded for each connection.
            sslContext.init(new KeyManager[0], TRUST_MANAGERS, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(socketFactory);
            httpsConnection.setHostnameVerifier(HOSTNAME_VERIFIER);
        }

        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);

        return connection;
    }

    /**
     * Keys and values must be Strings: each is cast, so other types fail with ClassCastException.
     * Example: {a:"1", b:"x y"} gives the body a=1&b=x+y.
     */
    public static void postForm(Map<?, ?> parameters, URL url) throws UnsupportedEncodingException,
            IOException, KeyManagementException, NoSuchAlgorithmException {

        URLConnection connection = openConfiguredConnection(url);

        StringBuilder body = new StringBuilder();
        for (Object key : parameters.keySet()) {
            // The separator goes before every pair except the first, so an empty map gives an
            // empty body.
            if (body.length() != 0) {
                body.append('&');
            }
            String keyString = (String) key;
            body.append(URLEncoder.encode(keyString, StringDecoder.decode(new byte[]{}, new byte[]{})));
            body.append('=');
            body.append(URLEncoder.encode((String) parameters.get(keyString),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // For HTTP URLs, enabling output makes the request a POST.
        connection.setDoOutput(true);
        // No charset is passed here, so the already encoded body is written in the platform
        // default charset.
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        Logger3.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        writer.write(body.toString());
        writer.flush();
        writer.close();

        Logger3.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // For HTTP connections an error status makes getInputStream throw IOException, so no
        // response lines are logged then.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            Logger3.logDebug(LOG_TAG, line);
        }
        reader.close();
    }

}
