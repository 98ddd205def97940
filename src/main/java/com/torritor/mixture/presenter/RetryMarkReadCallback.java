package com.torritor.mixture.presenter;

import com.torritor.mixture.net.NetCallBack;

/**
 * Runs after auto-login succeeds and repeats markRead with the same id, which shows loading again.
 */
class RetryMarkReadCallback implements NetCallBack {
    final MarkReadCallback outer;

    RetryMarkReadCallback(MarkReadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFail(Throwable throwable) {
        outer.presenter.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        outer.presenter.markRead(outer.id);
    }
}
