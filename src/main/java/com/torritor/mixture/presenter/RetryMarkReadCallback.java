/*
 * Once auto login succeeds it sends the same mark-read request again through the presenter; a
 * failed login only dismisses the loading indicator.
 */
package com.torritor.mixture.presenter;

import com.torritor.mixture.net.NetCallBack;

class RetryMarkReadCallback implements NetCallBack {
    final MarkReadCallback callback;

    RetryMarkReadCallback(MarkReadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(Throwable throwable) {
        callback.presenter.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        callback.presenter.markRead(callback.id);
    }
}
