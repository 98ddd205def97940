// Stand-in for the PermissionX library's headless request fragment (served versions need
// AndroidX). Written over the support library's Fragment.
package com.permissionx.guolindev.request;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * A fragment with no view that asks the system for permissions and passes the answers to the
 * PermissionBuilder that asked.
 */
public class InvisibleFragment extends Fragment {

    private static final int REQUEST_CODE = 1;

    private PermissionBuilder builder;

    void requestNow(PermissionBuilder builder, String[] permissions) {
        this.builder = builder;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || builder == null) {
            return;
        }
        PermissionBuilder current = builder;
        builder = null;
        current.onRequestResult(this, permissions, grantResults);
    }
}
