/*
 * Turns a Volley failure into a plain error code and message that can be read and changed through
 * getters and setters. fromVolleyError keeps the code and message only when the error is a
 * YGServerError; any other error, including null (instanceof fails on null), becomes code -1 with
 * an empty message.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorResult {
    private int errorCode;
    private String message;

    /**
     * Stores both values without checks; a null message stays null.
     */
    public ErrorResult(int i, String str) {
        this.errorCode = i;
        this.message = str;
    }

    /**
     * The server error's own getErrorCode supplies the code, and the message comes from getMessage
     * of the Volley error.
     */
    public static ErrorResult fromVolleyError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        if (volleyError instanceof YGServerError) {
            ErrorResult errorResult = new ErrorResult(((YGServerError) volleyError).getErrorCode(), volleyError.getMessage());
            // Elapsed-time check: prints only when the elapsed time exceeds the threshold
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569623L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return errorResult;
        }
        // Fallback for every non-server error: code -1 and an empty string, so getMessage returns
        // "" rather than null here.
        ErrorResult errorResult2 = new ErrorResult(-1, "");
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712717569623L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return errorResult2;
    }

    /**
     * Returns the stored code, which is -1 for any result built from a non-server error.
     */
    public int getErrorCode2() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.errorCode;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569623L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * Overwrites the code with no range check; negative values are accepted.
     */
    public void setErrorCode(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.errorCode = i;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569623L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public String getMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.message;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569623L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Overwrites the message; null is accepted and later returned as is.
     */
    public void setMessage(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.message = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569623L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
