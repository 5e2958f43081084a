/*
 * Routes runtime permission requests for a DramaCheckPermissionActivity through one of two
 * permission sets, with request code 0 for storagePermissions and code 1 for
 * phoneStatePermissions. A request method first checks whether the set is already held, then
 * whether a rationale should be shown, and only otherwise asks the system. The activity must pass
 * the system's answer back through onRequestPermissionsResult with the same code. That method
 * sends a grant, a permanent denial and a plain denial each to its own activity callback. On the
 * rationale path the activity gets a PermissionRequest: proceed() asks the system and cancel()
 * reports a denial.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class DramaPermissionHelper {

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private DramaPermissionHelper() {
    }

    /**
     * The two codes must differ, because onRequestPermissionsResult picks which set's callbacks to
     * run from the code alone.
     */
    private final static int storageRequestCode = 0;
    private final static int phoneStateRequestCode = 1;

    /**
     * Read and write external storage plus READ_PHONE_STATE, all requested together under code 0.
     */
    private final static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Only the two external storage permissions, requested under code 1.
     */
    private final static String[] phoneStatePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The activity must call this from its own permission result handler. A code other than 0 or 1
     * falls through the switch and no callback runs.
     */
    public static void onRequestPermissionsResult(@NonNull DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case storageRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a denial, Android reports no rationale when the user picked "don't ask
                    // again", so that case goes to the never-ask-again callback and every other
                    // denial counts as plain.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(
                            target, storagePermissions)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case phoneStateRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(
                            target, phoneStatePermissions)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    /**
     * Returns the array field itself, not a copy, so a caller that writes into it changes what
     * later requests ask for.
     */
    public static String[] getPhoneStatePermissions() {
        return phoneStatePermissions;
    }

    /**
     * Three outcomes: already granted goes straight to the granted callback; rationale wanted
     * means the activity decides through the request object; otherwise the system dialog opens and
     * the answer arrives in onRequestPermissionsResult with code 1.
     */
    public static void requestPhoneStatePermissions(@NonNull DramaCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, phoneStatePermissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, phoneStatePermissions, phoneStateRequestCode);
        }
    }

    public static void requestStoragePermissions(@NonNull DramaCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, storageRequestCode);
        }
    }

    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    /**
     * Holds the activity weakly, so a rationale dialog that keeps this object does not keep a
     * finished activity alive. Once the activity is collected, proceed and cancel do nothing.
     */
    public static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Reuses code 1, so the system's answer is routed to the phoneStatePermissions branch
            // of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, getPhoneStatePermissions(), phoneStateRequestCode);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Declining the rationale counts as a plain denial, never as never-ask-again.
            target.onStorageNotPhoneStateDenied();
        }
    }

    public static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Code 0 routes the answer to the storagePermissions branch.
            ActivityCompat.requestPermissions(target, getStoragePermissions(), storageRequestCode);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Declining the rationale counts as a plain denial.
            target.onStorageDenied();
        }
    }
}
