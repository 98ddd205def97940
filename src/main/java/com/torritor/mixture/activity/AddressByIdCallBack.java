/*
 * Handles the address-list response that follows picking or editing an address. It looks up the
 * stored address id among the returned addresses. On a match it sets the activity's selected
 * address, redraws the address block and reprices. An empty id, no matching id or no list clears
 * the selection instead. A status of 999 calls LoginNavigator.autoLogin with
 * AddressByIdRetryCallBack, which reruns loadAddressById.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.entity.address.AddressInfo;
import com.torritor.mixture.entity.address.AddressList;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;

import java.util.List;

/** 根据地址id填充地址回调。 */
class AddressByIdCallBack implements NetCallBack {
    /**
     * Both fields are read back by AddressByIdRetryCallBack when it repeats the load after
     * re-login.
     */
    final OrderSubmitActivity activity;
    final String addressId;

    AddressByIdCallBack(OrderSubmitActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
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
                LoginNavigator.autoLogin(activity.context, false, new AddressByIdRetryCallBack(this));
            } else {
                if (rs.getList() != null) {
                    List<AddressInfo> list = rs.getList().getList();
                    // An empty id fails the first check, skips the search and falls through to
                    // clearSelectedAddress.
                    if (!"".equals(addressId) && !StringUtils.isEmpty(addressId)) {
                        for (int i = 0; i < list.size(); i++) {
                            // The first address whose id equals addressId wins; later entries are
                            // not checked.
                            if (list.get(i).getId().equals(addressId)) {
                                activity.selectedAddress = list.get(i);
                                activity.fillAddress(activity.selectedAddress);
                                activity.refreshTotals();
                                // The return skips the dismissLoading call at the end of the
                                // method.
                                return;
                            }
                        }
                    }
                    // addr_id 不在列表中，清除已选地址
                    activity.clearSelectedAddress();
                } else {
                    // 地址列表为空，清除已选地址
                    activity.clearSelectedAddress();
                }
                activity.dismissLoading();
            }
        } else {
            activity.dismissLoading();
        }
    }
}
