// Stand-in for the PermissionX library's entry class (com.permissionx.guolindev.PermissionX): the
// served versions need AndroidX, and this app uses the support library. Written from the app's
// calls only (util/PermissionUtils).
package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

/**
 * Entry point of a runtime permission request: init(activity).permissions(...) then the optional
 * callbacks, then request(callback).
 */
public class PermissionX {

    private PermissionX() {
    }

    /**
     * Only an activity is taken; the library also has init(Fragment).
     */
    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }
}
