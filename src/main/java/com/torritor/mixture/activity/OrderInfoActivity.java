/*
 * Shows one order's details: number, status, date, delivery address, comments, transport and
 * payment method, totals, and its products grouped by product id. initListeners uses the "from"
 * extra to choose between fetching the order directly, marking it read first, or logging in and
 * then handling the intent; a successful read mark in turn fetches the order. loadOrderInfo stores
 * the response in orderRs and addressInfo, then bindOrderInfo fills the views and
 * groupOrderDetails feeds the adapter created in initData. Each network call shows the loading
 * indicator, and a response status of 999 triggers an automatic login followed by the same call
 * again. Deleting asks for confirmation through a dialog, deletes on the server and then leaves
 * through back().
 */
package com.torritor.mixture.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.OrderProductAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.OrderReadStatusInfo;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.entity.address.AddressInfo;
import com.torritor.mixture.entity.order.OrderDetail;
import com.torritor.mixture.entity.order.OrderInfo;
import com.torritor.mixture.entity.order.OrderRS;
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

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.order_code_tv)
    TextView order_code_tv;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.order_date_tv)
    TextView order_date_tv;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.address_info_tv)
    TextView address_info_tv;
    @BindView(R.id.comments_tv)
    TextView comments_tv;
    @BindView(R.id.address_info_ll)
    LinearLayout address_info_ll;
    @BindView(R.id.order_division_iv)
    ImageView order_division_iv;
    @BindView(R.id.count_num_tv)
    TextView count_num_tv;
    @BindView(R.id.count_price_tv)
    TextView count_price_tv;
    @BindView(R.id.count_box_tv)
    TextView count_box_tv;

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.order_num_tv)
    TextView order_num_tv;
    @BindView(R.id.order_mode_tv)
    TextView order_mode_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.copy_tv)
    TextView copy_tv;
    @BindView(R.id.order_recyclerview)
    RecyclerView order_recyclerview;
    @BindView(R.id.stock_tv)
    TextView stock_tv;
    @BindView(R.id.iv_tm_country)
    ImageView iv_tm_country;
    @BindView(R.id.iv_tm_own_courier)
    ImageView iv_tm_own_courier;
    @BindView(R.id.iv_pm_bank_transfer)
    ImageView iv_pm_bank_transfer;
    @BindView(R.id.iv_pm_credit_card)
    ImageView iv_pm_credit_card;
    @BindView(R.id.iv_pm_contrassegno)
    ImageView iv_pm_contrassegno;

    @BindView(R.id.tv_transport_method_tag)
    TextView tv_transport_method_tag;
    @BindView(R.id.tv_tm_country)
    TextView tv_tm_country;
    @BindView(R.id.tv_tm_own_courier)
    TextView tv_tm_own_courier;
    @BindView(R.id.tv_tm_own_courier_tag)
    TextView tv_tm_own_courier_tag;
    @BindView(R.id.tv_payment_method_tag)
    TextView tv_payment_method_tag;
    @BindView(R.id.tv_pm_bank_transfer)
    TextView tv_pm_bank_transfer;
    @BindView(R.id.tv_pm_credit_card)
    TextView tv_pm_credit_card;
    @BindView(R.id.tv_pm_contrassegno)
    TextView tv_pm_contrassegno;

    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    @BindView(R.id.ll_tm_country)
    LinearLayout ll_tm_country;
    @BindView(R.id.ll_tm_own_courier)
    LinearLayout ll_tm_own_courier;
    @BindView(R.id.ll_pm_bank_transfer)
    LinearLayout ll_pm_bank_transfer;
    @BindView(R.id.ll_pm_credit_card)
    LinearLayout ll_pm_credit_card;
    @BindView(R.id.ll_pm_contrassegno)
    LinearLayout ll_pm_contrassegno;

    @BindView(R.id.order_info_view)
    View mOrderInfoView;

    /**
     * Created in initData; groupOrderDetails needs it to exist before the first response arrives.
     */
    private OrderProductAdapter adapter;

    /**
     * Holds one inner list per product id. It is cleared and rebuilt on each load, then passed to
     * the adapter.
     */
    private List<List<OrderDetail>> orderGroups = new ArrayList<>();
    /**
     * Stays null until a successful load, and while it is null copy() and delete() do nothing.
     */
    private OrderRS orderRs;
    private String orderId;
    private String from;
    /**
     * The "status" extra read in handleIntent; back() checks it for "offline".
     */
    private String status;

    private AddressInfo addressInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    /**
     * Sends the delete request with orderId as a path segment, for example base + "/id/42". Status
     * 999 logs in again silently and repeats the delete. Status 1 closes the screen through
     * back(). Any other status only shows the server message.
     */
    private void deleteOrder() {
        showLoading();
        NetManager.doGet(AppUrl.getOrderDeleteUrl() + "/id/" + orderId, new NetCallBack() {
            @Override
            public void onSuccess(final String result) {
                SubmitResult submitResult = JsonParser.parserJson(result, SubmitResult.class);
                if (submitResult != null) {
                    if (submitResult.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                deleteOrder();
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }
                        });
                    } else {
                        if (submitResult.getStatus() == 1) {
                            // On success the screen is closed first, and the server message is
                            // shown afterwards.
                            back();
                        }
                        ToastUtils.showToast(submitResult.getInfo());
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }

            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }
        });
    }

    /**
     * 获取订单详情
     */
    final void loadOrderInfo() {
        showLoading();
        String url = AppUrl.getOrderInfoUrl() + "/id/" + orderId;
        // An "out_of_stock" extra of "true" appends "/out_of_stock/1", so order 42 requests base +
        // "/id/42/out_of_stock/1"; any other value requests only base + "/id/42".
        if (getIntent() != null && getIntent().getExtras() != null && "true".equals(getIntent().getExtras().getString("out_of_stock"))) {
            url += "/out_of_stock/" + 1;
        }
        NetManager.doGet(url, new NetCallBack() {
            @Override
            public void onSuccess(final String result) {
                OrderInfo orderInfo = JsonParser.parserJson(result, OrderInfo.class);
                if (orderInfo != null) {
                    if (orderInfo.getStatus() == 999) {//重新登录后重新获取数据
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                loadOrderInfo();
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }
                        });
                    } else {
                        if (orderInfo.getStatus() == 1) {
                            // orderRs and addressInfo must be assigned before bindOrderInfo,
                            // because that method reads both fields.
                            orderRs = orderInfo.getRs();
                            addressInfo = orderInfo.getRs().getAddition();
                            bindOrderInfo();
                            groupOrderDetails(orderInfo.getRs().getDetail());
                        }
                        // A non-empty server message is shown whatever the status, including
                        // alongside a successful load.
                        String msg = orderInfo.getInfo();
                        if (!TextUtils.isEmpty(msg) && !"".equals(msg)) {
                            ToastUtils.showToast(msg);
                        }
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }
        });
    }

    /**
     * =========================== 标记消息为已读 ===========================
     */
    public void markOrderRead(String orderId) {
        showLoading();
        String url = AppUrl.getOrderReadUrl();
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        // Posts the order id as "id". On status 1 it then loads the order details, so a screen
        // opened from a message shows the order only after the read mark is accepted. Status 999
        // logs in again and repeats the post with the same id.
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(final String result) {
                OrderReadStatusInfo readStatusInfo = JsonParser.parserJson(result, OrderReadStatusInfo.class);
                if (readStatusInfo != null) {
                    if (readStatusInfo.getStatus() == 999) {//重新登录后重新获取数据
                        LoginNavigator.autoLogin(OrderInfoActivity.this, false, new NetCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                markOrderRead(orderId);
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }
                        });
                    } else {
                        if (readStatusInfo.getStatus() == 1) {
                            loadOrderInfo();
                        }
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }
        });
    }

    /**
     * Fills every order view from orderRs and addressInfo; call it only after both are set from a
     * successful response.
     */
    private void bindOrderInfo() {
        order_code_tv.setText(orderRs.getApp_sale_order_no());
        String status = orderRs.getDd_app_sale_order_state();
        order_status_tv.setText(status);
        order_date_tv.setText(orderRs.getFmd_order_date());
        // The delete button is hidden for Canceled or Completed orders, and nothing here shows it
        // again, so it stays hidden on later loads.
        if ("Canceled".equals(status) || "Completed".equals(status)) {
            delete_tv.setVisibility(View.GONE);
        }

        if ("1".equals(orderRs.getOut_of_stock())) {
            stock_tv.setVisibility(View.VISIBLE);
        } else {
            stock_tv.setVisibility(View.GONE);
        }

        // Each present address field becomes its own line. For example, contact "Ann", empty
        // streets and city "Rome" give "Ann\nRome\n", which is trimmed to "Ann\nRome" for display.
        StringBuilder addressString = new StringBuilder();
        if (addressInfo != null) {
            addressString.append(formatAddressLine(addressInfo.getContact()));
            addressString.append(formatAddressLine(addressInfo.getStreet1()));
            addressString.append(formatAddressLine(addressInfo.getStreet2()));
            addressString.append(formatAddressLine(addressInfo.getCity()));
            addressString.append(formatAddressLine(addressInfo.getProvinces()));
            addressString.append(formatAddressLine(addressInfo.getCountry_name()));
            addressString.append(formatAddressLine(addressInfo.getPost_code()));
            addressString.append(formatAddressLine(addressInfo.getPhone()));
            addressString.append(formatAddressLine(addressInfo.getMobile()));
            addressString.append(formatAddressLine(addressInfo.getEmail()));

            address_info_tv.setText(addressString.toString().trim());
        }
        // The address block is shown only if at least one field produced text; with a null
        // addressInfo the builder stays empty and the block is hidden.
        ViewUtils.setVisibleOrGone(address_info_ll, !StringUtils.isEmpty(addressString.toString().trim()));


        String editComments = "";
        if (!StringUtils.isEmpty(orderRs.getEdit_comments())) {
            editComments = orderRs.getEdit_comments();
        }
        // Missing comments become empty text, and HTML is stripped before display.
        comments_tv.setText(StringUtils.htmlToPlainText(editComments));

        String tm = orderRs.getTransport_method_type();
        // Transport type "1" selects the country-rate row. Any other value, including null,
        // selects own courier, showing the unescaped method name in both the tag and the row.
        if ("1".equals(tm)) {
            ll_tm_country.setVisibility(View.VISIBLE);
            ll_tm_own_courier.setVisibility(View.GONE);
            tv_tm_country.setText(StringUtils.unescapeHtml(orderRs.getTransport_method()));
            iv_tm_country.setImageResource(R.mipmap.address_selected);
            iv_tm_own_courier.setImageResource(R.mipmap.address_unselect);
        } else {
            ll_tm_country.setVisibility(View.GONE);
            ll_tm_own_courier.setVisibility(View.VISIBLE);
            tv_tm_own_courier_tag.setText("Own Courier : " + StringUtils.unescapeHtml(orderRs.getTransport_method()));
            tv_tm_own_courier.setText(StringUtils.unescapeHtml(orderRs.getTransport_method()));
            iv_tm_country.setImageResource(R.mipmap.address_unselect);
            iv_tm_own_courier.setImageResource(R.mipmap.address_selected);
        }

        String pm = orderRs.getPayment_method();
        // Payment codes "1", "2" and "3" show only the bank transfer, credit card or contrassegno
        // row, with that row's icon selected. Any other code leaves those rows and icons as they
        // were.
        switch (pm) {
            case "1":
                ViewUtils.setVisibleOrGone(ll_pm_bank_transfer, true);
                ViewUtils.setVisibleOrGone(ll_pm_credit_card, false);
                ViewUtils.setVisibleOrGone(ll_pm_contrassegno, false);
                iv_pm_bank_transfer.setImageResource(R.mipmap.address_selected);
                iv_pm_credit_card.setImageResource(R.mipmap.address_unselect);
                iv_pm_contrassegno.setImageResource(R.mipmap.address_unselect);
                break;
            case "2":
                ViewUtils.setVisibleOrGone(ll_pm_bank_transfer, false);
                ViewUtils.setVisibleOrGone(ll_pm_credit_card, true);
                ViewUtils.setVisibleOrGone(ll_pm_contrassegno, false);
                iv_pm_bank_transfer.setImageResource(R.mipmap.address_unselect);
                iv_pm_credit_card.setImageResource(R.mipmap.address_selected);
                iv_pm_contrassegno.setImageResource(R.mipmap.address_unselect);
                break;
            case "3":
                ViewUtils.setVisibleOrGone(ll_pm_bank_transfer, false);
                ViewUtils.setVisibleOrGone(ll_pm_credit_card, false);
                ViewUtils.setVisibleOrGone(ll_pm_contrassegno, true);
                iv_pm_bank_transfer.setImageResource(R.mipmap.address_unselect);
                iv_pm_credit_card.setImageResource(R.mipmap.address_unselect);
                iv_pm_contrassegno.setImageResource(R.mipmap.address_selected);
                break;
            default:
                break;
        }

        // 设置订单总额、总数量、总箱数
        count_price_tv.setText(LangUtils.getLangByKey("total") + ":" + AppPreferences.getCurrencySymbol() + orderRs.getDetail_total().getDml_money());
        count_num_tv.setText(LangUtils.getLangByKey("sum_quantity") + ":" + orderRs.getDetail_total().getDml_sum_quantity());
        // Storage format "1" blanks the box total and "2" shows it; any other value keeps the bare
        // label set in initViews.
        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {//隐藏总箱数
            count_box_tv.setText("");
        } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {//显示总箱数
            count_box_tv.setText(LangUtils.getLangByKey("index_sum_quantity") + ":" + orderRs.getDetail_total().getDml_sum_qua());
        }

    }


    /**
     * Deletion runs only after the user confirms in the dialog.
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

    @OnClick({R.id.back_btn})
    void back() {
        // An "offline" status reopens HomeActivity with isLoadData true and a left-to-right
        // transition before this screen finishes; every other status only finishes.
        if (!StringUtils.isEmpty(status)) {
            if ("offline".equals(status)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLoadData", true);
                LoginNavigator.launchActivityWithBundle(context, HomeActivity.class, bundle);
                overridePendingTransition(R.anim.anim_left2center,
                        R.anim.anim_enter2right);
            }
        }
        finish();
    }

    @OnClick(R.id.copy_tv)
    void copy() {
        // Copies the order number to the clipboard; before the order has loaded this does nothing.
        if (orderRs != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(orderRs.getApp_sale_order_no());
            ToastUtils.showToast(LangUtils.getLangByKey("order_number_copy_sfy"));
        }
    }

    @OnClick(R.id.delete_tv)
    void delete() {
        if (orderRs != null) {
            showHint();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that getIntent() inside handleIntent, which reads "user_name",
        // sees the new intent rather than the one that started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @OnClick(R.id.stock_tv)
    void openOrderInfo() {
        // Opens OutOfStockActivity for the same order id, with "out_of_stock" set to "true".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("out_of_stock", "true");
        intent.putExtras(bundle);
        intent.setClass(context, OutOfStockActivity.class);
        startActivity(intent);
    }

    /**
     * Turns one field into a plain-text line: "Via Roma" becomes "Via Roma\n", while null or empty
     * becomes "", so missing fields add no blank lines.
     */
    private String formatAddressLine(String value) {
        if (!StringUtils.isEmpty(value)) {
            value = StringUtils.htmlToPlainText(value);
            value += "\n";
        } else {
            value = "";
        }
        return value;
    }

    @Override
    protected void initListeners() {

        // With no "from" extra the order is loaded directly. "message" marks HomeActivity as
        // opened from a message and marks the order read, which then loads it. Any other source
        // needs a stored shop command, or it redirects to login and closes. It then logs in
        // automatically before handling the intent, unless "isLoadData" is true, in which case it
        // handles the intent at once.
        orderId = getIntent().getStringExtra("order_id");
        from = getIntent().getStringExtra("from");
        boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
        //请求订单详情
        if (StringUtils.isEmpty(from)) {
            loadOrderInfo();
        } else if ("message".equals(from)) {
            HomeActivity.openedFromMessage = true;
            markOrderRead(orderId);
        } else {
            if (StringUtils.isEmpty(AppPreferences.getShopCommand())) {
                LoginNavigator.redirectToLogin(this, getIntent());
                finish();
                return;
            }
            if (!isLoadData) {
                LoginNavigator.autoLogin(this, true, new NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        handleIntent(getIntent());
                    }

                    @Override
                    public void onFail(Throwable ex) {

                    }
                });
            } else {
                handleIntent(getIntent());
            }
        }
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("order_details", title_tv);
        LangUtils.setLangText("del", delete_tv);
        LangUtils.setLangText("order_number", order_num_tv);
        LangUtils.setLangText("order_status", order_mode_tv);
        LangUtils.setLangText("order_date", order_time_tv);
        LangUtils.setLangText("copy", copy_tv);
        LangUtils.setLangText("this_prod_has_no_stock", stock_tv);
        LangUtils.setLangHint("comments", comments_tv);

        // Bare labels shown until bindOrderInfo replaces them with label plus value.
        count_price_tv.setText(LangUtils.getLangByKey("total") + ":");
        count_box_tv.setText(LangUtils.getLangByKey("index_sum_quantity") + ":");
        count_num_tv.setText(LangUtils.getLangByKey("sum_quantity") + ":");

        // These labels are fixed text, not language keys, so they do not follow the language
        // setting.
        tv_transport_method_tag.setText("Transport Method:");
        tv_tm_country.setText("Italia(8€/BOX , FREE OVER 500€)");
        tv_tm_own_courier_tag.setText("Own Courier");

        tv_payment_method_tag.setText("Payment Method:");
        tv_pm_bank_transfer.setText("Bank transfer/Bonifico");
        tv_pm_credit_card.setText("Credit Card/Carta");
        tv_pm_contrassegno.setText("Contrassegno (+5€)");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter must be set here, before any response reaches groupOrderDetails.
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mOrderInfoView);
        order_recyclerview.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        adapter = new OrderProductAdapter(context);
        order_recyclerview.setAdapter(adapter);
    }


    /**
     * Re-reads "from", "order_id" and "status" from the given intent. "offline" marks the order
     * read, which then loads it. Otherwise a "getui" source is honoured only when "user_name"
     * equals the stored user name, and any other user closes the screen. Every other combination
     * loads nothing here.
     */
    private void handleIntent(Intent intent) {
        from = intent.getStringExtra("from");
        orderId = intent.getStringExtra("order_id");
        status = intent.getStringExtra("status");
        String user_name = getIntent().getStringExtra("user_name");
        if ("offline".equals(status)) {
            markOrderRead(orderId);
        } else {
            if ("getui".equals(from)) {
                if (AppPreferences.getUserName().equals(user_name)) {
                    HomeActivity.openedFromMessage = true;
                    markOrderRead(orderId);
                } else {
                    finish();
                }
            }
        }

    }

    @Override
    protected boolean consumeBackKey(boolean isBackClicked) {
        // back() finishes the activity before the superclass handles the key, and the flag it
        // received is returned unchanged.
        back();
        super.consumeBackKey(isBackClicked);
        return isBackClicked;
    }

    /**
     * @param orderDetails 订单商品按不同货号分组
     *                     <p>
     *                     说明：订单详情返回的商品是无序的，需要先根据product_id进行分组
     */
    private void groupOrderDetails(Map<String, OrderDetail> orderDetails) {
        // Clearing first keeps a reload from adding the same groups twice.
        orderGroups.clear();
        List<OrderDetail> orderGroupGoods = new ArrayList<>(orderDetails.values());
        // Collects the distinct product ids, then for each id scans all details and gathers the
        // matching ones into one group. For example, details for ids P1, P2, P1 give the groups
        // [P1, P1] and [P2]. Group order follows HashSet iteration, not the server's order.
        Set<String> temp = new HashSet<>();
        for (OrderDetail orderDetail : orderGroupGoods) {
            temp.add(orderDetail.getProduct_id());
        }

        for (String product_id : temp) {
            List<OrderDetail> orderSameGoods = new ArrayList<>();
            for (int index = 0; index < orderGroupGoods.size(); index++) {
                if (orderGroupGoods.get(index).getProduct_id().equals(product_id)) {
                    orderSameGoods.add(orderGroupGoods.get(index));
                }
            }
            orderGroupGoods.remove(orderSameGoods);
            orderGroups.add(orderSameGoods);
        }
        // Hands the rebuilt groups to the adapter so the product list shows one entry per group.
        adapter.setItems(orderGroups);
    }

}
