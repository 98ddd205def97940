// Stand-in for the PermissionX library's com.permissionx.guolindev.PermissionMediator (served
// versions need AndroidX). Written from the app's calls only.
package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the activity between PermissionX.init() and permissions().
 */
public class PermissionMediator {

    private final FragmentActivity activity;

    PermissionMediator(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The permissions to request, e.g. Manifest.permission.CAMERA. */
    public PermissionBuilder permissions(String... permissions) {
        // Only the varargs form exists here; the library also takes a List.
        return new PermissionBuilder(activity, new ArrayList<String>(Arrays.asList(permissions)));
    }
}
