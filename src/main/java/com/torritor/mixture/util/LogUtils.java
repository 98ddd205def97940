package com.torritor.mixture.util;

import com.torritor.mixture.application.UserApplication;

import org.litepal.R;

public class LogUtils {
    /**
     * Must run before the other log calls. The tag comes from app_name in org.litepal.R, not from
     * the app's own R.
     */
    public static void initLogger() {
        c.b.a.h.b_2 logBuilder = c.b.a.h.a();
        String appName = UserApplication.getAppContext().getResources().getString(R.string.app_name);
        logBuilder.a(appName);
        c.b.a.h logger = logBuilder.a();
        c.b.a.f_2.a(new c.b.a.a_2(logger));
    }

    public static void logWarning(String text) {
        c.b.a.f_2.b(text);
    }

    public static void logObject(Object object) {
        c.b.a.f_2.a(object);
    }

    public static void logText(String text) {
        c.b.a.f_2.a(text, new Object[0]);
    }
}
