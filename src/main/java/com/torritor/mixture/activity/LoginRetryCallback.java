/*
 * Runs after the automatic login that LoginCallback starts: success sends the shop-code login
 * again with the same code, and failure ends the loading state.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.net.NetCallBack;

class LoginRetryCallback implements NetCallBack {
    final LoginCallback loginCallback;

    LoginRetryCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public void onSuccess(String result) {
        this.loginCallback.activity.loginByPassword(this.loginCallback.shopCommand);
    }

    @Override
    public void onFail(Throwable caught) {
        this.loginCallback.activity.dismissLoading();
    }
}
