/*
 * Builds every server endpoint as a base address plus a fixed "/Controller/action" suffix. Each
 * getter reads its base again on each call, so a debug address saved through setDebugUserUrl or
 * setDebugAppUrl takes effect on the next URL that is built, with no restart. Bases are always cut
 * back to no trailing slash before the suffix is added, so no "//" appears. Pictures use only the
 * scheme, host and port of the app base.
 */
package com.torritor.mixture.net;

import android.text.TextUtils;

import com.torritor.gioya.R;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.application.UserApplication;

/**
 * Addresses of the shop server. Each endpoint is its base address (the api.php entry point)
 * followed by "/Controller/action"; parameters go after it as "/key/value" pairs, added by the
 * callers and by NetManager (the shared session pairs).
 * <p>
 * Two bases: the user base serves account, login and shop-entry calls, the app base the shop's
 * own calls. Both come from the setting R.string.shop_server_url unless the debug screen has
 * saved its own address for them.
 */
public class AppUrl {

    /**
     * The resource is read on every call rather than cached, and trailing slashes are removed the
     * same way as for debug values.
     */
    private static String getDefaultUrl() {
        return trimSlash(UserApplication.getAppContext().getString(R.string.shop_server_url));
    }

    /**
     * Removes all trailing slashes, not just one. "base//" becomes "base", and a value made only
     * of slashes, such as "/", becomes "".
     */
    private static String trimSlash(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Base for account, login and shop-entry calls; the debug choice wins when one is saved.
     */
    public static String getUserUrl() {
        // TextUtils.isEmpty treats null and "" alike, so a debug address that was never saved or
        // was cleared falls back to the configured one.
        String url = AppPreferences.getChangeUserUrl();
        return TextUtils.isEmpty(url) ? getDefaultUrl() : trimSlash(url);
    }

    /**
     * Base for the shop's calls (products, orders, addresses, messages).
     */
    private static String getAppUrl() {
        String url = AppPreferences.getChangeAppUrl();
        return TextUtils.isEmpty(url) ? getDefaultUrl() : trimSlash(url);
    }

    /**
     * Saved and used for the user base until changed again; an empty value returns to the
     * configured address.
     */
    public static void setDebugUserUrl(String url) {
        // Nothing is trimmed here. getUserUrl trims on read, so a saved trailing slash is
        // harmless.
        AppPreferences.saveChangeUserUrl(url);
    }

    public static void setDebugAppUrl(String url) {
        AppPreferences.saveChangeAppUrl(url);
    }

    /**
     * Root of the server (scheme://host[:port]) that serves pictures; callers append pics_path
     * (which starts with "/") and the file name.
     */
    public static String getPicUrl() {
        String url = getAppUrl();
        int scheme = url.indexOf("://");
        // Starting after "://" skips its two slashes. With no scheme the search starts at 0, and
        // with no slash after the host the whole base is returned.
        int path = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        return path < 0 ? url : url.substring(0, path);
    }

    // ---- account, login and shop entry (user base) ----

    public static String getLoginUrl() {
        // NetManager.login posts user_name and password here together with is_android and
        // get_config.
        return getUserUrl() + "/Login/login";
    }

    /**
     * GET; enters the shop of the current session and answers login_user and fixed_config.
     */
    public static String getIntoShopUrl() {
        return getUserUrl() + "/Login/intoShop";
    }

    /**
     * POST; answers the shops of the logged-in account under "list" (ShopList).
     */
    public static String getShopListUrl() {
        return getUserUrl() + "/Login/shopList";
    }

    public static String getDeleteShopUrl() {
        return getUserUrl() + "/Login/deleteShop";
    }

    /**
     * GET; callers append /mobile/.../mobile_type/...[/type/resetPassword][/country_code/...].
     */
    public static String getCodeUrl() {
        return getUserUrl() + "/Register/code";
    }

    public static String getRegisterUrl() {
        return getUserUrl() + "/Register/register";
    }

    public static String getResetPasswordUrl() {
        return getUserUrl() + "/Register/resetPassword";
    }

    public static String getWaitAuditClientAddUrl() {
        return getUserUrl() + "/Client/applyCode";
    }

    public static String getRetrieveCommandAddUrl() {
        return getUserUrl() + "/Client/retrieveCommand";
    }

    public static String getUserInfoUrl() {
        return getUserUrl() + "/User/info";
    }

    // ---- shop (app base) ----

    /**
     * GET; ends with the key so that callers append the relation id directly.
     */
    public static String getShopLogoUrl() {
        // The trailing slash is there on purpose, so a relation id of 12 gives
        // ".../Shop/logo/relation_id/12".
        return getAppUrl() + "/Shop/logo/relation_id/";
    }

    /**
     * From here on every endpoint uses getAppUrl, so a debug app base moves these calls while
     * login and account calls stay on the user base.
     */
    public static String getHomeRecommendUrl() {
        return getAppUrl() + "/Product/recommend";
    }

    public static String getProductListUrl() {
        return getAppUrl() + "/Product/list";
    }

    public static String getProductClassUrl() {
        return getAppUrl() + "/Product/classes";
    }

    /**
     * GET; callers append /id/... or /barcode/....
     */
    public static String getProductInfoUrl() {
        return getAppUrl() + "/Product/info";
    }

    public static String getProductCollectionUrl() {
        return getAppUrl() + "/Product/collect";
    }

    public static String getCheckProductStatusUrl() {
        return getAppUrl() + "/Order/checkStock";
    }

    public static String getOrderAddUrl() {
        return getAppUrl() + "/Order/add";
    }

    public static String getOrderListUrl() {
        return getAppUrl() + "/Order/list";
    }

    /**
     * GET; callers append /id/...[/out_of_stock/1].
     */
    public static String getOrderInfoUrl() {
        return getAppUrl() + "/Order/info";
    }

    /**
     * GET; callers append /id/....
     */
    public static String getOrderDeleteUrl() {
        return getAppUrl() + "/Order/delete";
    }

    public static String getOrderReadUrl() {
        return getAppUrl() + "/Order/read";
    }

    public static String getOrderMessagesListUrl() {
        return getAppUrl() + "/Order/messages";
    }

    public static String getPushMessageListUrl() {
        return getAppUrl() + "/Message/list";
    }

    public static String getAddressListUrl() {
        return getAppUrl() + "/Address/list";
    }

    public static String getAddressNewUrl() {
        return getAppUrl() + "/Address/add";
    }

    /**
     * POST; callers append /id/....
     */
    public static String getAddressUpdateUrl() {
        return getAppUrl() + "/Address/update";
    }

    /**
     * GET; callers append /id/....
     */
    public static String getAddressEditUrl() {
        return getAppUrl() + "/Address/edit";
    }

    /**
     * GET; callers append /id/....
     */
    public static String getAddressDeleteUrl() {
        return getAppUrl() + "/Address/delete";
    }

    public static String getCountryListUrl() {
        return getAppUrl() + "/Country/list";
    }
}
