/*
 * Shows an int countdown in the TextView held by WeakTextViewHolder. The view may already be gone,
 * so it is read fresh on each update.
 */
package unnamed;

import android.widget.TextView;

/** The plain countdown: the seconds left as the text, hidden once it has run out. */
public class CountdownView extends WeakTextViewHolder {
    public CountdownView(TextView textView) {
        super(textView);
    }

    @Override
    public void updateCountdown(int value) {
        TextView textView = getTextView();
        // getTextView can return null once the view is gone, so the text is set only when it still
        // exists.
        if (textView != null) {
            textView.setText(String.valueOf(value));
        }
        // Zero stays visible as "0"; only a negative value hides the view, and the view first
        // shows that value, e.g. "-1".
        if (value < 0) {
            ViewUtils.hide(textView);
        }
    }
}
