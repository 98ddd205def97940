/*
 * Holds the ReadStatusCallBack whose mark-read request must be repeated.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.net.NetCallBack;

/**
 * After a successful re-login, repeats the mark-read request for the same order; a failed login
 * only stops the loading indicator.
 */
class ReadStatusRetryCallBack implements NetCallBack {
    /**
     * Gives both the activity and the order id used by the repeated request.
     */
    final ReadStatusCallBack readStatusCallBack;

    ReadStatusRetryCallBack(ReadStatusCallBack readStatusCallBack) {
        this.readStatusCallBack = readStatusCallBack;
    }

    @Override
    public void onFail(Throwable throwable) {
        readStatusCallBack.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        readStatusCallBack.activity.markOrderRead(readStatusCallBack.orderId);
    }
}
