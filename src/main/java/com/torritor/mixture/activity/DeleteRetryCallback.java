/*
 * Runs after the automatic login that DeleteCallback starts: a successful login resends the delete
 * for the same shop, and a failed one ends the loading state.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.net.NetCallBack;

class DeleteRetryCallback implements NetCallBack {
    final DeleteCallback deleteCallback;

    DeleteRetryCallback(DeleteCallback callback) {
        this.deleteCallback = callback;
    }

    @Override
    public void onSuccess(String result) {
        this.deleteCallback.activity.deleteShop(this.deleteCallback.info);
    }

    @Override
    public void onFail(Throwable caught) {
        this.deleteCallback.activity.dismissLoading();
    }
}
