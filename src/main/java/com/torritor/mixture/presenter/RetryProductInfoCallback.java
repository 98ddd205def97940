/*
 * Once auto login succeeds it reloads the same product through ProductSkuPresenter.loadProduct; a
 * failed login only dismisses the fragment's loading indicator.
 */
package com.torritor.mixture.presenter;

import com.torritor.mixture.net.NetCallBack;

class RetryProductInfoCallback implements NetCallBack {
    final ProductInfoCallback callback;

    RetryProductInfoCallback(ProductInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(Throwable throwable) {
        callback.presenter.fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        callback.presenter.loadProduct(callback.productId);
    }
}
