/*
 * Completes the auto-login retry: after a successful login it repeats loadData with the original
 * refresh flag, and on failure it only hides the loading indicator.
 */
package com.torritor.mixture.fragment;

import com.torritor.mixture.net.NetCallBack;

class ProductClassRetryCallback implements NetCallBack {

    final ProductClassLoadCallback loadCallback;

    ProductClassRetryCallback(ProductClassLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onFail(Throwable t) {
        loadCallback.fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String tag) {
        loadCallback.fragment.loadData(loadCallback.refresh);
    }
}
