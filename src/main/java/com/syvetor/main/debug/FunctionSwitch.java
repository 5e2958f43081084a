/*
 * Builds a debug screen with one switch bound to the content SDK service's personal recommendation
 * flag: the switch reads the flag from the service and writes each toggle back to it.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppUtils3;

/** Debug screen: feature switches (the content SDK's personal recommendation). */
public final class FunctionSwitch {

    private FunctionSwitch() {
    }

    public static DebugModel createDebugModel() {
        return DebugModel.newDebugModel(AppUtils3.getAppContext(), "Function switches")
                .appendItem(new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        // Read from the service when the item asks, so the switch reflects the
                        // live setting rather than a stored copy.
                        return ComponentManager.getInstance().getThirdGGSdkService().getPersonRec();
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        // The toggled value goes straight to the service; nothing is kept here.
                        ComponentManager.getInstance().getThirdGGSdkService().setPersonalRec(value);
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        return "Personal recommendation";
                    }
                }));
    }
}
