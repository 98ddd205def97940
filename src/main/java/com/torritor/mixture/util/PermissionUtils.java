/*
 * Requests runtime permissions through PermissionX and reports back through PermissionCallback.
 * Both request methods use the same three hooks. The explain-reason and forward-to-settings hooks
 * receive the denied list and call onPermissionDenied without showing any dialog. The final result
 * calls onPermissionGranted only when every requested permission was granted. saveImageToFile uses
 * the storage request before it broadcasts a media scan.
 */
package com.torritor.mixture.util;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class PermissionUtils {

    /**
     * Callers receive at most one of these per hook that fires, and a partial grant alone triggers
     * neither from the result hook.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }


    /**
     * Asks for camera, read storage and write storage together.
     */
    public static void requestCameraAndStoragePermission(@NonNull FragmentActivity activity, @NonNull final PermissionCallback callback) {
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope dialog, @NonNull List<String> deniedList) {
                        callback.onPermissionDenied();
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope dialog, @NonNull List<String> deniedList) {
                callback.onPermissionDenied();
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                // There is no else branch, so a result that is not fully granted calls nothing
                // from here.
                if (allGranted) {
                    callback.onPermissionGranted();
                }
            }
        });
    }

    /**
     * Asks for write storage only.
     */
    public static void requestStoragePermission(@NonNull FragmentActivity activity, @NonNull final PermissionCallback callback) {
        PermissionX.init(activity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope dialog, @NonNull List<String> deniedList) {
                        callback.onPermissionDenied();
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope dialog, @NonNull List<String> deniedList) {
                callback.onPermissionDenied();
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    callback.onPermissionGranted();
                }
            }
        });
    }

}
