/*
 * Sends signed, encoded JSON POST requests through one shared OkHttp client and turns each outcome
 * into Volley-style callbacks. post builds a header from device info plus a timestamp and
 * signature, and wraps the body under a single key before encoding it. It enqueues the call
 * asynchronously. In the OkHttp callback it decodes and parses the reply, then hands logging and
 * the listener call to ThreadUtils3.postToMain. logRequest and logFailure write a block of verbose
 * lines only when AppLog is enabled, and getClient creates the client on first use and reuses it
 * afterwards.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 {

   /**
    * Tag passed to every AppLog.verbose call in this class.
    */
   public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

   /**
    * Created on the first getClient call and reused by every later request.
    */
   private static OkHttpClient client;

   /**
    * Called after a reply body was parsed, whether the server reported success or an error code;
    * it delegates to logRequestDetails and times the call.
    */
   public static void logRequest(Call call, String headersJson, JSONObject body, JSONObject responseJson) {
      long aStart = System.currentTimeMillis();
      logRequestDetails(call, headersJson, body, responseJson);
      long aNeeds = System.currentTimeMillis() - aStart;
      // Elapsed milliseconds since aStart; the message is printed only when they exceed the fixed
      // constant.
      if(aNeeds > 1712717569616L) {
         System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }


   /**
    * Writes nothing unless AppLog is enabled. Otherwise it writes two header lines, then method,
    * URL, body, header JSON and reply JSON, then a closing line; a null body is logged as an empty
    * string.
    */
   private static void logRequestDetails(@NonNull Call call, String headersJson, JSONObject body, JSONObject responseJson) {
      long aStart = System.currentTimeMillis();
      if (AppLog.isEnabled()) {
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Request request = call.request();
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (body == null ? "" : body.toString()));
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headersJson);
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      long aNeeds = System.currentTimeMillis() - aStart;
      if(aNeeds > 1712717569616L) {
         System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public static void logFailure(Call call, String headersJson, JSONObject body, Exception e) {
      long aStart = System.currentTimeMillis();
      logFailureDetails(call, headersJson, body, e);
      long aNeeds = System.currentTimeMillis() - aStart;
      if(aNeeds > 1712717569616L) {
         System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }


   /**
    * Same layout as logRequestDetails, but the last data line is the exception message, so e must
    * not be null when logging is enabled.
    */
   private static void logFailureDetails(@NonNull Call call, String headersJson, JSONObject body, Exception e) {
      long aStart = System.currentTimeMillis();
      if (AppLog.isEnabled()) {
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Request request = call.request();
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (body == null ? "" : body.toString()));
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headersJson);
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
         AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      long aNeeds = System.currentTimeMillis() - aStart;
      if(aNeeds > 1712717569616L) {
         System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }


   /**
    * The client uses a 30-second connect timeout and gets a TimingEventListener for each call. It
    * retries on connection failure, and its settings are fixed by whichever call builds it first.
    */
   public static OkHttpClient getClient() {
      long aStart = System.currentTimeMillis();
      if (client == null) {
         client = new OkHttpClient.Builder()
               .connectTimeout(30, TimeUnit.SECONDS)
               .eventListenerFactory(TimingEventListener.get())
               .retryOnConnectionFailure(true)
               .build();
      }
      OkHttpClient okHttpClient = client;
      long aNeeds = System.currentTimeMillis() - aStart;
      if(aNeeds > 1712717569616L) {
         System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return okHttpClient;
   }


   /**
    * Returns at once, and the outcome arrives later through one of the listeners. Either listener
    * may be null; then that outcome is dropped and not logged, because logging happens only inside
    * the posted callbacks.
    */
   public static void post(Context context, String url, final JSONObject body, final com.android.volley.Response.Listener<JSONObject> successCallback, final com.android.volley.Response.ErrorListener errorListener) {
      long aStart = System.currentTimeMillis();
      // Request header carries device info plus a timestamp and its signature
      JSONObject headersJsonObject = DeviceInfo3.buildDeviceInfo(context);
      try {
         // The timestamp is added before signing so that the signature covers it. The signature is
         // added afterwards, so it is not part of its own input.
         headersJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
         String sign = Convert.sign(headersJsonObject);
         headersJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
      } catch (JSONException e) {

      }
      // Captured after signing, so the logs show exactly the header value that was sent.
      String headersJson = headersJsonObject.toString();

      Headers.Builder headersBuilder = new Headers.Builder();
      // The whole JSON object travels as the value of one header; addUnsafeNonAscii lets device
      // fields containing non-ASCII characters through, where add would reject them.
      headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headersJson);

      Request.Builder requestBuilder = new Request.Builder().url(url).headers(headersBuilder.build());
      // With a null body no post() is set, so OkHttp sends the request with its default GET
      // method.
      if (body != null) {
         JSONObject root = new JSONObject();
         try {
            // The caller's object is nested under a single key in root. The whole root string is
            // then passed through Convert.encode.
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
         } catch (Exception e) {
            e.printStackTrace();
         }
         requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(root.toString())));
      }

      Request request = requestBuilder.build();

      // OkHttp runs the call on its own thread, so every listener call below is handed to
      // ThreadUtils3.postToMain instead of running in the callback.
      ApiClient2.getClient().newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
            long aStart = System.currentTimeMillis();
            if (errorListener != null) {
               ThreadUtils3.postToMain(() -> {
                  long aStart2 = System.currentTimeMillis();
                  ApiClient2.logFailure(call, headersJson, body, e);
                  errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                  long aNeeds2 = System.currentTimeMillis() - aStart2;
                  if(aNeeds2 > 1712717569615L) {
                     System.out.println(aNeeds2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               });
            }
            long aNeeds = System.currentTimeMillis() - aStart;
            if(aNeeds > 1712717569615L) {
               System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onResponse(@NonNull final Call call, @NonNull final Response response) {
            long aStart = System.currentTimeMillis();
            try {
               ResponseBody responseBody = response.body();
               if (responseBody != null) {
                  JSONObject responseJSONObject = new JSONObject(Convert.decode(responseBody.string()));
                  // optInt returns 0 when the field is missing or not numeric. So a reply without
                  // it counts as success, while a reply with code 1001 goes to the error branch.
                  int errorCode = responseJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  if (errorCode == 0) {
                     if (successCallback != null) {
                        ThreadUtils3.postToMain(() -> {
                           long aStart2 = System.currentTimeMillis();
                           ApiClient2.logRequest(call, headersJson, body, responseJSONObject);
                           // The listener receives only the nested object under one key.
                           // optJSONObject yields null when that key is absent or not an object,
                           // so the listener can receive null.
                           successCallback.onResponse(responseJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                           long aNeeds2 = System.currentTimeMillis() - aStart2;
                           if(aNeeds2 > 1712717569615L) {
                              System.out.println(aNeeds2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                           }
                        });
                     }
                  } else {
                     // optString yields an empty string when the message field is missing.
                     String errorMessage = responseJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                     YGServerError serverError = new YGServerError();
                     serverError.setErrorCode(errorCode);
                     serverError.setMessage(errorMessage);

                     if (errorListener != null) {
                        ThreadUtils3.postToMain(() -> {
                           long aStart2 = System.currentTimeMillis();
                           ApiClient2.logRequest(call, headersJson, body, responseJSONObject);
                           errorListener.onErrorResponse(serverError);
                           long aNeeds2 = System.currentTimeMillis() - aStart2;
                           if(aNeeds2 > 1712717569615L) {
                              System.out.println(aNeeds2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                           }
                        });
                     }
                  }
               } else {
                  // A missing body is reported like a parse failure; copying the stack trace makes
                  // the ParseError show where the NullPointerException was created.
                  NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  VolleyError error = new ParseError(nullPointerException);
                  error.setStackTrace(nullPointerException.getStackTrace());

                  if (errorListener != null) {
                     ThreadUtils3.postToMain(() -> {
                        long aStart2 = System.currentTimeMillis();
                        ApiClient2.logFailure(call, headersJson, body, nullPointerException);
                        errorListener.onErrorResponse(error);
                        long aNeeds2 = System.currentTimeMillis() - aStart2;
                        if(aNeeds2 > 1712717569615L) {
                           System.out.println(aNeeds2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                     });
                  }
               }
            } catch (Exception e) {
               // The stack trace is printed only when logging is enabled, but the listener is
               // notified either way.
               if (AppLog.isEnabled()) {
                  e.printStackTrace();
               }

               VolleyError error = new ParseError(e);
               error.setStackTrace(e.getStackTrace());

               if (errorListener != null) {
                  ThreadUtils3.postToMain(() -> {
                     long aStart2 = System.currentTimeMillis();
                     ApiClient2.logFailure(call, headersJson, body, e);
                     errorListener.onErrorResponse(error);
                     long aNeeds2 = System.currentTimeMillis() - aStart2;
                     if(aNeeds2 > 1712717569615L) {
                        System.out.println(aNeeds2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                  });
               }
            }
            long aNeeds = System.currentTimeMillis() - aStart;
            if(aNeeds > 1712717569615L) {
               System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
      });
      long aNeeds = System.currentTimeMillis() - aStart;
      if(aNeeds > 1712717569616L) {
         System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

}
