/*
 * Builds a debug screen with one text field; the typed value is trimmed and sent either to
 * ARouter, when it begins with a slash, or to whatever app handles an ACTION_VIEW of it.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/** Debug screen: jump to what a tester types: a route path ("/group/name") by the router, else a web address. */
public class DebugCreateJump {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Jump").appendItem(new DebugModelItemEditFac().createItem(
                new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return "";
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Route path or URL";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Empty input opens nothing and returns false; true means a jump was
                        // started.
                        if (TextUtils.isEmpty(value)) {
                            return false;
                        }
                        String target = value.trim();
                        if (target.startsWith("/")) {
                            // Resolves through the routes AppRoutes registered, for example
                            // "/Drama/DramaPlayActivity".
                            ARouter.getInstance().build(target).navigation(context);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                            // NEW_TASK lets the start work from a context that is not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // When no installed app handles the address, startActivity throws
                            // ActivityNotFoundException.
                            context.startActivity(intent);
                        }
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Go";
                    }

                    @Override
                    public String showTitle() {
                        return "Jump";
                    }
                }));
    }
}
