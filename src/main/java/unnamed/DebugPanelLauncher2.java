/*
 * Requests one runtime permission, whose name comes from StringDecoder.decode, through the
 * PermissionUtils builder. If it is granted, the code builds the debug models and adds them to the
 * store returned by AdManagerProvider.getAdManager, then refreshes that store. If it is denied,
 * the user gets a toast. The builder calls must all be chained before request(), which is the call
 * that starts the permission flow.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher2 {

    /**
     * 打开调试工具
     *
     * @param activity 当前页面
     */
    public static void openDebugPanel(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},
                new byte[]{})).rationale((transActivity, shouldRequest) -> {
            // Whenever a rationale would be shown, the request is repeated at once by calling
            // again(true), with no explanation shown to the user.
            shouldRequest.again(true);
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // A confirm dialog appears only when some permission was denied forever, while the
                // toast below appears on every denial.
                if (!deniedForever.isEmpty()) {
                    AppUtils3.showConfirmDialog(activity, StringDecoder.decode(new byte[]{},
                            new byte[]{}), false);
                }
                ToastUtil.showToast(activity, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onGranted(List<String> granted) {
                DebugModel displayModel = InformationDisplay.createDebugModel(activity);
                DebugModel debugModel = new DebugCreateRoute().getDebugModel(activity);

                //目前App路由信息跳转创面
                DebugModel jumpModel = new DebugCreateJump().getDebugModel(activity);

                //目前App广告ID信息跳转创面
                DebugModel jumpAdModel = new DebugCreateJumpAd().getDebugModel(activity);
                DebugModel editModel = InformationEdit.createEditModel(activity);
                // The chained addModel calls add a new model wrapping the edit item first, then
                // the remaining models in the order written. The result is kept as refresh so that
                // the optional extra model can still be added.
                DebugModelStore refresh = AdManagerProvider.getAdManager(AppUtils3.getAppContext()).addModel(DebugModel.newDebugModel(AppUtils3.getAppContext(), StringDecoder.decode(new byte[]{},
                        new byte[]{})).appendItem(InformationEdit.createEditItem(activity))).addModel(jumpAdModel).addModel(displayModel).addModel(debugModel).addModel(jumpModel).addModel(editModel).addModel(FunctionSwitch.createDebugModel());
                // 其他组件提供的调试模块，可能为空
                DebugModel extraModel = ComponentManager.Companion.getInstance().getComponentProvider().getExtraDebugModel();
                // The component provider may return null, and in that case the extra model is
                // skipped.
                if (extraModel != null) {
                    refresh.addModel(extraModel);
                }
                // Called last, after every model, including the optional extra one, has been
                // added.
                refresh.refresh();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // This activity parameter is the permission request screen passed in by the theme
                // callback, not the caller's activity, and it is made full screen when created.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
    }
}
