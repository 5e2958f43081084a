/*
 * Builds a debug screen of two edit rows, each bound to a saver: the server host row writes
 * AppPrefs, the reward row writes an MMKV store of its own. editItem trims the typed text, turns
 * null into empty and returns the saver's result; the text shown when a row opens is the value
 * read when the model was built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.tencent.mmkv.MMKV;

import unnamed.AppPrefs;
import unnamed.MmkvStore;

/**
 * Debug screen: values a tester types in. The server host (the debug build's server, {@link AppPrefs}) and the
 * reward amount a debug reward report carries ({@link #getRewardAmount()}).
 */
public final class InformationEdit {

    /**
     * Store id passed to MmkvStore; the reward amount lives under KEY_REWARD_AMOUNT in it.
     */
    private static final String STORE = "debug_information_edit";
    private static final String KEY_REWARD_AMOUNT = "reward_amount";

    private InformationEdit() {
    }

    private static MMKV store() {
        return MmkvStore.getStore(STORE);
    }

    /** The reward amount typed on the debug screen; empty when none. */
    public static String getRewardAmount() {
        return store().decodeString(KEY_REWARD_AMOUNT, "");
    }

    public static DebugModel createEditModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Edit")
                .appendItem(createEditItem(activity))
                .appendItem(editItem("Reward amount", getRewardAmount(), value -> store().encode(KEY_REWARD_AMOUNT, value)));
    }

    /** The server host item: the host the debug build sends its requests to (empty: the built-in host). */
    public static DebugModelItem createEditItem(Activity activity) {
        return editItem("Server host", AppPrefs.getInstance().getCacheValue(), value -> {
            AppPrefs.getInstance().setCacheValue(value);
            // The host saver always reports success.
            return true;
        });
    }

    /**
     * Same item as createEditItem, under a second name.
     */
    public static DebugModelItem create(Activity activity) {
        return createEditItem(activity);
    }

    private interface Saver {
        boolean save(String value);
    }

    private static DebugModelItem editItem(String title, String value, Saver saver) {
        return new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // A null stored value shows as empty text.
                return TextUtils.isEmpty(value) ? "" : value;
            }

            @Override
            public String editDialogTitleShow() {
                return title;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Saves "" for null input; " 10 " is saved as "10".
                return saver.save(newValue == null ? "" : newValue.trim());
            }

            @Override
            public String rightButtonShow() {
                return "Edit";
            }

            @Override
            public String showTitle() {
                return title;
            }
        });
    }
}
