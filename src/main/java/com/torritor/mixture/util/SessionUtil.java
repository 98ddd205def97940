/*
 * Reads the installed package's version code and the debuggable flag of the running application.
 */
package com.torritor.mixture.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.torritor.mixture.application.UserApplication;

/**
 * Facts about the installed app that UserApplication needs at start-up.
 */
public class SessionUtil {

    /**
     * The versionCode of the installed package, or 0 when the package cannot be looked up.
     */
    public static int getVersionCode(Context context) {
        try {
            // versionCode is the int form of the package's version number.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Whether the floating debug button (it opens the request log) is shown. It is on only in a
     * debuggable build, so a release build never shows it.
     */
    public static boolean isFloatWindowEnabled() {
        Context context = UserApplication.getAppContext();
        // Before UserApplication has a context, the button counts as disabled.
        if (context == null) {
            return false;
        }
        // FLAG_DEBUGGABLE is set on the application info only for a debuggable build.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
