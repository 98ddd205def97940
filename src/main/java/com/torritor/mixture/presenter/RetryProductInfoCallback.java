package com.torritor.mixture.presenter;

import com.torritor.mixture.net.NetCallBack;

/**
 * Re-runs loadProduct with the same id once auto-login succeeds. That call shows loading again.
 */
class RetryProductInfoCallback implements NetCallBack {
    final ProductInfoCallback outer;

    RetryProductInfoCallback(ProductInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFail(Throwable throwable) {
        outer.presenter.fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        outer.presenter.loadProduct(outer.productId);
    }
}
