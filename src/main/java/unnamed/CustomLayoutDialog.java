/*
 * Dialog that inflates a given layout once, when it is constructed, and installs that same view in
 * onCreate, so the view can be reached before the dialog is shown. show and dismiss catch
 * exceptions instead of throwing them, and onStop records that the dialog has stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class CustomLayoutDialog extends Dialog {

    private boolean stopped;
    private int layoutResId;
    public View contentView;

    public CustomLayoutDialog(Activity context, int layoutResId) {
        this(context, R.style.customDialog, layoutResId);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // do nothing
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public View getContentView() {
        return contentView;
    }

    public CustomLayoutDialog(Activity context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
        // Inflated with no parent, so the layout's views are ready before onCreate installs them.
        this.contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
    }

    @Override
    public void onStop() {
        // Set before the superclass call and never reset, so isStopped stays true even after a
        // later show.
        this.stopped = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e){
            // A failed show is swallowed, and its message is logged only in debug builds.
            if (DebugFlags.isDebug()) {
                LogBridge.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }

}
