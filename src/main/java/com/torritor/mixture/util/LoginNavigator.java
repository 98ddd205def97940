/*
 * Wraps the shop-command login request, the local logout and the product favourite toggle, and
 * starts screens with consistent intent flags. Both login paths send the same form through
 * postLogin, treat an answer as a login only when isLoggedIn accepts it, and then store the
 * session through saveLogin before calling back. A status of 999 from the favourite request
 * triggers a silent autoLogin followed by a repeat of that request. All results reach the caller
 * through a single NetCallBack: onSuccess with the raw answer text, or onFail with a Throwable.
 */
package com.torritor.mixture.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.InfoItemActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.LoginUserInfo;
import com.torritor.mixture.entity.NoData;
import com.torritor.mixture.entity.language.FixedConfig;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shop-command login, logout, the favourite toggle of product lists, and the ways screens are
 * opened.
 */
public class LoginNavigator {

    /**
     * Logs in again with the stored shop command, as the fixed user "buyer", after the server
     * answered 999 (session expired) or before a screen opened from outside loads its data. On
     * status 1 the new session and config are saved and cb.onSuccess gets the answer; every other
     * outcome, including a missing command, goes to cb.onFail.
     *
     * @param showInfo whether the server's message is shown as a toast; the silent re-login after
     *                 a 999 answer passes false
     */
    public static void autoLogin(Context context, final boolean showInfo, final NetCallBack cb) {
        String shopCommand = AppPreferences.getShopCommand();
        // Without a stored command no request is sent, so the failure reaches cb immediately.
        if (StringUtils.isEmpty(shopCommand)) {
            cb.onFail(new IllegalStateException("No shop command is stored"));
            return;
        }
        postLogin(shopCommand, new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                LoginUserInfo info = JsonParser.parserJson(response, LoginUserInfo.class);
                // With showInfo true the message is shown even when the login is refused.
                if (info != null && showInfo) {
                    ToastUtils.showToast(info.getInfo());
                }
                if (isLoggedIn(info)) {
                    // The session is saved before cb.onSuccess runs, so the callback already finds
                    // the new login in AppPreferences.
                    saveLogin(info);
                    cb.onSuccess(response);
                } else {
                    cb.onFail(new IllegalStateException("Login refused: " + response));
                }
            }

            @Override
            public void onFail(Throwable error) {
                cb.onFail(error);
            }
        });
    }

    /**
     * Logs in with a typed or scanned shop command. The server's message is shown whatever the
     * answer. On status 1 the session, the command and the config are saved and cb.onSuccess gets
     * the answer; anything else goes to cb.onFail. When the answer carried a newer version and so
     * opened UpdateActivity (forced, or optional and not put off with "Later"), the command is kept
     * as the update shop command, which "Later" logs in with, and cb.onFail runs.
     */
    public static void loginWithPassword(Activity activity, final String shopCommand, final NetCallBack cb) {
        postLogin(shopCommand, new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                LoginUserInfo info = JsonParser.parserJson(response, LoginUserInfo.class);
                if (info != null) {
                    ToastUtils.showToast(info.getInfo());
                }
                if (isLoggedIn(info)) {
                    saveLogin(info);
                    // The session is already saved at this point, but the command is not stored as
                    // the regular shop command; only the update shop command keeps it.
                    if (AppPreferences.isVersionNewer() && !AppPreferences.isLaterUpdate()) {
                        AppPreferences.saveUpdateShopCommand(shopCommand);
                        cb.onFail(new IllegalStateException("Update first: " + response));
                        return;
                    }
                    // The command is written only after an accepted login, so a mistyped command
                    // never replaces the stored one.
                    AppPreferences.saveShopCommand(shopCommand);
                    cb.onSuccess(response);
                } else {
                    cb.onFail(new IllegalStateException("Login refused: " + response));
                }
            }

            @Override
            public void onFail(Throwable error) {
                cb.onFail(error);
            }
        });
    }

    /**
     * There is no logout request: the stored session, command and config are cleared (the
     * language, push client id and version key are kept), the screens are closed and the
     * shop-code login opens.
     */
    public static void logout(Activity activity, NetCallBack cb) {
        AppPreferences.logout();
        // The callback gets "" as its answer, and it runs before the login screen is started.
        cb.onSuccess("");
        Intent intent = new Intent(activity, GioyaLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so Back cannot
        // return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens the shop-code login in place of every open screen. The extras of the launching intent
     * (for example a tapped push) go along.
     */
    public static void redirectToLogin(Context context, Intent from) {
        Intent intent = new Intent(context, GioyaLoginActivity.class);
        copyExtras(from, intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the home screen in place of every open screen, with the extras of the launching intent
     * ("page", "type", push extras).
     *
     * @param isLoadData true right after a login, so the home screen loads at once; false makes it
     *                   log in again first
     */
    public static void openHomePage(Context context, Intent from, boolean isLoadData) {
        Intent intent = new Intent(context, HomeActivity.class);
        copyExtras(from, intent);
        // Written after the extras are copied, so this value overrides any "isLoadData" carried by
        // the launching intent.
        intent.putExtra("isLoadData", isLoadData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens an info item page with the extras of the launching intent ("daily_id", "type", push
     * extras).
     *
     * @param isLoadData true lets the page load at once; false makes it log in again first
     */
    public static void openInfoItemPage(Context context, Intent from, boolean isLoadData) {
        Intent intent = new Intent(context, InfoItemActivity.class);
        copyExtras(from, intent);
        intent.putExtra("isLoadData", isLoadData);
        // Unlike openHomePage, no CLEAR_TASK is added, so the page opens on top of the screens
        // already open.
        start(context, intent);
    }

    public static void launchActivity(Context context, Class<? extends Activity> target) {
        start(context, new Intent(context, target));
    }

    public static void launchActivityWithBundle(Context context, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void launchActivityForResult(Activity activity, Class<? extends Activity> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts an activity in a new task, as needed when starting from the application context.
     */
    public static void startNewTaskActivity(Context context, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds a product to the favourites, or removes it when isCollected is true. A 999 answer logs
     * in again and sends the same request. cb.onSuccess gets the answer only when the server
     * accepted the change (status 1); otherwise its message is shown and cb.onFail runs.
     */
    public static void updateProductCollection(final Context context, final String productId, final boolean isCollected, final NetCallBack cb) {
        Map<String, String> params = new HashMap<>();
        // A single product sent under an indexed key.
        params.put("product_id[0]", productId);
        // "cacel" is the server's spelling.
        params.put("type", isCollected ? "cacel" : "add");
        NetManager.doPost(AppUrl.getProductCollectionUrl(), params, new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                NoData result = JsonParser.parserJson(response, NoData.class);
                // An answer that cannot be parsed fails without a toast.
                if (result == null) {
                    cb.onFail(new IllegalStateException("Unreadable answer: " + response));
                } else if (result.getStatus() == 999) {
                    // After the silent re-login the request is sent again through this same
                    // method, so its answer goes through all of these checks again.
                    autoLogin(context, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String loginResponse) {
                            updateProductCollection(context, productId, isCollected, cb);
                        }

                        @Override
                        public void onFail(Throwable error) {
                            cb.onFail(error);
                        }
                    });
                } else if (result.getStatus() == 1) {
                    cb.onSuccess(response);
                } else {
                    ToastUtils.showToast(result.getInfo());
                    cb.onFail(new IllegalStateException("Collection change refused: " + response));
                }
            }

            @Override
            public void onFail(Throwable error) {
                cb.onFail(error);
            }
        });
    }

    /**
     * The same form as ShopSelectActivity.loginByPassword: the command is the password of the
     * fixed user "buyer".
     */
    private static void postLogin(String shopCommand, NetCallBack cb) {
        // Every field is a fixed string except the password. get_config is sent, and saveLogin
        // uses fixed_config only when the answer contains it.
        Map<String, String> args = new HashMap<>();
        args.put("is_buyer", "1");
        args.put("is_android", "1");
        args.put("user_name", "buyer");
        args.put("get_config", "1");
        args.put("password", shopCommand);
        NetManager.doPost(AppUrl.getLoginUrl(), args, cb);
    }

    private static boolean isLoggedIn(LoginUserInfo info) {
        // Status 1 is not enough on its own: an answer without data or login_user also counts as
        // refused.
        return info != null && info.getStatus() == 1 && info.getData() != null
                && info.getData().getLogin_user() != null;
    }

    /**
     * Saves the login user, as LoginActivity does, and, when the answer carries it, the config with
     * its keys and currency symbol.
     */
    private static void saveLogin(LoginUserInfo info) {
        AppPreferences.saveLoginUser(info.getData().getLogin_user());
        FixedConfig fixedConfig = info.getFixed_config();
        // The config key and version key are saved whenever fixed_config is present, even when it
        // carries no config body. The currency symbol and the config are saved only together with
        // that body.
        if (fixedConfig != null) {
            ConfigManager.clearConfig();
            if (fixedConfig.getConfig() != null) {
                AppPreferences.saveCurrencySymbol(fixedConfig);
                AppPreferences.saveConfig(JsonParser.createJson(fixedConfig.getConfig()));
            }
            AppPreferences.saveConfigKey(fixedConfig.getConfig_key());
            AppPreferences.saveVersionKey(fixedConfig.getVersion_key());
        }
    }

    private static void copyExtras(Intent from, Intent to) {
        // A null intent or one without extras adds nothing. Extras put on the target afterwards
        // replace copied ones with the same key.
        if (from != null && from.getExtras() != null) {
            to.putExtras(from.getExtras());
        }
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. Activity contexts keep the normal back stack.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
