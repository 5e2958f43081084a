/*
 * Switch debug item. The setting gives the title, the starting state and whether the switch can be
 * toggled, and every toggle is reported to onChangeValue.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemCreator;

/**
 * 开关调试项
 */
public class DebugModelItemSwitchFac extends DebugItemCreator<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> buildItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch();
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }

        @Override
        public View createView(Context context) {
            ISettingSwitch setting = getIDebugModelItemSetting();
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            // Set before the listener is attached, so the starting value does not trigger
            // onChangeValue.
            view.setChecked(setting.defaultValue());
            // When canClick is false, the switch only displays its state.
            view.setEnabled(setting.canClick());
            // Receives every later change, including a toggle back to the starting value.
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(button.getContext(), checked));
            return view;
        }
    }
}
