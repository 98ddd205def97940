/*
 * Small static helpers for the app's installed version, the device language code and the colour of
 * the status bar icons. Only the version name is cached, in a static field shared by all callers
 * until refresh() clears it.
 */
package com.torritor.mixture.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import java.util.Locale;

/**
 * App version, system language and status bar look.
 */
public class AppInfoUtil {

    /**
     * The version name is read from the PackageManager once and then kept, because every built
     * request URL carries it. refresh() drops the kept value.
     */
    private static String versionName;

    /**
     * The versionName of the installed package, or "" when the package cannot be looked up.
     */
    public static String getVersionName(Context context) {
        // The lookup runs only while nothing is cached, so after one success every later call
        // returns the stored string without asking the PackageManager.
        if (versionName == null) {
            try {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // A package without a versionName is stored as "", so it is cached like any other
                // value and not looked up again.
                versionName = name == null ? "" : name;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // The failure is not cached; versionName stays null, so the next call tries the
                // lookup again.
                return "";
            }
        }
        return versionName;
    }

    /**
     * Drops the kept app info, so the next call reads it again.
     */
    public static void refresh() {
        versionName = null;
    }

    /**
     * The language of the device (not the app's own language setting) in upper case, with the
     * country when there is one: "ZH-CN", "IT-IT", "EN-US", or just "ZH". Callers test it with
     * contains("CN"), contains("IT") or equals("ZH").
     */
    public static String getSystemLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        if (locale == null) {
            // Locale.getDefault is the process default and serves as a fallback when the system
            // configuration has no locale.
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String code = country.isEmpty() ? language : language + "-" + country;
        // Locale.ROOT makes the upper-casing independent of the device language, so for example an
        // "i" is never turned into a dotted capital under a Turkish locale.
        return code.toUpperCase(Locale.ROOT);
    }

    /**
     * Dark status bar icons on a light background when dark is true, light icons otherwise.
     * Only API 23 and later can change the icon colour; older versions are left as they are.
     * The other system UI flags, such as the transparent status bar layout, are kept.
     */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
