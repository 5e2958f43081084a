/*
 * Runs two runtime-permission flows for a host activity, one for the storage group and one for the
 * phone-state group. A request method reports success at once if all are granted. Otherwise it
 * shows a rationale with a request object or asks the system under that group's request code.
 * handlePermissionResult maps the result for that code to the host's granted, denied or
 * never-ask-again callback. A rationale object's proceed makes the same system request, so both
 * paths end in handlePermissionResult.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class StoragePermissionHelper {

    /**
     * The two codes route system results to the matching branch of handlePermissionResult, so they
     * must stay distinct.
     */
    private static final int phoneStateRequestCode = 1;
    private static final int storageRequestCode = 0;
    private static final String[] storagePermissions =
            new String[]{
            };

    private static final String[] phoneStatePermissions =
            new String[]{
            };

    private StoragePermissionHelper() {}

    /**
     * Meant to be called from the host's permission-result callback. A denial with no rationale to
     * show counts as never ask again. Codes other than the two known ones are ignored.
     */
    public static void handlePermissionResult(@NonNull final MustCheckPermissionActivity host, final int requestCode,
                                              final int[] grantResults) {
        switch (requestCode) {
            case storageRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    host.checkStorageNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(host, storagePermissions)) {
                        host.onStorageNeverAskAgain();
                    } else {
                        host.onStorageDenied();
                    }
                }
                break;
            case phoneStateRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    host.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(host, phoneStatePermissions)) {
                        host.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        host.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    public static String[] getPhoneStatePermissions() {
        // Returns the shared array itself, so writing into it changes what later requests ask for.
        return phoneStatePermissions;
    }

    public static void requestPhoneStatePermission(@NonNull final MustCheckPermissionActivity host) {

        // If already granted, the system dialog is skipped and the granted callback runs.
        // Otherwise a rationale comes first when the platform wants one, and the request waits for
        // PhoneStateRationaleRequest.
        if (!PermissionUtils.hasSelfPermissions(host, phoneStatePermissions)) {
            if ((PermissionUtils.shouldShowRequestPermissionRationale(host, phoneStatePermissions))) {
                host.onStorageNotPhoneStateShowRationale(new PhoneStateRationaleRequest(host));
            } else {
                ActivityCompat.requestPermissions(host, phoneStatePermissions, phoneStateRequestCode);
            }
        } else {

            host.checkStorageNotPhoneStateNeedPermission();
        }
    }

    public static void requestStoragePermission(@NonNull final MustCheckPermissionActivity host) {

        if (!PermissionUtils.hasSelfPermissions(host, storagePermissions)) {

            if ((PermissionUtils.shouldShowRequestPermissionRationale(host, storagePermissions))) {

                host.onStorageShowRationale(new StorageRationaleRequest(host));
            } else {

                ActivityCompat.requestPermissions(host, storagePermissions, storageRequestCode);
            }
        } else {

            host.checkStorageNeedPermission();
        }
    }

    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    /**
     * Handed to the host while a rationale is shown: proceed makes the storage request and cancel
     * reports a denial. The weak reference lets the activity be collected, after which both calls
     * do nothing.
     */
    public static final class StorageRationaleRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StorageRationaleRequest(@NonNull final MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<MustCheckPermissionActivity>(activity);
        }

        @Override
        public void cancel() {
            final MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageDenied();
        }

        @Override
        public void proceed() {
            final MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(
                    activity,
                    StoragePermissionHelper.getStoragePermissions(),
                    storageRequestCode);
        }
    }

    /**
     * Mirrors StorageRationaleRequest for the phone-state group and its request code.
     */
    public static final class PhoneStateRationaleRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStateRationaleRequest(@NonNull final MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<MustCheckPermissionActivity>(activity);
        }

        @Override
        public void cancel() {
            final MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void proceed() {
            final MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(
                    activity,
                    StoragePermissionHelper.getPhoneStatePermissions(),
                    phoneStateRequestCode);
        }
    }
}
