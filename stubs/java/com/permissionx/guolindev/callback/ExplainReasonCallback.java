// Stand-in for the PermissionX library's ExplainReasonCallback (served versions need AndroidX).
package com.permissionx.guolindev.callback;

import android.support.annotation.NonNull;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * Called after a request with the permissions that were denied but may still be asked for again
 * (the system would show its dialog once more).
 */
public interface ExplainReasonCallback {
    void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList);
}
