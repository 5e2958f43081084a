package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class IntentRouter extends BaseAdChain {
    @Override
    public boolean canHandle(Context context, String str) {
        long startTime = System.currentTimeMillis();
        boolean z = true;
        try {
            JSONObject jsonObject = new JSONObject(str);
            String stringDecoder = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stringDecoder)) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1712717569576L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            RouteParams routeParams = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), RouteParams.class);
            if (routeParams == null) {
                long endTime2 = System.currentTimeMillis() - startTime;
                if (endTime2 > 1712717569576L) {
                    System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.logWarning(e);
            }
        } catch (Exception e) {
            z = false;
            LogUtil.logWarning(e);
        }
        long endTime4 = System.currentTimeMillis() - startTime;
        if (endTime4 > 1712717569576L) {
            System.out.println(endTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
