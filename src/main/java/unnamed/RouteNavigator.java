/*
 * Wraps ARouter navigation for route strings. The two navigate methods parse a path into a Uri and
 * launch it with a callback; when ARouter reports the route lost, the postcard goes to
 * onRouteLost, which tracks a Sensors Data event. An exception thrown while launching is printed
 * and shown as a toast posted through MainThreadRunner, with the exception message in debug builds
 * and a fixed decoded text otherwise. createFragment and navigateWithExtras call ARouter directly,
 * with no callback or error handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteNavigator {

    public static Fragment createFragment(String s) {
        // The Object returned by navigation() is cast to Fragment, so a route that resolves to
        // another type throws ClassCastException here.
        return (Fragment) ARouter.getInstance().build(s).navigation();
    }

    public static void navigateWithTransition(String routePath, final Activity activity, int enterAnim, int exitAnim) {
        if (DebugFlags.isDebug()) {
        }
        // A null or empty path returns without navigating or reporting anything.
        if (TextUtils.isEmpty(routePath)) {
            return;
        }
        try {

            Uri uri = Uri.parse(routePath);

            ARouter
                    .getInstance()
                    .build(uri)
                    .withTransition(enterAnim, exitAnim)
                    .navigation(activity, new NavCallback() {
                        @Override
                        public void onLost(Postcard postcard) {
                            // reportRouteArrival runs only from this lost path, through
                            // onRouteLost, while onArrival below records nothing.
                            super.onLost(postcard);
                            RouteNavigator.onRouteLost(postcard);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            // The toast uses the application context taken from the activity, not the activity
            // itself.
            final Context context = activity.getApplicationContext();
            if (DebugFlags.isDebug()) {
                // The catch parameter e is effectively final, which lets the anonymous Runnable
                // capture it.
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, e.getMessage());
                    }
                });
            } else {
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    private static void reportRouteArrival(Postcard postcard) {
        Uri uri = postcard.getUri();

        // No event is tracked in debug builds or for a postcard without a Uri; getUri is read
        // first but used only after both checks.
        if (DebugFlags.isDebug()) {
            return;
        }

        if (uri == null) {
            return;
        }

        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), uri.toString());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

            // The event carries two properties: the lost route's Uri as a string and a fixed
            // decoded value.
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void navigateWithExtras(String content, String title) {
        // Navigates to a fixed decoded path with a title string, a boolean set to true and a
        // content string; navigation() gets no context or callback here, so a lost route never
        // reaches onRouteLost and any exception reaches the caller.
        ARouter.getInstance().build(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .withString(StringDecoder.decode(new byte[] {}, new byte[] {}), title)
                .withBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true)
                .withString(StringDecoder.decode(new byte[] {}, new byte[] {}), content)
                .navigation();
    }

    public static void navigate(String routePath, final Context context) {
        if (DebugFlags.isDebug()) {

        }
        if (TextUtils.isEmpty(routePath)) {
            return;
        }
        try {
            // Follows the same flow as navigateWithTransition without the transition, and the
            // caller's context serves both for navigation and for the error toast.
            ARouter
                    .getInstance()
                    .build(Uri.parse(routePath))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            RouteNavigator.onRouteLost(postcard);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            if (DebugFlags.isDebug()) {
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, e.getMessage());
                    }
                });
            } else {
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context,
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                });
            }
        }
    }

    public static void onRouteLost(Postcard postcard) {
        // Shared entry point for both NavCallback implementations above.
        reportRouteArrival(postcard);
    }
}
