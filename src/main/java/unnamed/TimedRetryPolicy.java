/*
 * Volley retry policy that keeps DefaultRetryPolicy's timeout backoff and attempt limit, and logs
 * the retry count after each retry it allows.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.VolleyError;

public class TimedRetryPolicy extends DefaultRetryPolicy {
    public TimedRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        long startTimeMs = System.currentTimeMillis();
        // Throws the error once attempts run out, so the log below runs only for permitted retries
        // and shows the already incremented count.
        super.retry(error);
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getCurrentRetryCount());
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569025L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
