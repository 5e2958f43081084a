/*
 * Button debug item. MISettingButton supplies the title and the click action, and
 * DebugModelItemButton turns the setting it holds into a Button.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemCreator;

/**
 * 按钮调试项
 */
public class DebugModelItemButtonFac extends DebugItemCreator<DebugModelItemButtonFac.MISettingButton> {

    @Override
    public DebugModelItem<MISettingButton> buildItem(MISettingButton setting) {
        return new DebugModelItemButton();
    }

    /**
     * Callers subclass this, pass the title and implement onClick.
     */
    public abstract static class MISettingButton implements IDebugModelItemSetting {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        @Override
        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    public static class DebugModelItemButton extends DebugModelItem<MISettingButton> {
        @Override
        public View createView(Context context) {
            // The setting must be attached before createView runs, because its title is read right
            // away.
            MISettingButton setting = getIDebugModelItemSetting();
            Button button = new Button(context);
            button.setText(setting.showTitle());
            // Each click calls onClick with the button's own context.
            button.setOnClickListener(v -> setting.onClick(v.getContext()));
            return button;
        }
    }
}
