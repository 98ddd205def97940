/*
 * Handles the reply to the shop-code login sent by ShopSelectActivity.loginByPassword. When the
 * parsed LoginUserInfo has status 1, it opens HomeActivity and stores the session, the shop code
 * and, when present, the fixed config. A status of 999 passes to LoginRetryCallback, which sends
 * the login again with the same code.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.LoginUserInfo;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;

class LoginCallback implements NetCallBack {
    final ShopSelectActivity activity;
    /**
     * The code the user typed or scanned, kept so it can be stored on success and reused by the
     * retry.
     */
    final String shopCommand;

    LoginCallback(ShopSelectActivity activity, String shopCommand) {
        this.activity = activity;
        this.shopCommand = shopCommand;
    }

    @Override
    public void onSuccess(String result) {
        LoginUserInfo loginForUserInfo = JsonParser.parserJson(result, LoginUserInfo.class);
        if (loginForUserInfo != null) {
            // status 999: log in again, then retry
            if (loginForUserInfo.getStatus() == 999) {
                LoginNavigator.autoLogin(this.activity.context, false, new LoginRetryCallback(this));
            } else {
                if (loginForUserInfo.getStatus() == 1) {
                    LoginNavigator.launchActivity(this.activity.context, HomeActivity.class);
                    AppPreferences.saveSession(loginForUserInfo.getData().getLogin_user());
                    AppPreferences.saveShopCommand(this.shopCommand);
                    // Config values are replaced only when the reply carries a fixed config, and
                    // ConfigManager.clearConfig runs before the new currency symbol, config,
                    // config key and version key are saved.
                    if (loginForUserInfo.getFixed_config() != null) {
                        ConfigManager.clearConfig();
                        AppPreferences.saveCurrencySymbol(loginForUserInfo.getFixed_config());
                        AppPreferences.saveConfig(JsonParser.createJson(loginForUserInfo.getFixed_config().getConfig()));
                        AppPreferences.saveConfigKey(loginForUserInfo.getFixed_config().getConfig_key());
                        AppPreferences.saveVersionKey(loginForUserInfo.getFixed_config().getVersion_key());
                    }
                }
                // Every status other than 999 shows the server's message, so a wrong code still
                // gets feedback while the loading indicator closes.
                ToastUtils.showToast(loginForUserInfo.getInfo());
                this.activity.dismissLoading();
            }
        } else {
            // An unparsable reply ends loading without any message.
            this.activity.dismissLoading();
        }
    }

    @Override
    public void onFail(Throwable caught) {
        this.activity.dismissLoading();
    }
}
