// Stand-in for the PermissionX library's RequestCallback (served versions need AndroidX).
package com.permissionx.guolindev.callback;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Called once at the end of a request with the outcome for every requested permission.
 */
public interface RequestCallback {
    void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);
}
