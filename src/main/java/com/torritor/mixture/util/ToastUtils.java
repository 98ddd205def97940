/*
 * Shows app-wide toasts through one shared static Toast. Each new message cancels the one on
 * screen and replaces it, so messages don't queue up. The network-error toast is throttled with
 * lastToastTime so that it appears at most once every 2000 ms.
 */
package com.torritor.mixture.util;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torritor.mixture.application.UserApplication;

public class ToastUtils {
    /**
     * Shared by both methods. lastToastTime is set only by showNetworkError.
     */
    private static Toast toast;
    private static long lastToastTime = 0;

    public static void showToast(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // Both branches build the toast the same way. The else branch first cancels the one
        // already showing.
        if (toast == null) {
            toast = Toast.makeText(UserApplication.getAppContext(), text, Toast.LENGTH_LONG);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            // getView can return null for text toasts on newer Android versions, and the message
            // centering is then skipped.
            if (toastLayout != null) {
                TextView toastMessage = (TextView) toastLayout.getChildAt(0);
                toastMessage.setGravity(Gravity.CENTER);
            }
            toast.show();
        } else {
            toast.cancel();
            toast = Toast.makeText(UserApplication.getAppContext(), text, Toast.LENGTH_LONG);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            if (toastLayout != null) {
                TextView toastMessage = (TextView) toastLayout.getChildAt(0);
                toastMessage.setGravity(Gravity.CENTER);
            }
            toast.show();
        }
    }

    public static void showNetworkError() {
        // Falls back to "No internet" when the translated text is empty.
        String text = StringUtils.isEmpty(LangUtils.getLangByKey("network_connection_failed")) ? "No internet" : LangUtils.getLangByKey("network_connection_failed");
        if (toast == null) {
            toast = Toast.makeText(UserApplication.getAppContext(), text, Toast.LENGTH_SHORT);
            lastToastTime = System.currentTimeMillis();
            toast.show();
        } else {
            // With a network toast at t=0 ms, a call at 1500 ms shows nothing and a call at 2100
            // ms shows it again. A showToast in between does not reset the timer.
            if (System.currentTimeMillis() - lastToastTime > 2000) {
                toast.cancel();
                toast = Toast.makeText(UserApplication.getAppContext(), text, Toast.LENGTH_SHORT);
                lastToastTime = System.currentTimeMillis();
                toast.show();
            }
        }
    }

}
