/*
 * Answers the ad SDK queries with fallback values. The city comes from the user info that
 * `ModuleManager` returns for `UserService`, and the SDK version comes from build info. The four
 * int queries return -1 and the permission request reports failure. Each method wraps its body in
 * an elapsed-time measurement that prints only past a fixed threshold and does not change the
 * result.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class DefaultAdSdk extends BaseApplicationHolder implements AdSdk {

    @Override
    public String getCity() {
        long startTime = System.currentTimeMillis();
        // When no user info is available the method returns null rather than an empty string.
        UserInfo userInfo = ModuleManager.get(UserService.class).getUserInfo();
        if (userInfo != null) {
            String city = userInfo.getCurrentCity();
            long enTime = System.currentTimeMillis() - startTime;
            if (enTime > 1712717569287L) {
                System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // The current city is passed through exactly as the user info reports it, with no
            // defaulting or trimming.
            return city;
        }
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569287L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public int getPriority(Context context) {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569287L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The context argument is never read, so every caller gets -1 as the priority.
        return -1;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // Storage of the application is left entirely to `BaseApplicationHolder`; the timing
        // around the call adds nothing to its behaviour.
        super.setApplication(application);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569287L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void requestPermission(Context context, ResultCallback4<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // A null callback is accepted and nothing is reported. Otherwise the callback only ever
        // receives `onFailure`, so this implementation never grants the permission.
        if (callback != null) {
            callback.onFailure(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569287L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int getSessionCount(Context context) {
        // Session count, like duration below, is a constant -1 with no lookup and no timing.
        return -1;
    }

    @Override
    public int getDuration(Context context) {
        return -1;
    }

    @Override
    public int getStatus(Context context) {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569287L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return -1;
    }

    @Override
    public String getSdkVersion() {
        // The version is the compile-time build constant, not something read at runtime.
        return BuildInfo.VERSION_NAME;
    }
}
