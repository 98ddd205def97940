/*
 * Shows the user's shipping addresses and lets them delete one, make one the default, edit one or
 * add a new one, all through server requests. The intent extra order_change_addr selects between
 * two modes. In picking mode, tapping an address or finishing in the editor returns an addr_id to
 * the caller as this activity's result. Otherwise the editor opens as an ordinary screen and taps
 * on an address do nothing. The list is reloaded on every resume and after each successful delete
 * or default change, and a request answered with status 999 calls autoLogin and then repeats
 * itself.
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
import com.torritor.mixture.adapter2.AddressListAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.SubmitResult;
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
import com.torritor.mixture.view.HintDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.address_recyclerview)
    RecyclerView address_rv;
    @BindView(R.id.address_list_view)
    View mAddressListView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.new_address_tv)
    TextView mNewAddressTv;

    /**
     * These are the rows given to the adapter. Positions reported by the adapter's listeners index
     * into this list, so it must match what the adapter last received.
     */
    private List<AddressInfo> addresses = new ArrayList<>();
    private AddressListAdapter adapter;
    /**
     * Id of the address confirmed in the delete dialog. deleteAddress reads it, and so does its
     * retry after re-login.
     */
    private String pendingDeleteId;
    /**
     * True when the activity was opened to pick an address; initListeners sets it from the intent.
     */
    private boolean orderChangeMode = false;
    /**
     * Set to true once a load in picking mode returns no addresses, and passed to the editor as
     * is_empty_list. Nothing in this class sets it back to false.
     */
    private boolean isEmptyList = false;
    /**
     * Allows at most one automatic jump to the editor per activity instance. Both that jump and
     * the first non-empty load clear it.
     */
    private boolean autoAddPending = true;

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    /**
     * In picking mode the editor is started for a result under request code 6, so the new address
     * id can be passed back. Otherwise it is opened with no result expected.
     */
    @OnClick(R.id.new_address_tv)
    void newAddress() {
        if (orderChangeMode) {
            Intent intent = new Intent(context, AddressEditActivity.class);
            intent.putExtra("is_empty_list", isEmptyList);
            startActivityForResult(intent, 6);
        } else
            LoginNavigator.launchActivity(context, AddressEditActivity.class);
    }

    /**
     * Only request code 6 with RESULT_OK is handled. The editor's addr_id is copied into this
     * activity's own result and the activity finishes, passing the id one level further up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    Intent intent = new Intent();
                    // data is read without a null check, so the editor has to supply an intent
                    // whenever it reports RESULT_OK.
                    intent.putExtra("addr_id", data.getStringExtra("addr_id"));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initListeners() {
        // Only the mode flag is read here. The click handlers set up in initData check it each
        // time they fire.
        orderChangeMode = getIntent().getBooleanExtra("order_change_addr", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mAddressListView);

        address_rv.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        adapter = new AddressListAdapter(context);
        address_rv.setAdapter(adapter);
        // A tap on an address acts only in picking mode, where it returns that address's id and
        // finishes; in normal mode it does nothing.
        adapter.setInfoListener(new AddressListAdapter.AddressInfoClickListener() {
            @Override
            public void onInfoClick(int position) {
                if (orderChangeMode) {
                    Intent intent = new Intent();
                    intent.putExtra("addr_id", addresses.get(position).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setDeleteListener(new AddressListAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                showDeleteDialog(position);
            }
        });
        // Marking an address as default sends the whole address back with is_default set to 1.
        adapter.setDefaultListener(new AddressListAdapter.DefaultClickListener() {
            @Override
            public void onDefaultClick(int position) {
                updateAddress(position);
            }
        });
        // The address id is passed under the key id. In picking mode the editor is awaited under
        // request code 6, the same as for a new address, so its result is forwarded.
        adapter.setEditListener(new AddressListAdapter.EditClickListener() {
            @Override
            public void onEditClick(int position) {
                if (orderChangeMode) {
                    Intent intent = new Intent(context, AddressEditActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", addresses.get(position).getId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 6);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", addresses.get(position).getId());
                    LoginNavigator.launchActivityWithBundle(context, AddressEditActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Loading here refreshes the list after returning from the editor, and it also performs the
     * first load when the activity starts.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadAddresses();
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("shipping_addr", mTitleTv);
        LangUtils.setLangText("add_addr", mNewAddressTv);
    }

    /**
     * The address id is read when the user confirms, not when the dialog opens. It is stored in
     * pendingDeleteId so deleteAddress and its retry use the same id.
     */
    private void showDeleteDialog(final int position) {
        HintDialog deleteHintDialog = new HintDialog(context);
        deleteHintDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingDeleteId = addresses.get(position).getId();
                deleteAddress();
            }
        });
        deleteHintDialog.setMessage(LangUtils.getLangByKey("confirm_to_delete_it"));
        deleteHintDialog.show();
    }

    /**
     * Sends a GET to the delete URL with the id appended as /id/<id>. On status 1 it shows a toast
     * and reloads the list. On any other status, an unparsable reply or a network failure, it only
     * dismisses the loading indicator.
     */
    private void deleteAddress() {
        NetManager.doGet(AppUrl.getAddressDeleteUrl() + "/id/" + pendingDeleteId, new NetCallBack() {
            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                SubmitResult submitResult = JsonParser.parserJson(result, SubmitResult.class);
                if (submitResult != null) {
                    // Status 999: log in again, then retry
                    if (submitResult.getStatus() == 999) {
                        // After a successful re-login the same pendingDeleteId is deleted again,
                        // and this repeats for as long as the server keeps answering 999.
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                deleteAddress();
                            }
                        });
                    } else {
                        if (submitResult.getStatus() == 1) {
                            ToastUtils.showToast(LangUtils.getLangByKey("delete_success"));
                            loadAddresses();
                        }
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Posts listRows set to 100 to the list URL. On status 999 it logs in again and calls itself.
     * Any other parsed reply replaces the list and refreshes the adapter, while an unparsable
     * reply or a failure only dismisses the loading indicator.
     */
    final void loadAddresses() {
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
                            // The field now points to the list taken from the response, and later
                            // position lookups read that list.
                            addresses = addressList.getList().getList();
                        } else {
                            // When the response has no list, the current list is emptied in place,
                            // so the adapter receives an empty list.
                            addresses.clear();
                        }

                        adapter.setItems(addresses);

                        // With no address yet, open the editor once, unless picking for an order
                        if (addresses.isEmpty()) {
                            if (orderChangeMode) {
                                isEmptyList = true;
                            } else if (autoAddPending) {
                                autoAddPending = false;
                                newAddress();
                            }
                        } else {
                            autoAddPending = false;
                        }

                        // An empty list gets the no_data toast in both modes, even when the editor
                        // has just been opened.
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

    /**
     * Posts the address at this position to the update URL with its id appended. UpdateCallBack
     * keeps the position so a retry after re-login targets the same index.
     */
    private void updateAddress(final int position) {
        showLoading();

        Map<String, String> param = buildParams(position);

        NetManager.doPost(AppUrl.getAddressUpdateUrl() + "/id/" + addresses.get(position).getId(), param, new UpdateCallBack(position));
    }

    /**
     * Sends every stored field of the address unchanged, with is_default fixed to 1, so this
     * request can only mark an address as default.
     */
    private Map<String, String> buildParams(int position) {
        Map<String, String> param = new HashMap<>();
        param.put("id", addresses.get(position).getId());
        param.put("contact", addresses.get(position).getContact());
        param.put("mobile", addresses.get(position).getMobile());
        param.put("phone", addresses.get(position).getPhone());
        param.put("email", addresses.get(position).getEmail());
        param.put("country_id", addresses.get(position).getCountry_id());
        param.put("provinces", addresses.get(position).getProvinces());
        param.put("city", addresses.get(position).getCity());
        param.put("post_code", addresses.get(position).getPost_code());
        param.put("street1", addresses.get(position).getStreet1());
        param.put("street2", addresses.get(position).getStreet2());
        param.put("is_default", "1");
        return param;
    }

    /**
     * Written as a named class so its nested retry callback can read the position of the original
     * request.
     */
    private class UpdateCallBack implements NetCallBack {
        private final int position;

        UpdateCallBack(final int position) {
            this.position = position;
        }

        @Override
        public void onFail(Throwable ex) {
            dismissLoading();
        }

        @Override
        public void onSuccess(String result) {
            SubmitResult submitResult = JsonParser.parserJson(result, SubmitResult.class);
            if (submitResult != null) {
                if (submitResult.getStatus() == 999) {
                    // On re-login success, UpdateRetryCallBack calls updateAddress again with the
                    // same position, which reads addresses at that index once more.
                    LoginNavigator.autoLogin(context, false, new UpdateRetryCallBack());
                } else {
                    // Only status 1 triggers a reload; any other status leaves the list as it was.
                    if (submitResult.getStatus() == 1) {
                        loadAddresses();
                    }
                    dismissLoading();
                }
            } else {
                dismissLoading();
            }
        }

        private class UpdateRetryCallBack implements NetCallBack {
            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                updateAddress(position);
            }
        }
    }
}
