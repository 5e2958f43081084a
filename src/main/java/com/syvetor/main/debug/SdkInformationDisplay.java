/*
 * Lists the content SDK's name, tag and version code as copyable rows built by
 * InformationDisplay.infoItem; when looking up the SDK service throws IllegalStateException, the
 * list holds a single "Content SDK: none" row instead.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** Debug screen: the content SDK the app runs (its name, tag and version). */
public final class SdkInformationDisplay {

    private SdkInformationDisplay() {
    }

    public static List<DebugModelItem> createItems(Activity activity) {
        List<DebugModelItem> items = new ArrayList<>();
        IThirdGGSdkService sdk;
        try {
            sdk = ComponentManager.getInstance().getThirdGGSdkService();
        } catch (IllegalStateException e) {
            items.add(InformationDisplay.infoItem("Content SDK", "none"));
            return items;
        }
        items.add(InformationDisplay.infoItem("Content SDK", sdk.getSdkName()));
        items.add(InformationDisplay.infoItem("Content SDK tag", sdk.getSdkTag()));
        // The version code is numeric, so it is turned into text for the row.
        items.add(InformationDisplay.infoItem("Content SDK version", String.valueOf(sdk.getVersionCode())));
        return items;
    }
}
