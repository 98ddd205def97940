/*
 * Stores and reads app state in Android SharedPreferences across four files: "userInfo" for the
 * logged-in user, "fixed_config" for server configuration and update flags, and separate
 * "isVersionUpdate" and "URL" files that logout leaves alone. Every save opens a fresh editor and
 * commits synchronously, returning whether the write succeeded. Every read falls back to a
 * default, usually an empty string. applyFixedConfig is the main entry point: it stores a server
 * FixedConfig, publishes its Config, and decides whether to launch UpdateActivity from the stored
 * version name and the later, backstage and forced update flags. logout and clearFixedConfig wipe
 * the files but carry selected keys across the clear.
 */
package com.torritor.mixture.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.torritor.mixture.activity.UpdateActivity;
import com.torritor.mixture.entity.Config;
import com.torritor.mixture.entity.LoginUser;
import com.torritor.mixture.entity.language.FixedConfig;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.util.ActivityStack;
import com.torritor.mixture.util.AppInfoUtil;
import com.torritor.mixture.util.DesUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;

import java.util.Objects;

/**
 * Holds no state of its own; every method is static and reaches storage through
 * UserApplication.getAppContext(), so none may run before UserApplication.onCreate has set that
 * context.
 */
public class AppPreferences {

    /**
     * Name of the file for server configuration and version data; clearFixedConfig keeps only the
     * version key and update code when wiping it.
     */
    public static String fixedConfigPrefsName = "fixed_config";
    /**
     * Name of the file for per-user data, wiped entirely by clearUserInfo.
     */
    public static String userInfoPrefsName = "userInfo";

