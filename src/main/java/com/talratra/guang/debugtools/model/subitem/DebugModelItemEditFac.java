/*
 * Text input debug item. One row shows the title, the current value and a button, and the button
 * opens a dialog whose text goes to the setting's onChangeValue. The row takes the new text only
 * when onChangeValue returns true, so the setting decides which values are accepted.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemCreator;

/**
 * 输入调试项：标题 + 当前值 + 右侧按钮，点按钮弹出输入框
 */
public class DebugModelItemEditFac extends DebugItemCreator<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> buildItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit();
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String editDialogTitleShow();

            /** @return 是否接受新值 */
            boolean onChangeValue(Context context, String value);

            String rightButtonShow();
        }

        @Override
        public View createView(Context context) {
            ISettingEdit setting = getIDebugModelItemSetting();
            LinearLayout row = new LinearLayout(context);
            TextView title = new TextView(context);
            title.setText(setting.showTitle());
            row.addView(title);
            TextView value = new TextView(context);
            value.setText(setting.defaultValue());
            // Zero width with weight 1 lets the value fill the space between title and button,
            // keeping the button at the right end.
            row.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(v -> {
                EditText input = new EditText(v.getContext());
                // The input starts from the value the row currently shows, which differs from
                // defaultValue after an accepted edit.
                input.setText(value.getText());
                new AlertDialog.Builder(v.getContext())
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String text = input.getText().toString();
                            // Returning false rejects the text and leaves the label unchanged; the
                            // dialog closes either way, and cancel simply closes it.
                            if (setting.onChangeValue(v.getContext(), text)) {
                                value.setText(text);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            row.addView(button);
            return row;
        }
    }
}
