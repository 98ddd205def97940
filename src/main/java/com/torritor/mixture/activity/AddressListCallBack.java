/*
 * Handles the address-list response for openAddressPicker. When a list is present,
 * AddressListActivity opens only if openPicker is set. When there is no list, AddressEditActivity
 * opens flagged as an empty list. Both use request code 6, so the activity's onActivityResult
 * takes the chosen addr_id. Status 999 runs auto-login with AddressListRetryCallBack.
 */
package com.torritor.mixture.activity;

import android.content.Intent;

import com.torritor.mixture.entity.address.AddressList;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LoginNavigator;

/** 地址列表加载回调。 */
class AddressListCallBack implements NetCallBack {
    final OrderSubmitActivity activity;
    /**
     * loadDefaultAddress passes false, so the edit screen can still open when the list is missing,
     * but the picker does not.
     */
    final boolean openPicker;

    AddressListCallBack(OrderSubmitActivity activity, boolean openPicker) {
        this.activity = activity;
        this.openPicker = openPicker;
    }

    @Override
    public void onFail(Throwable ex) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        AddressList rs = JsonParser.parserJson(result, AddressList.class);
        if (rs != null) {
            if (rs.getStatus() == 999) {
                LoginNavigator.autoLogin(activity.context, false, new AddressListRetryCallBack(this));
            } else {
                if (rs.getList() != null) {
                    if(openPicker) {
                        Intent intent = new Intent(activity.context, AddressListActivity.class);
                        intent.putExtra("order_change_addr", true);
                        activity.startActivityForResult(intent, 6);
                    }
                } else {
                    Intent intent = new Intent(activity.context, AddressEditActivity.class);
                    intent.putExtra("is_empty_list", true);
                    activity.startActivityForResult(intent, 6);
                }
                // Loading is dismissed on both branches, including when openPicker is false and
                // nothing is opened.
                activity.dismissLoading();
            }
        } else {
            activity.dismissLoading();
        }
    }
}
