/*
 * Lets the user pick one shipping address for an order and returns its id to the calling activity
 * as addr_id. The list is fetched from the server on every resume. Tapping an address finishes at
 * once with RESULT_OK, while the management link opens AddressListActivity in picking mode and
 * forwards whatever address id that screen returns. Status 999 on the list request triggers
 * autoLogin and then a reload.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.AddressSelectAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.address.AddressInfo;
import com.torritor.mixture.entity.address.AddressList;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSelectActivity extends BaseActivity {

    @BindView(R.id.administration_tv)
    TextView administration_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.address_select_view)
    View mAddressSelectView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.address_recyclerview)
    RecyclerView address_recyclerview;

    private AddressSelectAdapter adapter;
    private List<AddressInfo> addresses = new ArrayList<>();

    /**
     * The order_change_addr extra puts the list screen into picking mode, where a tap or an edit
     * ends with an addr_id result. Request code 6 is matched in onActivityResult.
     */
    @OnClick(R.id.administration_tv)
    void administration() {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("order_change_addr", true);
        startActivityForResult(intent, 6);
    }

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    /**
     * Only request code 6 with RESULT_OK is handled. The id is forwarded through a Bundle, which
     * ends up in the same intent extras as putExtra, so the caller reads addr_id the same way on
     * either path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // data is used without a null check. In the shown code AddressListActivity
                    // supplies an intent every time it sets RESULT_OK.
                    bundle.putString("addr_id", data.getStringExtra("addr_id"));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiivity_address_select;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mAddressSelectView);

        address_recyclerview.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        adapter = new AddressSelectAdapter(context);
        address_recyclerview.setAdapter(adapter);
        // The position indexes addresses, the list most recently given to the adapter, so the
        // returned id matches the tapped row.
        adapter.setAddressListener(new AddressSelectAdapter.AddressClickListener() {
            @Override
            public void onAddressClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("addr_id", addresses.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("choose_shipping_addr", title_tv);
        LangUtils.setLangText("management", administration_tv);
    }

    /**
     * Sends the same request as the list screen, listRows set to 100, and logs in again and
     * retries on status 999. Here an empty result only shows the no_data toast and never opens the
     * editor.
     */
    private void loadAddresses() {
        showLoading();

        String formUrl = AppUrl.getAddressListUrl();

        Map<String, String> param = new HashMap<>();
        param.put("listRows", "100");

        NetManager.doPost(formUrl, param, new NetCallBack() {
            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                AddressList addressList = JsonParser.parserJson(result, AddressList.class);
                if (addressList != null) {
                    // Status 999: log in again, then retry
                    if (addressList.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                loadAddresses();
                            }
                        });
                    } else {
                        if (addressList.getList() != null) {
                            // The field now points to the list from the response, and later taps
                            // index into it.
                            addresses = addressList.getList().getList();
                        } else {
                            // With no list in the response, the current list is emptied in place,
                            // so the adapter shows nothing.
                            addresses.clear();
                        }

                        adapter.setItems(addresses);
                        if (addresses.isEmpty())
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }
        });
    }
}
