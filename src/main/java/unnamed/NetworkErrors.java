/*
 * Turns exceptions and Volley errors into the SDK's own error forms. toYgError sorts an exception
 * by type into a YGServerError with a fixed negative code and a decoded message. toFriendlyError
 * swaps connectivity-related Volley errors for ones carrying localized messages from the
 * application context. The two message getters choose between two decoded strings by the app
 * flavor read from ModuleManager. Every method times itself and prints the duration only past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * Volley框架 VolleyError的工具类
 */
public final class NetworkErrors {

    /**
     * Throwing here blocks instantiation even through reflection; the class is used only through
     * its static methods.
     */
    private NetworkErrors() {
        throw new RuntimeException(NetworkErrors.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public static VolleyError toYgError(Exception e) {
        long startTs = System.currentTimeMillis();
        YGServerError ygError;
        // An existing YGServerError is returned as the same object, keeping its own code and
        // message.
        if (e instanceof YGServerError) {
            ygError = (YGServerError) e;
        } else if (e instanceof JSONException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ygError = new YGServerError();
            ygError.setErrorCode(-11110002);
            ygError.setMessage(message);
        } else if (e instanceof ConnectException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ygError = new YGServerError();
            ygError.setErrorCode(-11110003);
            ygError.setMessage(message);
        } else if (e instanceof SocketTimeoutException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ygError = new YGServerError();
            ygError.setErrorCode(-11110004);
            ygError.setMessage(message);
        } else if (e instanceof CancellationException) {
            // Cancellation yields null rather than an error, which is why the method is @Nullable;
            // callers must check for it.
            ygError = null;
        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SocketException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ygError = new YGServerError();
            ygError.setErrorCode(-11110005);
            ygError.setMessage(message);
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ygError = new YGServerError();
            ygError.setErrorCode(-11110001);
            ygError.setMessage(message);
        }

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717574605L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ygError;
    }

    public static String getDefaultMessage() {
        long startTs = System.currentTimeMillis();
        // The flavor is read on every call; flavor 0 gets one decoded string and any other value
        // gets the other.
        if (ModuleManager.get(AppContext.class).getFlavor() == 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTime = System.currentTimeMillis() - startTs;
            if (costTime > 1712717574605L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717574605L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getFallbackMessage() {
        long startTs = System.currentTimeMillis();
        // Same flavor split as getDefaultMessage, with a different pair of decoded strings.
        if (ModuleManager.get(AppContext.class).getFlavor() == 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTime = System.currentTimeMillis() - startTs;
            if (costTime > 1712717574605L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717574605L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    public static VolleyError toFriendlyError(VolleyError error) {
        long startTs = System.currentTimeMillis();

        // The application context is fetched on every call, even when error is returned unchanged.
        Context application = ModuleRegistry.getModule(ContextProvider.class).getApplicationContent();

        // A null error becomes a generic error, so the method never returns null.
        if (error == null) {
            error = new VolleyError(application.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(application.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            // The replacement keeps only the localized message; the original error's response and
            // cause are not carried over.
            error = new VolleyError(application.getString(R.string.content_sdk_error_message_network_error));
        }

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717574605L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Errors of any other type, such as server or timeout errors, are returned as passed in.
        return error;
    }
}
