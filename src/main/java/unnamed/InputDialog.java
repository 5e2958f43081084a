/*
 * A dialog that only stores a result callback; the constructor passes the context to Dialog and
 * does nothing with defaultText.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class InputDialog extends Dialog {
    /**
     * Stays null until setCallback is called; nothing shown here invokes it.
     */
    private Callback2 callback;

    public InputDialog(Context context, String defaultText) {
        super(context);
    }

    public void setCallback(Callback2 cb) {
        final long t = System.currentTimeMillis();
        try {
            // Assignment only, so a later call replaces the earlier callback.
            this.callback = cb;
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717570038L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface Callback2 {
        void onResult(String text);
    }
}
