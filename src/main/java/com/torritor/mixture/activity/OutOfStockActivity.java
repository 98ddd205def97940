/*
 * Shows one order's header, address, comments and product lines, and lets the user copy its order
 * number, delete it or open its out-of-stock view. How the screen starts depends on intent extras.
 * With no "from" extra it loads the order at once; entries from "message", "getui" or an "offline"
 * status first post a read mark through markOrderRead, and ReadStatusCallBack reloads the order
 * when that mark succeeds. loadOrderInfo stores the reply in order and address, bindOrderInfo
 * fills the labels, and groupDetails splits the lines by product for the adapter. A server status
 * of 999 triggers autoLogin followed by a repeat of the same request.
 */
package com.torritor.mixture.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.OrderProductAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.entity.address.AddressInfo;
import com.torritor.mixture.entity.order.OrderDetail;
import com.torritor.mixture.entity.order.OrderInfo;
import com.torritor.mixture.entity.order.OrderRS;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.HintDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OutOfStockActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.order_num_tv)
    TextView order_num_tv;
    @BindView(R.id.order_code_tv)
    TextView order_code_tv;
    @BindView(R.id.order_mode_tv)
    TextView order_mode_tv;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_date_tv)
    TextView order_date_tv;
    @BindView(R.id.address_info_tv)
    TextView address_info_tv;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.copy_tv)
    TextView copy_tv;
    @BindView(R.id.order_recyclerview)
    RecyclerView order_recyclerview;
    @BindView(R.id.order_division_iv)
    ImageView order_division_iv;
    @BindView(R.id.count_box_tv)
    TextView count_box_tv;
    @BindView(R.id.count_price_tv)
    TextView count_price_tv;
    @BindView(R.id.count_num_tv)
    TextView count_num_tv;
    @BindView(R.id.stock_tv)
    TextView stock_tv;
    @BindView(R.id.comments_tv)
    TextView comments_tv;

    @BindView(R.id.order_info_view)
    View mOrderInfoView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    /**
     * orderId, from and status come from intent extras. order and address stay null until a load
     * succeeds, and copy and delete do nothing while order is null.
     */
    private String orderId;
    private String from;
    private String status;
    private AddressInfo address;
    private OrderRS order;
    private OrderProductAdapter adapter;

    /**
     * Sets the localized static labels. The three count labels get only their caption plus ":"
     * here, and bindOrderInfo later rewrites them with values appended.
     */
    @Override
    public void initViews() {
        LangUtils.setLangText("this_prod_has_no_stock", title_tv);
        LangUtils.setLangText("del", delete_tv);
        LangUtils.setLangText("order_number", order_num_tv);
        LangUtils.setLangText("order_status", order_mode_tv);
        LangUtils.setLangText("order_date", order_time_tv);
        LangUtils.setLangText("copy", copy_tv);
        LangUtils.setLangText("this_prod_has_no_stock", stock_tv);
        LangUtils.setLangHint("comments", comments_tv);
        count_price_tv.setText(LangUtils.getLangByKey("total") + ":");
        count_box_tv.setText(LangUtils.getLangByKey("index_sum_quantity") + ":");
        count_num_tv.setText(LangUtils.getLangByKey("sum_quantity") + ":");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    /**
     * The adapter must exist before any load finishes, because groupDetails hands its groups to
     * it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mOrderInfoView);

        order_recyclerview.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        adapter = new OrderProductAdapter(context);
        order_recyclerview.setAdapter(adapter);

    }

    /**
     * setIntent replaces the stored intent first, so later getIntent calls see the new extras,
     * including the user_name that handleIntent reads through getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Only two cases act here. Status "offline" marks the order read. From "getui" marks it read
     * only when user_name equals the saved user name, and otherwise closes the screen. Any other
     * combination leaves the screen without loading data.
     */
    private void handleIntent(Intent intent) {
        from = intent.getStringExtra("from");
        orderId = intent.getStringExtra("order_id");
        status = intent.getStringExtra("status");
        String user_name = getIntent().getStringExtra("user_name");
        if ("offline".equals(status)) {
            markOrderRead(orderId);
        } else if ("getui".equals(from)) {
            if (!AppPreferences.getUserName().equals(user_name)) {
                OutOfStockActivity.this.finish();
            } else {
                // The flag is set only for a matching user, right before the read mark that leads
                // to the reload.
                HomeActivity.openedFromMessage = true;
                markOrderRead(orderId);
            }
        }
    }

    /**
     * Picks the data path from the "from" extra. None loads directly, and "message" marks the
     * order read, which then loads it. Any other source needs a saved shop command; without one
     * the user is sent to login with this intent and the screen finishes.
     */
    @Override
    protected void initListeners() {
        orderId = getIntent().getStringExtra("order_id");
        from = getIntent().getStringExtra("from");
        boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
        if (StringUtils.isEmpty(from)) {
            loadOrderInfo();
        } else if ("message".equals(from)) {
            HomeActivity.openedFromMessage = true;
            //从消息进入
            markOrderRead(orderId);
        } else if (StringUtils.isEmpty(AppPreferences.getShopCommand())) {
            LoginNavigator.redirectToLogin(this, getIntent());
            finish();
        } else {
            // With isLoadData true, handleIntent runs at once. Otherwise autoLogin runs first, and
            // because its onFail is empty, a failed login leaves the screen unloaded.
            if (!isLoadData) {
                LoginNavigator.autoLogin(this, true, new NetCallBack() {
                    @Override
                    public void onFail(Throwable error) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        handleIntent(getIntent());
                    }
                });
            } else {
                handleIntent(getIntent());
            }
        }
    }

    /**
     * The hardware back key takes the same path as the back button, then defers to the base class
     * and returns the flag it was given.
     */
    @Override
    protected boolean consumeBackKey(boolean isvalue) {
        back();
        super.consumeBackKey(isvalue);
        return isvalue;
    }

    /**
     * For an offline entry, back first opens HomeActivity with isLoadData true and a slide
     * animation; in every case the screen then finishes.
     */
    @OnClick(R.id.back_btn)
    void back() {
        if (!StringUtils.isEmpty(status) && "offline".equals(status)) {
            //离线状态返回首页
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLoadData", true);
            LoginNavigator.launchActivityWithBundle(context, HomeActivity.class, bundle);
            overridePendingTransition(R.anim.anim_left2center, R.anim.anim_enter2right);
        }
        finish();
    }

    /**
     * Copies the server's order number, not orderId, and does nothing until an order has loaded.
     */
    @OnClick(R.id.copy_tv)
    void copy() {
        if (order != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(order.getApp_sale_order_no());
            ToastUtils.showToast(LangUtils.getLangByKey("order_number_copy_sfy"));
        }
    }

    @OnClick(R.id.delete_tv)
    void delete() {
        if (order != null) {
            showHint();
        }
    }

    /**
     * The delete request runs only from the dialog's confirm button.
     */
    private void showHint() {
        HintDialog hintDialog = new HintDialog(context);
        hintDialog.setMessage(LangUtils.getLangByKey("ays_you_want_to_delete_this_order"));
        hintDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder();
            }
        });
        hintDialog.show();
    }

    /**
     * On status 999, loading stays visible while autoLogin runs and deleteOrder is called again.
     * Status 1 leaves the screen through back. For any other status the server's info text is
     * toasted as well, whatever the outcome.
     */
    private void deleteOrder() {
        showLoading();
        NetManager.doGet(AppUrl.getOrderDeleteUrl() + "/id/" + orderId, new NetCallBack() {
            @Override
            public void onFail(Throwable throwable) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                SubmitResult result = JsonParser.parserJson(response, SubmitResult.class);
                if (result != null) {
                    if (result.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable throwable) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String response) {
                                deleteOrder();
                            }
                        });
                    } else {
                        if (result.getStatus() == 1) {
                            back();
                        }
                        ToastUtils.showToast(result.getInfo());
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Starts a fresh OutOfStockActivity with order_id and out_of_stock "true" but no "from" extra,
     * so that instance's initListeners loads at once and loadOrderInfo adds the out-of-stock
     * segment.
     */
    @OnClick(R.id.stock_tv)
    void openOrderInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("out_of_stock", "true");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, OutOfStockActivity.class);
        startActivity(intent);
    }

    /**
     * Package-visible so ReadStatusCallBack can call it after a read mark. Example: with orderId
     * "42" and out_of_stock "true" in the extras, the URL becomes the order-info URL followed by
     * "/id/42/out_of_stock/1".
     */
    final void loadOrderInfo() {
        showLoading();
        String url = AppUrl.getOrderInfoUrl() + "/id/" + orderId;
        if (getIntent() != null && getIntent().getExtras() != null && "true".equals(getIntent().getExtras().getString("out_of_stock"))) {
            url += "/out_of_stock/1";
        }

        NetManager.doGet(url, new NetCallBack() {
            @Override
            public void onFail(Throwable throwable) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                OrderInfo orderInfo = JsonParser.parserJson(response, OrderInfo.class);
                if (orderInfo != null) {
                    if (orderInfo.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable throwable) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String response) {
                                loadOrderInfo();
                            }
                        });
                    } else {
                        // Only status 1 stores and shows the order. order and address are assigned
                        // before bindOrderInfo because it reads both fields.
                        if (orderInfo.getStatus() == 1) {
                            order = orderInfo.getRs();
                            address = orderInfo.getRs().getAddition();
                            bindOrderInfo();
                            groupDetails(orderInfo.getRs().getDetail());
                        }
                        // The info message is toasted whenever it is non-empty, whether or not the
                        // order loaded.
                        if (!TextUtils.isEmpty(orderInfo.getInfo()) && !"".equals(orderInfo.getInfo())) {
                            ToastUtils.showToast(orderInfo.getInfo());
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
     * The local status holds the order state text and shadows the intent-derived field of the same
     * name, which back still reads.
     */
    private void bindOrderInfo() {
        order_code_tv.setText(order.getApp_sale_order_no());
        String status = order.getDd_app_sale_order_state();
        order_status_tv.setText(status);
        order_date_tv.setText(order.getFmd_order_date());

        // Nothing in this class makes delete_tv visible again once it has been hidden for a
        // canceled or completed order.
        if ("Canceled".equals(status) || "Completed".equals(status)) {
            delete_tv.setVisibility(View.GONE);
        }

        if ("1".equals(order.getOut_of_stock())) {
            stock_tv.setVisibility(View.VISIBLE);
        } else {
            stock_tv.setVisibility(View.GONE);
        }

        // Each non-empty address field becomes one plain-text line ending in a newline, and trim
        // drops the last newline. Example: contact "Ann" and city "Rome" with every other field
        // empty give "Ann\nRome"; a null address gives an empty label.
        StringBuilder sb = new StringBuilder();
        if (address != null) {
            sb.append(formatAddressLine(address.getContact()));
            sb.append(formatAddressLine(address.getStreet1()));
            sb.append(formatAddressLine(address.getStreet2()));
            sb.append(formatAddressLine(address.getCity()));
            sb.append(formatAddressLine(address.getProvinces()));
            sb.append(formatAddressLine(address.getCountry_name()));
            sb.append(formatAddressLine(address.getPost_code()));
            sb.append(formatAddressLine(address.getPhone()));
            sb.append(formatAddressLine(address.getMobile()));
            sb.append(formatAddressLine(address.getEmail()));
        }

        address_info_tv.setText(sb.toString().trim());

        String comment = StringUtils.isEmpty(order.getEdit_comments()) ? "" : order.getEdit_comments();
        comments_tv.setText(StringUtils.htmlToPlainText(comment));

        count_price_tv.setText(LangUtils.getLangByKey("total") + ":" + AppPreferences.getCurrencySymbol() + order.getDetail_total().getDml_money());
        count_num_tv.setText(LangUtils.getLangByKey("sum_quantity") + ":" + order.getDetail_total().getDml_sum_quantity());
        // Storage format "1" blanks the box count, and "2" shows the box total. Any other value
        // keeps the caption set in initViews.
        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            count_box_tv.setText("");
        } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
            count_box_tv.setText(LangUtils.getLangByKey("index_sum_quantity") + ":" + order.getDetail_total().getDml_sum_qua());
        }
    }

    private String formatAddressLine(String value) {
        return !StringUtils.isEmpty(value) ? StringUtils.htmlToPlainText(value) + "\n" : "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reused across loads. groupDetails clears it before refilling it, and the adapter is handed
     * this same list object.
     */
    private List<List<OrderDetail>> groupedDetails = new ArrayList<>();

    /**
     * Groups detail lines by product_id. Distinct ids are gathered in a HashSet, then each id
     * collects every line carrying it, so group order follows the set's iteration order rather
     * than the map's. Example: lines A(p1), B(p2) and C(p1) give the groups [A, C] and [B], in
     * either order.
     */
    private void groupDetails(Map<String, OrderDetail> detailMap) {
        groupedDetails.clear();
        List<OrderDetail> tempList = new ArrayList<>(detailMap.values());
        Set<String> productIds = new HashSet<>();
        for (OrderDetail detail : tempList) {
            productIds.add(detail.getProduct_id());
        }
        for (String productId : productIds) {
            List<OrderDetail> detailGroup = new ArrayList<>();
            for (int i = 0; i < tempList.size(); i++) {
                OrderDetail detail = tempList.get(i);
                if (detail.getProduct_id().equals(productId)) {
                    detailGroup.add(tempList.get(i));
                }
            }
            tempList.remove(detailGroup);
            groupedDetails.add(detailGroup);
        }
        adapter.setItems(groupedDetails);
    }

    /**
     * Posts the order id to the read URL. ReadStatusCallBack handles the reply and reloads the
     * order when the server accepts the mark.
     */
    public void markOrderRead(String order_id) {
        showLoading();
        String url = AppUrl.getOrderReadUrl();
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        NetManager.doPost(url, params, new ReadStatusCallBack(this, order_id));
    }
}
