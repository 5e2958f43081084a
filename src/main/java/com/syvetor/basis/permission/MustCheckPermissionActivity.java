/*
 * The public callbacks come in two sets: one for the request with phone state, and one whose names
 * contain NotPhoneState. Each set reports a grant as true and reports a denial or a
 * never-ask-again answer as false. A subclass therefore cannot tell a one-time refusal from a
 * permanent one. onCreate asks every time the screen is created, so onPermissionChecked can be
 * called more than once for the same screen.
 */
package com.syvetor.basis.permission;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import permissions.dispatcher.PermissionRequest;
import unnamed.StoragePermissionHelper;

/**
 * A screen that asks for the storage and phone-state permissions as it opens ({@link StoragePermissionHelper}
 * dispatches the answers to the callbacks below) and tells {@link #onPermissionChecked(boolean)} how it went.
 * A rationale is answered by asking again.
 */
public abstract class MustCheckPermissionActivity extends AppCompatActivity {

    /** The permissions were granted (true) or refused (false). */
    protected abstract void onPermissionChecked(boolean granted);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a rotation, so the request and its
        // result can repeat.
        StoragePermissionHelper.requestStoragePermission(this);
    }

    public void checkStorageNeedPermission() {
        onPermissionChecked(true);
    }

    public void checkStorageNotPhoneStateNeedPermission() {
        onPermissionChecked(true);
    }

    public void onStorageDenied() {
        onPermissionChecked(false);
    }

    public void onStorageNotPhoneStateDenied() {
        onPermissionChecked(false);
    }

    /**
     * Reported as a plain refusal: the subclass gets false and has no way to know that asking
     * again will show no dialog.
     */
    public void onStorageNeverAskAgain() {
        onPermissionChecked(false);
    }

    public void onStorageNotPhoneStateNeverAskAgain() {
        onPermissionChecked(false);
    }

    public void onStorageShowRationale(PermissionRequest request) {
        // Proceeding at once shows the user no explanation and goes straight back to the system
        // request.
        request.proceed();
    }

    public void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call comes first so that the framework can pass results on to fragments. The
        // helper then turns the request code and grant results into one of the callbacks above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }
}
