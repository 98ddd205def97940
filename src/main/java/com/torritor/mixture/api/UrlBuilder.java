/*
 * Appends the app's shared request parameters to a URL as slash-separated key and value path
 * segments. buildUrl reads the session, user, shop command and keys from AppPreferences, the
 * language variable from the ConfigManager config and the locale from getLocaleCode, then picks
 * one of three parameter sets.
 */
package com.torritor.mixture.api;

import android.text.TextUtils;

import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.application.UserApplication;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.util.AppInfoUtil;
import com.torritor.mixture.util.StringUtils;

import com.torritor.gioya.R;

/**
 * 拼接请求地址的公共参数
 */

public class UrlBuilder {

    public static String buildUrl(String url) {
        String versionNumber = AppInfoUtil.getVersionName(UserApplication.getAppContext());
        String sessionId = AppPreferences.getSessionId();
        // Without a session, which means empty or the literal text "null", only locale, platform
        // flag, app version and lower-cased app name are sent; a base "/x" gains
        // "/l/FR/is_android/1/app_version_number/" and so on when no language is stored.
        if (TextUtils.isEmpty(sessionId)|| "null".equals(sessionId))
            url += "/l/" + getLocaleCode() + "/is_android" + "/1" + "/app_version_number/" + versionNumber + "/app_name/" + UserApplication.getAppContext().getResources().getString(R.string.app_name).toLowerCase();
        else {
            // With a session, a stored shop command also adds the command, version key, config key
            // and get_config/1; in both session forms the config's language value is written as
            // the key whose value is the locale code.
            if (StringUtils.isEmpty(AppPreferences.getShopCommand()))
                url += "/session_id/" + AppPreferences.getSessionId() + "/assoc_id/" + AppPreferences.getUserId() + "/is_android/" + "1/" + ConfigManager.getConfig().getVar_language() + "/" + getLocaleCode()
                        + "/app_version_number/" + versionNumber + "/app_name/" + UserApplication.getAppContext().getResources().getString(R.string.app_name).toLowerCase();
            else
                url += "/session_id/" + AppPreferences.getSessionId() + "/assoc_id/" + AppPreferences.getUserId() + "/command/" + AppPreferences.getShopCommand() + "/is_android/" + "1/" + ConfigManager.getConfig().getVar_language() + "/" + getLocaleCode()
                        + "/version_key/" + AppPreferences.getVersionKey() + "/config_key/" + AppPreferences.getConfigKey() + "/get_config/1" + "/app_version_number/" + versionNumber + "/app_name/" + UserApplication.getAppContext().getResources().getString(R.string.app_name).toLowerCase();
        }

        return url;
    }

    /**
     * With "SYS", a system language containing CN or ZH gives CN, IT gives IT, and anything else
     * gives FR; an empty stored value also gives FR, and any other stored value is returned
     * unchanged.
     */
    public static String getLocaleCode() {

        String lang = AppPreferences.getLangType();

        if ("SYS".equals(lang)) {
            String country = AppInfoUtil.getSystemLanguage();
            if (country.contains("CN") || country.contains("ZH")) {

                return "CN";
            }
            if (country.contains("IT")) {

                return "IT";
            }

            return "FR";
        } else {
            if (StringUtils.isEmpty(lang)) {

                return "FR";
            } else {

                return lang;
            }
        }
    }
}
