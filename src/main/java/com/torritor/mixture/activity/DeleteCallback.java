/*
 * Handles the server reply to a shop delete request started by ShopSelectActivity.deleteShop. The
 * reply is parsed as NoData. A status of 999 hands off to DeleteRetryCallback, which resends the
 * same delete. Any other status shows the server's message and ends the loading state.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.entity.NoData;
import com.torritor.mixture.entity.ShopInfo;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;

class DeleteCallback implements NetCallBack {
    final ShopSelectActivity activity;
    final ShopInfo info;

    DeleteCallback(ShopSelectActivity activity, ShopInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(String data) {
        NoData noData = JsonParser.parserJson(data, NoData.class);
        if (noData != null) {
            // status 999: log in again, then retry
            if (noData.getStatus() == 999) {
                // The loading indicator stays visible here, and DeleteRetryCallback later either
                // resends the delete or dismisses it.
                LoginNavigator.autoLogin(this.activity.context, false, new DeleteRetryCallback(this));
            } else {
                if (noData.getStatus() == 1) {
                    // On status 1 the shop leaves the list, and the stored order is rewritten from
                    // the shortened list before the grid redraws.
                    this.activity.shopList.remove(this.info);
                    this.activity.saveShopList();
                    this.activity.adapter.notifyDataSetChanged();
                }
                ToastUtils.showToast(noData.getInfo());
                this.activity.dismissLoading();
            }
        } else {
            // An unparsable reply ends loading without any message.
            this.activity.dismissLoading();
        }
    }

    @Override
    public void onFail(Throwable caught) {
        this.activity.dismissLoading();
    }
}
