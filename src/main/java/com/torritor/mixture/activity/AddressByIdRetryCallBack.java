/*
 * Retry hook after auto-login: success repeats the address-by-id load with the parent's stored id,
 * and failure dismisses the loading indicator.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.net.NetCallBack;

/** 根据地址id加载：登录重试回调。 */
class AddressByIdRetryCallBack implements NetCallBack {
    final AddressByIdCallBack parent;
    AddressByIdRetryCallBack(AddressByIdCallBack parent) { this.parent = parent; }
    @Override
    public void onSuccess(String result) {
        parent.activity.loadAddressById(parent.addressId);
    }
    @Override
    public void onFail(Throwable ex) {
        parent.activity.dismissLoading();
    }
}
