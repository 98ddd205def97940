/*
 * Retry hook after auto-login: success reruns openAddressPicker with the parent's original
 * openPicker flag, and failure dismisses the loading indicator.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.net.NetCallBack;

/** 地址列表加载：登录重试回调。 */
class AddressListRetryCallBack implements NetCallBack {
    final AddressListCallBack parent;
    AddressListRetryCallBack(AddressListCallBack parent) { this.parent = parent; }
    @Override
    public void onSuccess(String result) {
        parent.activity.openAddressPicker(parent.openPicker);
    }
    @Override
    public void onFail(Throwable ex) {
        parent.activity.dismissLoading();
    }
}
