/*
 * Parses the map returned by an Alipay sign-in. Status and memo come straight from the map. The
 * "result" value is split on "&" into key=value pairs, and only result_code, auth_code and user_id
 * are kept. A null map or an empty result leaves every remaining field null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay sign-in ({@code AuthTask.authV2}): its status, memo, and the fields of its "result"
 * query string (result code, auth code, user id), with their quotes taken off when asked.
 */
public class SessionConfig {
    private String resultStatus;
    private String memo;
    private String resultCode;
    private String authCode;
    private String aliUserId;

    public SessionConfig(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no "=" or with an empty key (eq 0) is skipped. For example,
            // "auth_code=abc" gives the key auth_code and the value abc.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Only the first "=" splits the pair, so a value may itself contain "=".
            String value = pair.substring(eq + 1);
            // Quotes are removed only when both ends carry one. "\"x\"" becomes x, while a lone
            // "\"" is kept because it is shorter than 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key repeats, the later pair overwrites the earlier one.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("user_id".equals(key)) {
                aliUserId = value;
            }
        }
    }

    /** The SDK's result status ("9000" when the sign-in went through). */
    public String getAppKey() {
        return resultStatus;
    }

    /** The auth code the server exchanges for the user's token. */
    public String getPathA() {
        return authCode;
    }

    /** The Alipay user id. */
    public String getPathB() {
        return aliUserId;
    }

    /** What went wrong, for the error message: the result code, else the SDK's memo. */
    public String getUserId() {
        return resultCode != null ? resultCode : memo;
    }
}
