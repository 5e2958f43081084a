/*
 * Decides whether a JSON message carries one expected action and, if so, opens the host app's
 * configured activity. The message is parsed and one string field is compared with a fixed value.
 * A matching value makes canHandle return true. An empty or different value, or any parsing or
 * launch exception, makes it return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonLaunchHandler extends BaseAdChain {
   @Override
   public boolean canHandle(Context context, String json) {
      long time = System.currentTimeMillis();

      rejected: {
         try {
            // optString returns an empty string rather than null when the key is absent, so the
            // isEmpty check covers both a missing field and a blank one.
            String action = (new JSONObject(json)).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(TextUtils.isEmpty(action)) {
               break rejected;
            }

            if(!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               break rejected;
            }

            // The action is handled even when no activity can be started
            if(AppContext.getHostConfig() != null && AppContext.getHostConfig().getActivityClass() != null) {
               Intent intent = new Intent(context, AppContext.getHostConfig().getActivityClass());
               // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
               // given context is not an activity, such as an application context.
               intent.addFlags(268435456);
               context.startActivity(intent);
            }
         } catch (Exception e) {
            // Malformed JSON and failures thrown by startActivity both end here, so the method
            // returns false instead of propagating the exception.
            break rejected;
         }

         time = System.currentTimeMillis() - time;
         if(time > 1712717569230L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return true;
      }

      time = System.currentTimeMillis() - time;
      if(time > 1712717569230L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
   }
}
