// Stand-in for the PermissionX library's ForwardToSettingsCallback (served versions need AndroidX).
package com.permissionx.guolindev.callback;

import android.support.annotation.NonNull;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Called after a request with the permissions that were denied for good ("don't ask again"), which
 * only the app's settings screen can grant.
 */
public interface ForwardToSettingsCallback {
    void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList);
}
