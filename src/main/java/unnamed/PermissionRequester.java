/*
 * Asks for one runtime permission through PermissionUtils in full-screen theme. If the rationale
 * step is reached, it requests the permission again. When granted, it opens a debug panel with an
 * information-edit item for the held activity. When denied, it shows a toast, plus a confirm
 * dialog if any denial is permanent. A static helper also maps a device identifier to a display
 * string.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester {

    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static String getNetworkType() {
        // Compared with four fixed values in order; an unmatched identifier yields the empty
        // string.
        String type = DeviceInfoCollector.getIdentifier(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ConfigKeys.CONFIG_STRING_45.equals(type)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    public void requestPermission() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity, request) -> {
            // again(true) sends the permission request again when the rationale step is reached.
            request.again(true);
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The debug panel is built on the application context, while the edit item is
                // bound to the held activity.
                DebugModelStore adSDKClient = AdManagerProvider.getAdManager(AppUtils3.getAppContext());
                adSDKClient.addModel(DebugModel.newDebugModel(AppUtils3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(InformationEdit.create(getActivity(PermissionRequester.this)))).show();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The confirm dialog appears only for permanent denials; the toast shows on every
                // denial.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppUtils3.showConfirmDialog(getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtil.showToast(getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * Static accessor the anonymous callback uses to reach the held activity.
     */
    public static Activity getActivity(PermissionRequester requester) {
        return requester.activity;
    }
}
