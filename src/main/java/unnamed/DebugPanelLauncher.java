/*
 * Requests one runtime permission and, once it is granted, opens the debug panel with a general
 * information model and an SDK information model. The rationale callback always asks again. The
 * permission screen is shown full screen through the theme hook. On denial a toast is always
 * shown, preceded by a confirmation dialog when any permission was denied forever.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {

    public static void requestPermissionAndShowDebug(Activity hostActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 权限请求成功，执行自己的逻辑
                        DebugModel infoModel = InformationDisplay.createModel(hostActivity);
                        // SDK items are passed as a lambda rather than a list, so
                        // SdkInformationDisplay.createItems runs whenever DebugModel invokes it.
                        DebugModel sdkModel = DebugModel.newDebugModel(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> SdkInformationDisplay.createItems(hostActivity));
                        // The ad manager is looked up with the application context, while both
                        // models keep a reference to the host activity.
                        AdManagerProvider.getAdManager(AppUtils3.getAppContext())
                                .addModel(infoModel)
                                .addModel(sdkModel)
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog appears only for permanent denials, because asking again
                        // cannot succeed then.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppUtils3.showConfirmDialog(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtil.showToast(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).theme(activity -> {
                    // Full-screen mode is applied to the permission request's own activity, not to
                    // hostActivity.
                    ScreenUtils.setFullScreen(activity);
                })
                .request();

    }
}
