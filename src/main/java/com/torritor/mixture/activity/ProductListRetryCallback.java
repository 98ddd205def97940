/*
 * Holds the ProductListCallback whose request must be repeated, and reuses its keyword, newSearch
 * flag and activity once login ends.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.net.NetCallBack;

/**
 * Repeats the request that came back with status 999 once auto-login completes.
 */
class ProductListRetryCallback implements NetCallBack {
  /**
   * Source of the activity and the search parameters for the repeated request.
   */
  final ProductListCallback callback;

  ProductListRetryCallback(ProductListCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onFail(Throwable ex) {
    // If login fails, only the loading indicator is dismissed.
    callback.searchActivity.dismissLoading();
  }

  @Override
  public void onSuccess(String result) {
    // request the same page again
    callback.searchActivity.pageNumber = callback.searchActivity.pageNumber - 1;
    callback.searchActivity.requestProducts(callback.keyword, callback.newSearch);
  }
}
