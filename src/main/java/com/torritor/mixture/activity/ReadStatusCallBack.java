/*
 * Handles the reply to the read-mark request from OutOfStockActivity.markOrderRead. A network
 * failure or an unparsable reply just hides the loading indicator. Status 999 starts autoLogin
 * with a ReadStatusRetryCallBack holding this callback. Status 1 makes the activity load the
 * order.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.entity.OrderReadStatusInfo;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LoginNavigator;

class ReadStatusCallBack implements NetCallBack {
    final OutOfStockActivity activity;
    final String orderId;

    ReadStatusCallBack(OutOfStockActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onFail(Throwable throwable) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        OrderReadStatusInfo orderReadStatusInfo = JsonParser.parserJson(response, OrderReadStatusInfo.class);
        if (orderReadStatusInfo != null) {
            if (orderReadStatusInfo.getStatus() == 999) {
                // Loading is not dismissed on this branch; the activity is left untouched while
                // login runs.
                LoginNavigator.autoLogin(activity, false, new ReadStatusRetryCallBack(this));
            } else {
                if (orderReadStatusInfo.getStatus() == 1) {
                    activity.loadOrderInfo();
                }
                activity.dismissLoading();
            }
        } else {
            activity.dismissLoading();
        }

    }
}
