/*
 * A chain step that takes a JSON message, checks its action field against one fixed value, and if
 * it matches opens ContentActivity. The four extras put on the Intent come from a nested string
 * field, which fastjson parses into a RouteParams object. The boolean result tells the caller
 * whether this step took the message. It is false for another action or for a parse failure. It is
 * true once the action matches, even if no activity starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class IntentRouter extends BaseAdChain {
    @Override
    public boolean canHandle(Context context, String json) {
        long startTime = System.currentTimeMillis();
        // Stays true unless the outer catch runs, so a matching action counts as handled even if
        // launching fails.
        boolean handled = true;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fixed value is compared with equals on the left, so a missing field, which
            // optString returns as an empty string, is simply a mismatch.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569576L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // An exception thrown by fastjson here reaches the outer catch, so the result becomes
            // false.
            RouteParams routeParams = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), RouteParams.class);
            // A nested value that parses to null is still treated as handled, but no activity is
            // started.
            if (routeParams == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569576L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // a failure while launching is logged but still counts as handled
            try {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.firstExtra);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.secondExtra);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.thirdExtra);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.fourthExtra);
                // Starting an activity from a non-Activity context, such as the Application or a
                // service, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.logWarning(e);
            }
        } catch (Exception e) {
            // Reached when the message is not valid JSON or the nested value cannot be parsed.
            handled = false;
            LogUtil.logWarning(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569576L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
