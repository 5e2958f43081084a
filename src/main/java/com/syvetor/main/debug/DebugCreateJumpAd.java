/*
 * Builds a debug screen with one text field for an ad unit id; the trimmed id goes into an
 * AdRequestBuilder tied to the activity the screen was built for, and AdLoader2 shows it as a
 * dialog ad.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdLoader2;
import unnamed.AdRequestBuilder;

/** Debug screen: show the ad of the ad position a tester types in, over the current screen. */
public class DebugCreateJumpAd {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Ad position").appendItem(new DebugModelItemEditFac().createItem(
                new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return "";
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Ad position id";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Empty input requests nothing and returns false.
                        if (TextUtils.isEmpty(value)) {
                            return false;
                        }
                        AdRequestBuilder request = new AdRequestBuilder();
                        // Uses the activity captured when the model was built, not the context
                        // passed to this callback, for both the request and the display.
                        request.setActivity(activity);
                        // Trimming drops spaces copied along with the id, so " 1001 " becomes
                        // "1001".
                        request.setAdUnitId(value.trim());
                        new AdLoader2(request).showDialogAd(activity, null);
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Show";
                    }

                    @Override
                    public String showTitle() {
                        return "Show ad";
                    }
                }));
    }
}
