/*
 * An activity that asks for storage and, depending on the device, phone-state runtime permissions,
 * then reports the outcome to a static callback and closes itself. Callers set the callback and
 * launch the activity through requestPermission. onCreate either rejects at once, when a denial
 * was saved within the last day, or shows a statement layout and starts a request through
 * DramaPermissionHelper. Results come back through onRequestPermissionsResult into the same
 * helper, and the PermissionsDispatcher-annotated handlers record analytics, save denials and
 * finish through allowAndFinish or rejectAndFinish.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ActivityOrientationFixer;
import unnamed.UserSettings;
import permissions.dispatcher.PermissionRequest;
import unnamed.StringDecoder;
import unnamed.AppUtils3;
import unnamed.DramaPermissionHelper;
import unnamed.PreferenceStore;
import unnamed.AnalyticsTracker2;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {
    /**
     * Static and never cleared here, so a callback set by one requestPermission call stays in
     * place for later runs until another call replaces it.
     */
    public static PermissionCallback mDramaPermissionCallback = null;
    private static boolean isNotNeedImeiPermission() {
        boolean result = false;
        // Returns true on API 29 and above, or whenever UserSettings reports the default state;
        // only older devices in a non-default state take the longer permission path.
        if (Build.VERSION.SDK_INT >= 29 || !UserSettings.getInstance().isNotDefault()) {
            result = true;
        }
        if (result) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return result;
    }

    /**
     * Stores the callback before starting the activity so that onCreate and the handlers can reach
     * it; a null callback means the outcome reaches no one.
     */
    public static void requestPermission(PermissionCallback callback) {
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppUtils3.getAppContext(), DramaCheckPermissionActivity.class));
    }

    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context);
    }

    public static boolean hasPermission(Context context) {
        // Checks two permissions on the short path and three otherwise, matching the split in
        // isNotNeedImeiPermission.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean result = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
        return result;
    }

    // A denial is remembered for one day
    private static boolean hasDenied() {
        PreferenceStore sp = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        // A missing key reads as 0, so now minus 0 far exceeds one day and a fresh install counts
        // as not denied.
        long savedMillis = sp.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // Example: a denial saved one hour ago gives 3,600,000, which is below 86,400,000, so it
        // returns true; a saved time in the future also gives a negative difference and counts as
        // recent.
        return System.currentTimeMillis() - savedMillis < 1000 * 60 * 60 * 24;
    }

    private static void saveDenied() {
        PreferenceStore sp = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        // Only the two denial handlers call this; the never-ask-again handlers do not, so those
        // outcomes do not suppress the next prompt.
        sp.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        sp.apply();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityOrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // A recent denial skips the layout and the request entirely and reports rejection straight
        // away.
        if (hasDenied()) {
            //最近被拒绝过，不再弹出弹窗
            rejectAndFinish();
        } else {
            setContentView(R.layout.gz_drama_permission_statement);
            TextView title = findViewById(R.id.tv_title);
            title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TextView tvStorage = findViewById(R.id.permission_storage);
            SpannableString span = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setSpan needs the decoded text to be at least 5 characters long, or the span range
            // is out of bounds.
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvStorage.setText(span);

            TextView tvPhoneState = findViewById(R.id.permission_phonestate);
            SpannableString phoneSpan = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same rule here, with a minimum length of 8 characters.
            phoneSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPhoneState.setText(phoneSpan);

            // On the short path the phone-state line is hidden before the request starts.
            if (isNotNeedImeiPermission()) {
                tvPhoneState.setVisibility(View.GONE);
                DramaPermissionHelper.requestPhoneStatePermissions(this);
                AnalyticsTracker2.reportPhase2_1();
            } else {
                DramaPermissionHelper.requestStoragePermissions(this);
                AnalyticsTracker2.reportPhase2_1();
                AnalyticsTracker2.reportPhase2_2();
            }
        }
    }

    /**
     * Calls finish first, so the close and its visibility report happen before the callback runs.
     */
    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    public void checkStorageNeedPermission() {
        // On full grant both modes are reported as granted without checking again.
        AnalyticsTracker2.reportMode2_1x(true);
        AnalyticsTracker2.reportMode2_2x(true);
        allowAndFinish();
    }

    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void checkStorageNotPhoneStateNeedPermission() {
        AnalyticsTracker2.reportMode2_1x(true);
        allowAndFinish();
    }

    @OnPermissionDenied({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    public void onStorageDenied() {
        // Denial may be partial, so each group is checked and reported separately before
        // rejecting.
        saveDenied();
        AnalyticsTracker2.reportMode2_1x(hasStoragePermission());
        AnalyticsTracker2.reportMode2_2x(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnPermissionDenied({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // This variant covers only storage, so it reports storage as not granted and leaves the
        // phone-state mode unreported.
        AnalyticsTracker2.reportMode2_1x(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    public void onStorageNeverAskAgain() {
        // Like the denial handler but without saveDenied, so the one-day suppression is not set.
        AnalyticsTracker2.reportMode2_1x(hasStoragePermission());
        AnalyticsTracker2.reportMode2_2x(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onStorageNotPhoneStateNeverAskAgain() {
        AnalyticsTracker2.reportMode2_1x(false);
        rejectAndFinish();
    }

    @OnShowRationale({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE}
    )
    public void onStorageShowRationale(final PermissionRequest request) {
        // Proceeds at once, so no rationale is shown and the system dialog appears directly.
        request.proceed();

    }

    @OnShowRationale({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}
    )
    public void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are forwarded; the permissions array is not
        // passed on.
        DramaPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void finish() {
        // Every exit through allowAndFinish or rejectAndFinish passes here, so visibility is
        // reported once per close.
        AnalyticsTracker2.reportVisibility(true);
        super.finish();
        // Zero resources turn off the exit animation, so the activity disappears without a
        // transition.
        overridePendingTransition(0, 0);
    }

    /**
     * The paths in this activity call either onAllowed or onRejected, through allowAndFinish or
     * rejectAndFinish.
     */
    public interface PermissionCallback {
        void onAllowed();

        void onRejected();
    }
}