    public static SharedPreferences getUserInfoPrefs() {
        Context appContext = UserApplication.getAppContext();
        return appContext.getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so values put on it are written only when that same editor
     * is committed.
     */
    public static SharedPreferences.Editor getUserInfoEditor() {
        SharedPreferences prefs = UserApplication.getAppContext().getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        return prefs.edit();
    }

    public static boolean saveUserName(String userName) {
        return getUserInfoEditor().putString("userName", userName).commit();
    }

    public static boolean saveUserId(String userId) {
        return getUserInfoEditor().putString("userId", userId).commit();
    }

    public static boolean saveRealName(String realName) {
        return getUserInfoEditor().putString("realName", realName).commit();
    }

    /**
     * Writes all user fields through one editor and a single commit, returning that commit's
     * result; other keys in the file, such as shopCommand, keep their earlier values.
     */
    public static boolean saveLoginUser(LoginUser user) {
        SharedPreferences.Editor userInfoEditor = getUserInfoEditor();
        userInfoEditor.putString("userId", user.getUser_id());
        userInfoEditor.putString("userName", user.getUser_name());
        userInfoEditor.putString("roleId", user.getRole_id());
        userInfoEditor.putString("userType", user.getUser_type());
        userInfoEditor.putString("realName", user.getReal_name());
        userInfoEditor.putString("digitalFormat", user.getDigital_format());
        userInfoEditor.putString("langSet", user.getLang_set());
        userInfoEditor.putString("companyId", user.getCompany_id());
        userInfoEditor.putString("sysId", user.getSys_id());
        userInfoEditor.putString("roleType", user.getRole_type());
        userInfoEditor.putString("varSessionId", user.getVar_session_id());
        userInfoEditor.putString("sessionId", user.getSession_id());
        // The admin flags are turned into text by concatenation and read back as strings; a getter
        // returning a null object would be stored as the text "null".
        userInfoEditor.putString("isAdmin", "" + user.getIs_admin());
        userInfoEditor.putString("superAdmin", "" + user.getSuper_admin());
        return userInfoEditor.commit();
    }

    public static boolean saveShopSysLogo(String shopSysLogo) {
        return getUserInfoEditor().putString("shopSysLogo", shopSysLogo).commit();
    }

    public static boolean saveShopLogoPath(String shopLogoPath) {
        return getUserInfoEditor().putString("shopLogoPath", shopLogoPath).commit();
    }

    /**
     * Stores the command encrypted by DesUtils under a fixed key; getShopCommand decrypts with the
     * same constant, so the two must stay identical.
     */
    public static boolean saveShopCommand(String shopCommand) {
        String key = "DES_KEY_PLACEHOLDER";
        shopCommand = DesUtils.encryptDesText(key, shopCommand);
        return getUserInfoEditor().putString("shopCommand", shopCommand).commit();
    }

    /**
     * Same scheme as saveShopCommand under the key "updateShopCommand"; getUpdateShopCommand must
     * decrypt with the matching constant.
     */
    public static boolean saveUpdateShopCommand(String updateShopCommand) {
        String key = "DES_KEY_PLACEHOLDER";
        updateShopCommand = DesUtils.encryptDesText(key, updateShopCommand);
        return getUserInfoEditor().putString("updateShopCommand", updateShopCommand).commit();
    }

    public static boolean saveUpdateTime(String updateTime) {
        return getUserInfoEditor().putString("update_time", updateTime).commit();
    }

    public static boolean saveRelationId(String relationId) {
        return getUserInfoEditor().putString("relation_id", relationId).commit();
    }

    public static boolean saveGetuiClientId(String getuiClientId) {
        return getUserInfoEditor().putString("getui_client_id", getuiClientId).commit();
    }

    /**
     * Called from UserApplication.onCreate with the installed version code on every launch.
     */
    public static boolean saveAppVersion(int version) {
        return getUserInfoEditor().putInt("appVersion", version).commit();
    }

    public static boolean saveFixedConfig(String fixedConfig) {
        return getFixedConfigEditor().putString("fixedConfig", fixedConfig).commit();
    }

    /**
     * applyFixedConfig passes the serialized Config here; ConfigManager.clearConfig() runs on
     * every save, before the new JSON is committed.
     */
    public static boolean saveConfig(String config) {
        ConfigManager.clearConfig();
        return getFixedConfigEditor().putString("config", config).commit();
    }

    /**
     * 保存版本号
     */
    public static boolean saveVersionName(String version) {
        return getFixedConfigEditor().putString("version_name", version).commit();
    }

    public static boolean saveUpdateCode(int updateCode) {
        return getFixedConfigEditor().putInt("updateCode", updateCode).commit();
    }

    public static boolean saveConfigKey(String configKey) {
        return getFixedConfigEditor().putString("config_key", configKey).commit();
    }

    public static boolean saveVersionKey(String versionKey) {
        return getFixedConfigEditor().putString("version_key", versionKey).commit();
    }

    /**
     * Returns 1 when no code was ever stored; clearFixedConfig carries the stored value across a
     * wipe.
     */
    public static int getUpdateCode() {
        return getFixedConfigPrefs().getInt("updateCode", 1);
    }

    public static boolean saveLangType(String langType) {
        return getFixedConfigEditor().putString("lang_type", langType).commit();
    }

    public static SharedPreferences getFixedConfigPrefs() {
        return UserApplication.getAppContext().getSharedPreferences(fixedConfigPrefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getFixedConfigEditor() {
        SharedPreferences prefs = UserApplication.getAppContext().getSharedPreferences(fixedConfigPrefsName, Context.MODE_PRIVATE);
        return prefs.edit();
    }

    /**
     * 反回用户名
     */
    public static String getUserName() {
        return getUserInfoPrefs().getString("userName", "");
    }

    public static String getUserId() {
        return getUserInfoPrefs().getString("userId", "");
    }

    public static String getRealName() {
        return getUserInfoPrefs().getString("realName", "");
    }

    /**
     * A missing or empty value returns "" without decrypting; otherwise the text is decrypted with
     * the constant used by saveShopCommand.
     */
    public static String getShopCommand() {
        String command = getUserInfoPrefs().getString("shopCommand", "");
        if (StringUtils.isEmpty(command)) {
            return "";
        } else {
            String key = "DES_KEY_PLACEHOLDER";
            return DesUtils.decryptDesBase64(key, command);
        }
    }

    public static String getUpdateShopCommand() {
        String command = getUserInfoPrefs().getString("updateShopCommand", "");
        if (StringUtils.isEmpty(command)) {
            return "";
        } else {
            String key = "DES_KEY_PLACEHOLDER";
            return DesUtils.decryptDesBase64(key, command);
        }
    }

    public static String getUpdateTime() {
        return getUserInfoPrefs().getString("update_time", "");
    }

    public static String getRelationId() {
        return getUserInfoPrefs().getString("relation_id", "");
    }

    /**
     * Reads "sysId", which saveLoginUser fills from the user's sys id; "0" is returned before any
     * login.
     */
    public static String getShopSysId() {
        return getUserInfoPrefs().getString("sysId", "0");
    }

    public static String getShopSysName() {
        return getUserInfoPrefs().getString("shopSysName", "店家");
    }

    public static String getGetuiClientId() {
        return getUserInfoPrefs().getString("getui_client_id", "");
    }

    public static String getVersionName() {
        return getFixedConfigPrefs().getString("version_name", "");
    }

    public static String getVersionKey() {
        return getFixedConfigPrefs().getString("version_key", "");
    }

    public static String getShopSysLogo() {
        return getUserInfoPrefs().getString("shopSysLogo", "");
    }

    public static String getShopLogoPath() {
        return getUserInfoPrefs().getString("shopLogoPath", "");
    }

    public static String getConfig() {
        return getFixedConfigPrefs().getString("config", "");
    }

    public static String getFixedConfig() {
        return getFixedConfigPrefs().getString("fixedConfig", "");
    }

    public static String getConfigKey() {
        return getFixedConfigPrefs().getString("config_key", "");
    }

    /**
     * A missing value yields "SYS", and the result is always upper-cased, so a stored "en" comes
     * back as "EN".
     */
    public static String getLangType() {
        String langType = Objects.requireNonNull(getFixedConfigPrefs().getString("lang_type", "SYS"));
        return langType.toUpperCase();
    }

    /**
     * Written by both saveLoginUser and saveSession and removed by logout.
     */
    public static String getSessionId() {
        return getUserInfoPrefs().getString("sessionId", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void clearUserInfo() {
        getUserInfoEditor().clear().commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void clearFixedConfig() {
        // Reads the version key and update code before the clear so they can be written back; read
        // afterwards, they would be "" and 1.
        String versionKey = getVersionKey();
        int updateCode = getUpdateCode();
        getFixedConfigEditor().clear().commit();
        saveVersionKey(versionKey);
        saveUpdateCode(updateCode);
    }

    /**
     * Updates only the session id and user id, leaving the other user fields as they are;
     * concatenation with "" turns a null id into the text "null", and the commit result is
     * discarded.
     */
    public static void saveSession(LoginUser user) {
        SharedPreferences.Editor ed = getUserInfoEditor();
        ed.putString("sessionId", "" + user.getSession_id());
        ed.putString("userId", "" + user.getUser_id());
        ed.commit();
    }

    /**
     * Reset to false by showUpdateActivity; when true and a version key is already held in memory,
     * it stops a non-forced update from opening UpdateActivity.
     */
    public static boolean isLaterUpdate() {
        return getFixedConfigPrefs().getBoolean("laterUpdate", false);
    }

    public static boolean setLaterUpdate(boolean isLaterUpdate) {
        return getFixedConfigEditor().putBoolean("laterUpdate", isLaterUpdate).commit();
    }

    /**
     * Plays the same part as laterUpdate in applyFixedConfig: either flag suppresses a non-forced
     * prompt once a version key is known.
     */
    public static boolean isBackstageUpdate() {
        return getFixedConfigPrefs().getBoolean("backstageUpdate", false);
    }

    public static boolean setBackstageUpdate(boolean isBackstageUpdate) {
        return getFixedConfigEditor().putBoolean("backstageUpdate", isBackstageUpdate).commit();
    }

    /**
     * Written only by setForciblyUpdate, which applyFixedConfig calls whenever the server config
     * carries a version.
     */
    public static boolean isForciblyUpdate() {
        return getFixedConfigPrefs().getBoolean("forciblyUpdate", false);
    }


    /**
     * Defaults to true; it lives in the user file, so logout resets it to true.
     */
    public static boolean isImageType() {
        return getUserInfoPrefs().getBoolean("isImageType", true);
    }


    public static boolean setImageType(boolean imageType) {
        return getUserInfoPrefs().edit().putBoolean("isImageType", imageType).commit();
    }

    /**
     * 版本更新
     */
    public static boolean isVersionUpdateEnabled() {
        // Kept in its own "isVersionUpdate" file so clearUserInfo and clearFixedConfig never reset
        // it; it defaults to true, which makes UserApplication.onCreate run logout once and then
        // turn it off.
        return UserApplication.getAppContext()
                .getSharedPreferences("isVersionUpdate", Context.MODE_PRIVATE)
                .getBoolean("isVersionUpdate", true);
    }

    public static boolean setVersionUpdateEnabled(boolean isVersionUpdate) {
        SharedPreferences prefs = UserApplication.getAppContext().getSharedPreferences("isVersionUpdate", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("isVersionUpdate", isVersionUpdate);
        return ed.commit();
    }


    /**
     * Whether the quantity format is anything other than "1".
     */
    public static boolean hasCustomQuantityFormat() {
        // Reads ConfigManager's config rather than the JSON stored here; any value except the
        // exact string "1" counts as custom, so "2" and "1.0" both return true.
        Config config = ConfigManager.getConfig();
        return !config.getQuantity_format().equals("1");

    }


    /**
     * 登录是否记住用户名
     */
    public static boolean isRememberUserName() {
        // Stored in the user file, so logout resets it to false.
        return getUserInfoPrefs().getBoolean("remeberUserName", false);
    }

    public static boolean setRememberUserName(boolean isRemeber) {
        return getUserInfoEditor().putBoolean("remeberUserName", isRemeber).commit();
    }

    /**
     * The "URL" file is separate from both cleared files, so stored URLs survive logout.
     */
    public static boolean saveChangeUserUrl(String url) {
        SharedPreferences prefs = UserApplication.getAppContext().getSharedPreferences("URL", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("change_user_url", url);
        return ed.commit();
    }

    public static boolean saveChangeAppUrl(String url) {
        SharedPreferences prefs = UserApplication.getAppContext().getSharedPreferences("URL", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("change_app_url", url);
        return ed.commit();
    }

    public static String getChangeUserUrl() {
        SharedPreferences prefs = UserApplication.getAppContext().getSharedPreferences("URL", Context.MODE_PRIVATE);
        return prefs.getString("change_user_url", "");
    }

    public static String getChangeAppUrl() {
        SharedPreferences prefs = UserApplication.getAppContext().getSharedPreferences("URL", Context.MODE_PRIVATE);
        return prefs.getString("change_app_url", "");
    }

    public static String getCurrencySymbol() {
        // A space is always appended, so a stored "€" returns "€ " and nothing stored returns " ".
        return getUserInfoPrefs().getString("currency_symbol", "") + " ";
    }

    /**
     * Converts the config's currency code with currencyCodeToSymbol before storing, so readers get
     * the symbol rather than the code.
     */
    public static void saveCurrencySymbol(FixedConfig config) {
        SharedPreferences.Editor ed = getUserInfoEditor();
        ed.putString("currency_symbol", currencyCodeToSymbol(config.getConfig().getCurrency()));
        ed.commit();
    }

    /**
     * Accepts either a letter code or its numeric alias "1" to "5". Matching is exact and
     * case-sensitive, so "usd" or "6" gives "". USD and HKD both map to "$".
     */
    public static String currencyCodeToSymbol(String currencyCode) {
        if (TextUtils.isEmpty(currencyCode)) return "";
        String s = "";
        if (currencyCode.equals("RMB") || currencyCode.equals("1")) {
            s = "￥";
        } else if (currencyCode.equals("EUR") || currencyCode.equals("2")) {
            s = "€";
        } else if (currencyCode.equals("USD") || currencyCode.equals("3")) {
            s = "$";
        } else if (currencyCode.equals("GBP") || currencyCode.equals("4")) {
            s = "£";
        } else if (currencyCode.equals("HKD") || currencyCode.equals("5")) {
            s = "$";
        }
        return s;
    }

    /**
     * Compares the server version name saved by saveVersionName with the installed version name,
     * one dot-separated part at a time as integers. For example, "1.2.10" against "1.2.9" differs
     * by 1 at the third part, so the result is true. A non-numeric part makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static boolean isVersionNewer() {
        String versionName = getVersionName();
        String appVersionName = AppInfoUtil.getVersionName(UserApplication.getAppContext());
        boolean isVersionNewer = false;
        // An empty stored name, or an exact string match, returns false without parsing.
        if (!StringUtils.isEmpty(versionName) && !versionName.equals(appVersionName)) {
            String[] versionNames = versionName.split("\\.");
            String[] appVersionNames = appVersionName.split("\\.");
            int length = Math.min(versionNames.length, appVersionNames.length);
            int result = 0;
            int n = 0;
            // Stops at the first part that differs; n then points at that part, or at the end of
            // the shorter array when all common parts match.
            for (; n < length; n++) {
                result = Integer.parseInt(versionNames[n]) - Integer.parseInt(appVersionNames[n]);
                if (result != 0) break;
            }
            if (result == 0) {
                // Common parts are equal: the longer version wins if it has a non-zero extra part
                for (int i = n; i < versionNames.length; i++) {
                    // "1.2.1" against "1.2" reaches here with n at 2 and returns true, because the
                    // extra part 1 is positive.
                    if (Integer.parseInt(versionNames[i]) > 0) {
                        return true;
                    }
                }
                // Trailing zeros count as equal: "1.2" against "1.2.0" finds no positive extra
                // part on either side and falls through to false.
                for (int i = n; i < appVersionNames.length; i++) {
                    if (Integer.parseInt(appVersionNames[i]) > 0) {
                        return false;
                    }
                }
            } else if (result > 0) {
                isVersionNewer = true;
            }
        }
        return isVersionNewer;
    }

    /**
     * 保存服务器版本
     */
    public static boolean applyFixedConfig(FixedConfig fixedConfig, String saveText) {
        // A null config returns false and writes nothing.
        if (fixedConfig == null) {
            return false;
        }
        boolean hasUpdate = false;
        // The whole FixedConfig is stored as JSON before any of its fields is examined.
        saveFixedConfig(JsonParser.createJson(fixedConfig));

        if (fixedConfig.getConfig() != null) {
            saveConfig(JsonParser.createJson(fixedConfig.getConfig()));
            // The Config is also published through the static UserApplication.config and posted on
            // the default EventBus, so subscribers receive the new object.
            UserApplication.config = fixedConfig.getConfig();
            saveCurrencySymbol(fixedConfig);
            org.greenrobot.eventbus.EventBus.getDefault().post(fixedConfig.getConfig());
        }
        if (fixedConfig.getVersion() != null) {
            // Must be saved before isVersionNewer runs below, because that method reads the stored
            // version name rather than this argument.
            saveVersionName(fixedConfig.getVersion().getVersion_number());
        }
        if (!TextUtils.isEmpty(fixedConfig.getConfig_key())) {
            saveConfigKey(fixedConfig.getConfig_key());
        }

        if (fixedConfig.getVersion() != null) {

            long fileSize = fixedConfig.getVersion().getFile_size();
            if (isVersionNewer()) { //需要更新

                // A forced update (flag 1) always opens the update screen and sets forciblyUpdate.
                if (fixedConfig.getVersion().getForced_update() == 1) { //强制更新
                    setForciblyUpdate(true);
                    showUpdateActivity(fixedConfig, fileSize);
                } else {
                    setForciblyUpdate(false);
                    // UserApplication.versionKey still holds the previous key here, because the
                    // new one is stored only after this block; with no key yet, the prompt is
                    // shown even if laterUpdate or backstageUpdate is set.
                    if (StringUtils.isEmpty(UserApplication.versionKey) || (!isLaterUpdate() && !isBackstageUpdate())) {
                        //将要更新或者不是后台更新
                        showUpdateActivity(fixedConfig, fileSize);
                    }
                }
                // Reports an update whenever the server version is newer, whether or not the
                // screen was shown.
                hasUpdate = true;
            } else {
                setForciblyUpdate(false);
            }
        }
        // An empty version key leaves both the in-memory key and the stored key unchanged.
        if (!TextUtils.isEmpty(fixedConfig.getVersion_key())) {
            UserApplication.versionKey = fixedConfig.getVersion_key();
            saveVersionKey(fixedConfig.getVersion_key());
        }
        return hasUpdate;
    }

    public static boolean setForciblyUpdate(boolean isForciblyUpdate) {
        return getFixedConfigEditor().putBoolean("forciblyUpdate", isForciblyUpdate).commit();
    }

    /**
     * Packs the forced flag, download link and version key into the bundle that UpdateActivity
     * receives.
     */
    private static void showUpdateActivity(FixedConfig fixedConfig, long fileSize) {
        Bundle bundle = new Bundle();
        bundle.putInt("isForced", fixedConfig.getVersion().getForced_update());
        bundle.putString("download_link", fixedConfig.getVersion().getDownload_link());
        bundle.putString("version_key", fixedConfig.getVersion_key());
        // Skips the launch when an UpdateActivity is already on ActivityStack, so no second copy
        // opens; it starts as a new task because only the application context is available here.
        if (!ActivityStack.getInstance().containsActivity(UpdateActivity.class))
            LoginNavigator.startNewTaskActivity(UserApplication.getAppContext(), UpdateActivity.class, bundle);

        // Both deferral flags are reset even when the launch was skipped, so the next non-forced
        // update prompts again unless one of them is set anew.
        setLaterUpdate(false);
        setBackstageUpdate(false);
    }

    @SuppressLint("ApplySharedPref")
    public static void logout() {
        // Client id and language are read before the clears and written back afterwards, so they
        // are the only user-level values to survive. The language comes back upper-cased,
        // defaulting to "SYS".
        String clientId = AppPreferences.getGetuiClientId();
        String langType = AppPreferences.getLangType();
        clearUserInfo();
        clearFixedConfig();
        saveLangType(langType);
        saveGetuiClientId(clientId);
    }
}
