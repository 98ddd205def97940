// Stand-in for the PermissionX library's com.permissionx.guolindev.request.PermissionBuilder
// (served versions need AndroidX). Written from the app's calls only, over the support library.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One permission request. request() asks the system for the permissions not yet granted, through
 * a headless fragment added to the activity. With the answers, the explain callback (if set) gets
 * the denied permissions that may be asked for again; when there are none, the forward callback
 * (if set) gets those denied for good. Then the request callback gets the outcome for every
 * permission.
 */
public class PermissionBuilder {

    private static final String FRAGMENT_TAG = "InvisibleFragment";

    private final FragmentActivity activity;
    private final List<String> permissions;
    private ExplainReasonCallback explainReasonCallback;
    private ForwardToSettingsCallback forwardToSettingsCallback;
    private RequestCallback requestCallback;

    public PermissionBuilder(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * Only this callback type is taken, while the library also accepts a callback that is told
     * whether the reason is asked before the request, together with explainReasonBeforeRequest().
     */
    public PermissionBuilder onExplainRequestReason(ExplainReasonCallback callback) {
        this.explainReasonCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        this.forwardToSettingsCallback = callback;
        return this;
    }

    /**
     * Starts the request. When every permission is already granted, the callback is called at
     * once.
     */
    public void request(RequestCallback callback) {
        this.requestCallback = callback;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finish();
            return;
        }
        // Every missing permission goes through the system's runtime request, while the library
        // sends special ones such as SYSTEM_ALERT_WINDOW and WRITE_SETTINGS to their settings
        // screens instead.
        invisibleFragment().requestNow(this, missing.toArray(new String[0]));
    }

    /**
     * The system's answers for the asked permissions. Called by InvisibleFragment.
     */
    void onRequestResult(InvisibleFragment fragment, String[] asked, int[] grantResults) {
        List<String> mayAskAgain = new ArrayList<String>();
        List<String> deniedForGood = new ArrayList<String>();
        for (int i = 0; i < asked.length; i++) {
            boolean granted = i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                if (fragment.shouldShowRequestPermissionRationale(asked[i])) {
                    mayAskAgain.add(asked[i]);
                } else {
                    deniedForGood.add(asked[i]);
                }
            }
        }
        removeFragment(fragment);
        if (!mayAskAgain.isEmpty() && explainReasonCallback != null) {
            explainReasonCallback.onExplainReason(new ExplainScope(), mayAskAgain);
        } else if (!deniedForGood.isEmpty() && forwardToSettingsCallback != null) {
            forwardToSettingsCallback.onForwardToSettings(new ForwardScope(), deniedForGood);
        }
        finish();
    }

    /** Calls the request callback with the current state of every requested permission. */
    private void finish() {
        List<String> grantedList = new ArrayList<String>();
        List<String> deniedList = new ArrayList<String>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }
        if (requestCallback != null) {
            requestCallback.onResult(deniedList.isEmpty(), grantedList, deniedList);
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private InvisibleFragment invisibleFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        InvisibleFragment fragment = (InvisibleFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new InvisibleFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private void removeFragment(InvisibleFragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (fragment.isAdded() && !manager.isDestroyed()) {
            manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }
}
