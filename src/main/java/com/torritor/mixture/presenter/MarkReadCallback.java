/*
 * Handles the reply to an order mark-read request that OrderMessagePresenter.markRead sends.
 * Status 999 starts auto login with a RetryMarkReadCallback, which sends the same request again.
 * Status 1 either reloads the list and sets HomeActivity.orderMessagesAllRead when id is "all", or
 * opens that order's info. Every other path dismisses the loading indicator.
 */
package com.torritor.mixture.presenter;

import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.entity.OrderReadStatusInfo;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;

class MarkReadCallback implements NetCallBack {
    /**
     * Package-visible so RetryMarkReadCallback can reach the presenter and id when it sends the
     * request again.
     */
    final OrderMessagePresenter presenter;
    final String id;

    MarkReadCallback(OrderMessagePresenter presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void onFail(Throwable throwable) {
        presenter.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        OrderReadStatusInfo info = JsonParser.parserJson(s, OrderReadStatusInfo.class);
        if (info != null) {
            if (info.getStatus() == 999) {
                LoginNavigator.autoLogin(presenter.activity, false, new RetryMarkReadCallback(this));
            } else {
                if (info.getStatus() == 1) {
                    if (id.equals("all")) {
                        presenter.activity.reloadMessages();
                        HomeActivity.orderMessagesAllRead = true;
                    } else {
                        presenter.activity.openOrderInfo(id);
                    }
                    ToastUtils.showToast(LangUtils.getLangByKey("save_success"));
                }
                // Also reached when the status is neither 1 nor 999, which hides the indicator
                // without any toast.
                presenter.activity.dismissLoading();
            }
        } else {
            presenter.activity.dismissLoading();
            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
        }
    }
}
