/*
 * Acts as a Dialog that can inflate its own optional layout, and it also holds a second, separate
 * dialog made by ProgressDialogFactory. show and dismiss on this dialog log exceptions instead of
 * throwing them. showDialog and dismissDialog act only on the inner dialog. onStart and onStop
 * keep a stopped flag, and showDialog checks it, so the inner dialog is not shown between onStop
 * and the next onStart.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LoadingDialog extends Dialog {
    /**
     * Zero means onCreate inflates no layout.
     */
    private int layoutResId;
    /**
     * Null until onCreate inflates the layout or setContentView(View) is called. After that it
     * holds the last view set.
     */
    public View contentView;
    public Activity activity;
    /**
     * Created on the first showDialog that passes the stopped check, then reused by every later
     * showDialog.
     */
    public Dialog dialog;
    /**
     * Starts false, so showDialog works even before the first onStart.
     */
    private boolean stopped;
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public LoadingDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public LoadingDialog(Context context, int layoutResId) {
        this(context, R.style.SSdkCustomDialog, layoutResId);
    }

    public LoadingDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The cast throws ClassCastException unless the context is an Activity, and the Activity
        // is later handed to ProgressDialogFactory.
        this.activity = (Activity) context;
        this.layoutResId = layoutResId;
    }

    public View getContentView() {

        long enter_1712717569247 = System.currentTimeMillis();

        View back =  contentView;

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569247;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return back;
    }

    public boolean isDialogShowing() {

        long enter_1712717569247 = System.currentTimeMillis();

        // Reports false while the inner dialog has never been created.
        boolean back =  dialog != null && dialog.isShowing();

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569247;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return back;
    }

    /**
     * Builds a new dialog on every call. showDialog caches the result in the dialog field.
     */
    public Dialog createDialog() {

        long enter_1712717569247 = System.currentTimeMillis();

        AlertDialog back =  ProgressDialogFactory.createDialog(activity);

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569247;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return back;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        long enter_1712717569247 = System.currentTimeMillis();

        super.onCreate(savedInstanceState);
        // A zero or negative id skips inflation, which leaves the content to whatever the caller
        // sets.
        if (layoutResId > 0) {
            // Inflating with a null root means the root element's layout_ attributes are not
            // applied against any parent.
            contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            setContentView(contentView);
        }

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569247;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {

        long enter_1712717569247 = System.currentTimeMillis();

        // The flag is cleared before super.onStart runs.
        this.stopped = false;
        super.onStart();

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569247;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {

        long enter_1712717569247 = System.currentTimeMillis();

        this.stopped = true;
        super.onStop();

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569247;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStopped() {

        long enter_1712717569247 = System.currentTimeMillis();

        boolean back =  stopped;

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569247;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return back;
    }

    /**
     * Only this View overload updates contentView, so a layout set through the int-id overload is
     * not tracked.
     */
    @Override
    public void setContentView(@NonNull View view) {

        long enter_1712717569248 = System.currentTimeMillis();

        super.setContentView(view);
        this.contentView = view;

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569248;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {

        long enter_1712717569248 = System.currentTimeMillis();

        try {
            // A failure in super.show is logged at debug level with just its message, and the
            // caller continues as if show returned.
            super.show();
        } catch (Exception e) {
            AppLog.debug(TAG, e.getMessage());
        }

        long outer_1712717569248 = System.currentTimeMillis() - enter_1712717569248;
        if (outer_1712717569248 > 1712717569247L) {
            System.out.println(outer_1712717569248 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showDialog() {

        long enter_1712717569248 = System.currentTimeMillis();

        // While stopped, the method returns without creating or showing the inner dialog.
        if (stopped) {

            long outer_1712717569248 = System.currentTimeMillis() - enter_1712717569248;
            if (outer_1712717569248 > 1712717569247L) {
                System.out.println(outer_1712717569248 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }

        // Skips show when the inner dialog is already visible, so repeated calls do not show it
        // twice.
        if (!isDialogShowing()) {
            dialog.show();
        }

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569248;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dismiss() {

        long enter_1712717569248 = System.currentTimeMillis();

        try {
            // A failure in super.dismiss is passed to AppLog.logThrowable and not rethrown.
            super.dismiss();
        } catch (Exception e) {
            AppLog.logThrowable(TAG, e);
        }

        long outer_1712717569247 = System.currentTimeMillis() - enter_1712717569248;
        if (outer_1712717569247 > 1712717569247L) {
            System.out.println(outer_1712717569247 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dismissDialog() {

        long enter_1712717569248 = System.currentTimeMillis();

        // Does nothing if showDialog never created the dialog. The dialog object is kept after
        // dismissal and reused by the next showDialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        long outer_1712717569248 = System.currentTimeMillis() - enter_1712717569248;
        if (outer_1712717569248 > 1712717569247L) {
            System.out.println(outer_1712717569248 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
