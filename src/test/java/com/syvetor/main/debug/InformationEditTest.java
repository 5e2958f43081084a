/*
 * Checks that the first two items of InformationEdit's debug model write through. The host typed
 * with spaces around it reaches AppPrefs trimmed, the amount reaches InformationEdit, and a model
 * built afterwards shows the stored amount as its default.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class InformationEditTest {

    /**
     * The cast expects each item of this model to carry an ISettingEdit; any other setting kind
     * throws ClassCastException.
     */
    private static DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting(DebugModelItem item) {
        return (DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit) item.getIDebugModelItemSetting();
    }

    @Test
    public void valuesTypedOnTheDebugScreenAreTheOnesTheAppReads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugModel model = InformationEdit.createEditModel(activity);
        List<DebugModelItem> items = model.getItems();

        // Item 0 is the host entry and item 1 the amount, as the assertions show; the spaces
        // around the host test the trimming.
        setting(items.get(0)).onChangeValue(activity, " debug-host:8080 ");
        setting(items.get(1)).onChangeValue(activity, "12.5");

        assertEquals("debug-host:8080", AppPrefs.getInstance().getCacheValue());
        assertEquals("12.5", InformationEdit.getRewardAmount());
        // The model is built fresh after the change, so a matching default proves the value was
        // stored and not only held by the first model.
        assertEquals("12.5", setting(InformationEdit.createEditModel(activity).getItems().get(1)).defaultValue());
    }
}
