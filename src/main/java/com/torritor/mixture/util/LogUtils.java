/*
 * Wraps the Logger library: initLogger registers a pretty-format Android adapter tagged with the
 * app name, and the other methods forward text or objects at warn or debug level.
 */
package com.torritor.mixture.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.torritor.mixture.application.UserApplication;

import com.torritor.gioya.R;

public class LogUtils {
    /**
     * Must run before the other log calls. The tag is the app's name (app_name).
     */
    public static void initLogger() {
        PrettyFormatStrategy.Builder logBuilder = PrettyFormatStrategy.newBuilder();
        String appName = UserApplication.getAppContext().getResources().getString(R.string.app_name);
        logBuilder.tag(appName);
        PrettyFormatStrategy logger = logBuilder.build();
        // Adapters are added, not replaced, so a second call would print every message twice.
        Logger.addLogAdapter(new AndroidLogAdapter(logger));
    }

    public static void logWarning(String text) {
        Logger.w(text);
    }

    public static void logObject(Object object) {
        Logger.d(object);
    }

    public static void logText(String text) {
        Logger.d(text, new Object[0]);
    }
}
