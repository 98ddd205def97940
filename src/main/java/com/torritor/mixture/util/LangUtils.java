/*
 * Resolves interface text by key from LitePal-stored Data rows, each holding Chinese, Italian and
 * French values, and pushes that text into TextViews. The language comes from
 * AppPreferences.getLangType, or from the system language when the preference is "SYS". A code
 * containing "CN" or equal to "ZH" picks Chinese, one containing "IT" picks Italian, and anything
 * else picks French. getLangTextOrRes falls back to a string resource when no row exists, while
 * getLangByKey returns an empty string. The setters skip empty results, so a view keeps its
 * current text.
 */
package com.torritor.mixture.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.application.UserApplication;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.entity.language.Data;

import java.util.List;

import org.litepal.LitePal;

public class LangUtils {
    /**
     * 获取语言内容
     *
     * @param key 待获取内容的key
     * @return 对应key的内容
     */
    public static String getLangTextOrRes(String key, int res) {
        String value = "";
        // If several rows share the key, only the first one returned is used.
        List<Data> langData = LitePal.where("lang_key = ?", key).find(Data.class);
        if (langData != null && langData.size() > 0) {
            Data data = langData.get(0);
            String langType = AppPreferences.getLangType();
            if ("SYS".equals(langType)) {
                String sysLang = AppInfoUtil.getSystemLanguage();
                // Example: a system language of "IT" picks the Italian column, while "EN" matches
                // neither test and falls through to French.
                if (sysLang.contains("CN") || "ZH".equals(sysLang)) {
                    value = data.getLang_value_cn();
                } else if (sysLang.contains("IT")) {
                    value = data.getLang_value_it();
                } else {
                    value = data.getLang_value_fr();
                }
            } else {
                if (langType.contains("CN") || "ZH".equals(langType)) {
                    value = data.getLang_value_cn();
                } else if (langType.contains("IT")) {
                    value = data.getLang_value_it();
                } else {
                    value = data.getLang_value_fr();
                }
            }
        } else {
            // The resource fallback applies only when no row matches; a matching row always yields
            // whatever its chosen column getter returns.
            value = UserApplication.getAppContext().getResources().getText(res).toString();
        }
        return value;
    }

    /**
     * 获取语言内容
     *
     * @param key 待获取内容的key
     * @return 对应key的内容
     */
    public static String getLangByKey(String key) {
        String value = "";
        // An empty key returns "" without touching the database.
        if (StringUtils.isEmpty(key)) return value;
        List<Data> langData = LitePal.where("lang_key = ?", key).find(Data.class);
        if (langData != null && langData.size() > 0) {
            Data data = langData.get(0);
            String langType = AppPreferences.getLangType();
            if ("SYS".equals(langType)) {
                String sysLang = AppInfoUtil.getSystemLanguage();
                if (sysLang.contains("CN") || "ZH".equals(sysLang)) {
                    value = data.getLang_value_cn();
                } else if (sysLang.contains("IT")) {
                    value = data.getLang_value_it();
                } else {
                    value = data.getLang_value_fr();
                }
            } else {
                if (langType.contains("CN") || "ZH".equals(langType)) {
                    value = data.getLang_value_cn();
                } else if (langType.contains("IT")) {
                    value = data.getLang_value_it();
                } else {
                    value = data.getLang_value_fr();
                }
            }
        }
        return value;
    }

    /**
     * @param lang_key 档案key
     */
    public static void setLangTextUpper(String lang_key, View view) {
        String langStr = getLangByKey(lang_key);
        // Nothing is set when the lookup is null or empty, or when the view is not a TextView;
        // toUpperCase uses the default locale.
        if (!TextUtils.isEmpty(langStr) && !"".equals(langStr)) {
            if (view instanceof TextView)
                ((TextView) view).setText(langStr.toUpperCase());
        }
    }

    /**
     * @param lang_key 档案key
     */
    public static void setLangTextOrRes(String lang_key, int res, View view) {
        String langStr = getLangTextOrRes(lang_key, res);
        if (!TextUtils.isEmpty(langStr) && !"".equals(langStr)) {
            if (view instanceof TextView)
                ((TextView) view).setText(langStr);
        }
    }

    /**
     * @param lang_key 档案key
     */
    public static void setLangText(String lang_key, View view) {
        String langStr = getLangByKey(lang_key);
        if (!TextUtils.isEmpty(langStr) && !"".equals(langStr)) {
            if (view instanceof TextView)
                ((TextView) view).setText(langStr);
        }
    }

    /**
     * @param lang_key 档案key
     */
    public static void setLangHint(String lang_key, View view) {
        String langStr = getLangByKey(lang_key);
        if (!TextUtils.isEmpty(langStr) && !"".equals(langStr)) {
            // EditText is a TextView, so input fields receive the hint as well.
            if (view instanceof TextView)
                ((TextView) view).setHint(langStr);
        }
    }

    /**
     * @param lang_key 档案key
     */
    public static void setLangTextUpperOrRes(String lang_key, int res, View view) {
        String langStr = getLangTextOrRes(lang_key, res);
        if (!TextUtils.isEmpty(langStr) && !"".equals(langStr)) {
            if (view instanceof TextView)
                ((TextView) view).setText(langStr.toUpperCase());
        }
    }

    public static void deleteRequestDataByActivity(String activityName) {
        // Removes every RequestData row whose activity column equals the given name.
        LitePal.deleteAll(RequestData.class, "activity = ?", activityName);
    }

}
