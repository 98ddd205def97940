/*
 * Handles the product-detail reply that ProductSkuPresenter.loadProduct requests, and fills the
 * presenter's product or closes the popup. Status 999 starts auto login, and
 * RetryProductInfoCallback then calls loadProduct again with the same id. Status 1 stores the
 * product tagged with the current shop and user ids, then shows it or reports that it was removed.
 * Other statuses, parse failures and network failures clear storages and call hideWindow(false).
 */
package com.torritor.mixture.presenter;

import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.product.ProductInfo;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;

import java.util.List;

/**
 * 商品详情加载回调
 */
class ProductInfoCallback implements NetCallBack {
    final ProductSkuPresenter presenter;
    final String productId;

    ProductInfoCallback(ProductSkuPresenter presenter, String productId) {
        this.presenter = presenter;
        this.productId = productId;
    }

    @Override
    public void onFail(Throwable throwable) {
        presenter.fragment.dismissLoading();
        presenter.storages.clear();
        presenter.fragment.hideWindow(false);
    }

    @Override
    public void onSuccess(String s) {
        ProductInfo info = JsonParser.parserJson(s, ProductInfo.class);
        if (info != null) {
            if (info.getStatus() == 999) {
                // The loading indicator stays up here; the reloaded request or the retry's failure
                // path dismisses it.
                LoginNavigator.autoLogin(presenter.fragment.getActivity(), false, new RetryProductInfoCallback(this));

            } else {
                if (info.getStatus() == 1) {
                    presenter.product = info.getRs();
                    presenter.product.setSystem_id(AppPreferences.getShopSysId());
                    presenter.product.setUser_id(AppPreferences.getUserId());
                    List<SaleStorage> list = presenter.product.getSale_storage();
                    // A product that is not pre-sale counts as removed if shelf is "0",
                    // sale_storage is empty or to_hide is "2". A pre-sale product (is_pre_sell not
                    // 0) skips these checks.
                    if (presenter.product.getIs_pre_sell() == 0 && ("0".equals(presenter.product.getShelf()) || list.isEmpty() || "2".equals(presenter.product.getTo_hide()))) {
                        //预售品不用判断是否上下架和隐藏，false 则是非预售品正常控制
                        ToastUtils.showToast(LangUtils.getLangByKey("product_has_been_removed"));
                        presenter.storages.clear();
                        presenter.fragment.hideWindow(false);
                    } else {
                        presenter.showProduct(list);
                    }

                } else {
                    presenter.storages.clear();
                    presenter.fragment.hideWindow(false);
                }
                // The server's info text is toasted after both outcomes, so a removed product
                // shows two toasts in a row.
                ToastUtils.showToast(info.getInfo());
                presenter.fragment.dismissLoading();
            }

        } else {
            presenter.fragment.dismissLoading();
            presenter.storages.clear();
            presenter.fragment.hideWindow(false);
        }
    }
}
