/*
 * Order confirmation screen. It reads the chosen stock lines from the intent, matches each group
 * to a locally stored product, and shows them with totals. It then loads the user's transport
 * settings and default address. The shipping country sets the transport method text, whether
 * Contrassegno can be picked, and which promotion prices refreshTotals applies. Submitting first
 * posts the lines for a stock check and prunes any the server rejects. It then posts the order
 * built by buildSubmitParams and deletes the submitted rows from LitePal. Each server request here
 * that gets status 999 auto-logs in and repeats itself.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductSubmitAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.CheckSubmitError;
import com.torritor.mixture.entity.CheckSubmitResult;
import com.torritor.mixture.entity.CountryInfo;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.entity.address.AddressInfo;
import com.torritor.mixture.entity.address.AddressList;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 订单提交页
 */

public class OrderSubmitActivity extends BaseActivity {
    @BindView(R.id.top_layout) RelativeLayout mTopLayout;
    @BindView(R.id.order_submit_view) View mOrderSubmitView;
    @BindView(R.id.title_tv) TextView title_tv;

    @BindView(R.id.product_recyclerview) RecyclerView product_recyclerview;//商品列表

    @BindView(R.id.total_tv) TextView total_tv;
    @BindView(R.id.count_num_tv) TextView count_num_tv;//商品总数
    @BindView(R.id.count_price_tv) TextView count_price_tv;//总价

    @BindView(R.id.address_info_tv) TextView address_info_tv;//地址信息
    @BindView(R.id.address_add_layout) LinearLayout address_add_layout;//添加地址按钮
    @BindView(R.id.pls_add_addr_tv) TextView pls_add_addr_tv;

    @BindView(R.id.count_box_layout) LinearLayout count_box_layout;//箱数盒式
    @BindView(R.id.count_box_tv) TextView count_box_tv;//箱数总数
    @BindView(R.id.all_cartons_tv) TextView all_cartons_tv;
    @BindView(R.id.all_quantity_tv) TextView all_quantity_tv;

    @BindView(R.id.order_division_iv) ImageView order_division_iv;
    @BindView(R.id.order_submit_btn) Button order_submit_btn;//提交订单

    @BindView(R.id.comments_et) EditText comments_et;//备注

    /**
     * Transport rows: the country row shows the transport text taken from user info or the address
     * country, and the own-courier row takes a typed courier name.
     */
    @BindView(R.id.ll_tm_country) LinearLayout ll_tm_country;
    @BindView(R.id.ll_tm_own_courier) LinearLayout ll_tm_own_courier;
    @BindView(R.id.tv_tm_country) TextView tv_tm_country;
    @BindView(R.id.tv_tm_own_courier) TextView tv_tm_own_courier;
    @BindView(R.id.et_tm_own_courier) EditText et_tm_own_courier;
    @BindView(R.id.iv_tm_country) ImageView iv_tm_country;
    @BindView(R.id.iv_tm_own_courier) ImageView iv_tm_own_courier;

    /**
     * Payment rows: selectPM keeps exactly one icon in the address_selected state, matching
     * paymentMethod.
     */
    @BindView(R.id.ll_pm_bank_transfer) LinearLayout ll_pm_bank_transfer;
    @BindView(R.id.ll_pm_credit_card) LinearLayout ll_pm_credit_card;
    @BindView(R.id.ll_pm_contrassegno) LinearLayout ll_pm_contrassegno;
    @BindView(R.id.tv_pm_bank_transfer) TextView tv_pm_bank_transfer;
    @BindView(R.id.tv_pm_credit_card) TextView tv_pm_credit_card;
    @BindView(R.id.tv_pm_contrassegno) TextView tv_pm_contrassegno;
    @BindView(R.id.iv_pm_bank_transfer) ImageView iv_pm_bank_transfer;
    @BindView(R.id.iv_pm_credit_card) ImageView iv_pm_credit_card;
    @BindView(R.id.iv_pm_contrassegno) ImageView iv_pm_contrassegno;

    /**
     * refreshTotals and buildSubmitParams read products.get(i) for group i, so this list is
     * expected to stay aligned by index with storageGroups.
     */
    private List<ProductRS> products = new ArrayList<>();//商品信息
    /**
     * Each inner list holds the selected lines of one product. The list is parsed from the
     * submit_list extra and pruned after a stock check reports removed items.
     */
    private List<List<SaleStorage>> storageGroups = new ArrayList<>();//提交的数据信息
    /**
     * Package-private so AddressByIdCallBack can set it. Null means no address: the add button
     * shows, and refreshTotals matches promotion countries only on -1.
     */
    AddressInfo selectedAddress;//选中的地址信息
    /**
     * True until the first onResume, so only later resumes, such as returns from the address
     * screens, reload the address.
     */
    private boolean resumeSkipped = true;//是否跳过一次onResume

    /**
     * Holds the text sent as transport_method, or the literal Own Courier, which makes
     * buildSubmitParams send the typed courier name instead.
     */
    private String transportMethod = "";//运输方式
    /**
     * Values are 1 bank transfer, 2 credit card/PayPal and 3 Contrassegno, as set in selectPM; the
     * field starts at bank transfer.
     */
    private String paymentMethod = "1";//付款方式
    /**
     * Set from the address screen result or from the default address; onResume reloads the address
     * with this id.
     */
    private String selectedAddressId;//选中地址id
    private ProductSubmitAdapter productAdapter;//商品信息适配器
    /**
     * Set once user info reports a country. While false, having or losing no address resets
     * transport to the overseas method and hides Contrassegno.
     */
    private boolean countryResolved = false;//用户信息中是否已有国家

    /*国内（意大利）运输方式*/
    private String italyTransportMethod = "";
    /*海外运输方式*/
    private String defaultTransportMethod = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void initListeners() {
        // Without extras both lists stay empty, and refreshTotals then returns early. ProductRS
        // rows are scoped by shop system id and user id. A product with no local row (buy now) is
        // taken from the "productRS" extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key hands an empty string to the JSON parser.
            String param = bundle.getString("submit_list", "");
            storageGroups = JsonParser.parserJson(param, new TypeToken<ArrayList<ArrayList<SaleStorage>>>() {
            }.getType());
            if(storageGroups!=null){
                List<ProductRS> rsList;
                for (int i = 0; i < storageGroups.size(); i++) {
                    // Only the first line of a group supplies the product id, so each group is
                    // expected to hold lines of one product.
                    rsList = LitePal.where("system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), storageGroups.get(i).get(0).getProduct_id()).find(ProductRS.class);
                    if (!rsList.isEmpty()) products.add(rsList.get(0));
                    else if (bundle.containsKey("productRS")) products.add(JsonParser.parserJson(bundle.getString("productRS"), ProductRS.class));
                }
            }
        }

        product_recyclerview.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        productAdapter = new ProductSubmitAdapter(context);
        product_recyclerview.setAdapter(productAdapter);
        // Totals are first computed with no address, so only promotion lists containing -1 apply
        // here. loadUserInfo then starts the chain of user info followed by default address.
        productAdapter.updateData(products, storageGroups);
        refreshTotals();
        loadUserInfo();
    }

    @Override
    public void initViews() {
        // Labels come from LangUtils keys rather than string resources.
        LangUtils.setLangText("my_p/o", title_tv);
        LangUtils.setLangText("submit_order", order_submit_btn);
        LangUtils.setLangText("pls_ad_shipping_addr", pls_add_addr_tv);

        total_tv.setText(LangUtils.getLangByKey("total") + ":");
        all_cartons_tv.setText(LangUtils.getLangByKey("index_sum_quantity") + ":");
        all_quantity_tv.setText(LangUtils.getLangByKey("sum_quantity") + ":");

        LangUtils.setLangHint("comments", comments_et);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mOrderSubmitView);
    }

    /**
     * 跳转返回提交订单页面
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves selectedAddressId unchanged, so the next onResume reloads the
        // previous id.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 6://选择地址回来
                // Request code 6 covers both the picker and the edit screen opened by
                // AddressListCallBack. The id is only stored here; Android calls onActivityResult
                // before onResume, which then does the reload.
                selectedAddressId = data.getStringExtra("addr_id");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initListeners has already started the user-info and
        // default-address loads. Every later resume refetches the list and matches
        // selectedAddressId, whichever screen the user returns from.
        if (resumeSkipped) {
            resumeSkipped = false;
        } else {
            //选择地址后刷新
            loadAddressById(selectedAddressId);
        }
    }

    @OnClick({R.id.back_btn})
    void back() {
        finish();
    }

    @OnClick({R.id.address_add_layout, R.id.address_info_tv})
    //填写地址跳转
    void selectAddress() {
        // The address list is fetched first; AddressListCallBack opens the picker, or opens the
        // edit screen when the server returns no list.
        openAddressPicker(true);
    }

    /**
     *  付款方式
     */
    @OnClick({R.id.ll_pm_bank_transfer, R.id.ll_pm_credit_card, R.id.ll_pm_contrassegno})
    void selectPM(View v) {
        // fillAddress and clearSelectedAddress also force the bank transfer state when
        // Contrassegno becomes unavailable.
        switch (v.getId()) {
            case R.id.ll_pm_bank_transfer://银行转账付款
                paymentMethod = "1";
                iv_pm_bank_transfer.setImageResource(R.mipmap.address_selected);
                iv_pm_credit_card.setImageResource(R.mipmap.address_unselect);
                iv_pm_contrassegno.setImageResource(R.mipmap.address_unselect);
                break;
            case R.id.ll_pm_credit_card://Credit card/Paypal（信用卡PayPal付款）
                paymentMethod = "2";
                iv_pm_bank_transfer.setImageResource(R.mipmap.address_unselect);
                iv_pm_credit_card.setImageResource(R.mipmap.address_selected);
                iv_pm_contrassegno.setImageResource(R.mipmap.address_unselect);
                break;
            case R.id.ll_pm_contrassegno://Contrassegno方式付款
                paymentMethod = "3";
                iv_pm_bank_transfer.setImageResource(R.mipmap.address_unselect);
                iv_pm_credit_card.setImageResource(R.mipmap.address_unselect);
                iv_pm_contrassegno.setImageResource(R.mipmap.address_selected);
                break;
            default:
                break;
        }

    }

    /**
     *  运输方式
     */
    @OnClick({R.id.ll_tm_country, R.id.ll_tm_own_courier})
    void selectTM(View v) {
        switch (v.getId()) {
            case R.id.ll_tm_country://按照国内意大利，海外其他国家选择物流方式
                iv_tm_country.setImageResource(R.mipmap.address_selected);
                iv_tm_own_courier.setImageResource(R.mipmap.address_unselect);
                // Takes whatever text the country row currently shows, which loadUserInfo and
                // fillAddress set from the Italy or overseas method.
                transportMethod = tv_tm_country.getText().toString();
                break;
            case R.id.ll_tm_own_courier://Own Courier 自己选择物流方式
                iv_tm_country.setImageResource(R.mipmap.address_unselect);
                iv_tm_own_courier.setImageResource(R.mipmap.address_selected);
                // "Own Courier" is compared literally in submitClick and buildSubmitParams, so all
                // three strings must stay identical.
                transportMethod = "Own Courier";
                break;
            default:
                break;
        }

    }

    /**
     * 提交订单
     */
    @OnClick(R.id.order_submit_btn)
    void submitClick() {
        if ("Own Courier".equals(transportMethod) && StringUtils.isEditTextEmpty(et_tm_own_courier)) {
            ToastUtils.showToast("Own Courier: " + LangUtils.getLangTextOrRes("is_empty", R.string.is_empty));
            return;
        }
        // The order is only posted from checkProductStatus, after the stock check passes or the
        // rejected lines are pruned.
        checkProductStatus();
    }

    /**
     * The loading indicator shown here stays up into submit on the paths that reach it. Every
     * other outcome dismisses it.
     */
    private void checkProductStatus() {
        showLoading();
        String url = AppUrl.getCheckProductStatusUrl();
        Map<String, String> params = new HashMap<>();
        // Detail keys start at 10000 here, while buildSubmitParams starts at 0. For example, three
        // lines produce keys detail[10000] through detail[10002].
        int index = 10000;
        for (int i = 0; i < storageGroups.size(); i++) {
            List<SaleStorage> group = storageGroups.get(i);
            for (int j = 0; j < group.size(); j++) {
                params.put("detail[" + index + "][product_id]", group.get(j).getProduct_id());
                params.put("detail[" + index + "][color_id]", group.get(j).getColor_id());
                params.put("detail[" + index + "][size_id]", group.get(j).getSize_id());
                params.put("detail[" + index + "][quantity]", group.get(j).getSelectNum() + "");

                index++;
            }
        }

        // Statuses other than 999 and 1, an unparsed body or a failed request only dismiss
        // loading.
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {

                CheckSubmitResult rs = JsonParser.parserJson(result, CheckSubmitResult.class);
                if (rs != null) {
                    if (rs.getStatus() == 999) {
                        // After re-login the whole check reruns with the current storageGroups.
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                checkProductStatus();
                            }
                        });
                    } else if (rs.getStatus() == 1) {
                        // Inner status 1 submits, 2 prunes the lines listed in getError, and 3
                        // shows the parameter_abnormal message; any other value only stops
                        // loading.
                        int st = rs.getRs().getStatus();
                        if (st == 1) {
                            // Loading stays shown; submit takes over and dismisses it when its own
                            // request ends.
                            submit();
                        } else if (st == 2 && rs.getRs().getError() != null && !rs.getRs().getError().isEmpty()) {//删除不存在的
                            ToastUtils.showToast(LangUtils.getLangByKey("some_products_that_removed"));
                            int colorId, sizeId;
                            for (CheckSubmitError error : rs.getRs().getError()) {
                                String product_id = error.getProduct_id();
                                // parseIntOrZero turns a missing or non-numeric id into 0, and 0
                                // widens the delete. For example, color 5 with size 0 deletes
                                // every size of color 5 for that product, and both 0 deletes the
                                // whole product.
                                colorId = NumberUtils.parseIntOrZero(error.getColor_id());
                                sizeId = NumberUtils.parseIntOrZero(error.getSize_id());
                                if (colorId > 0 && sizeId > 0) {
                                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? and color_id = ? and size_id = ? ", AppPreferences.getShopSysId(), AppPreferences.getUserId(), product_id, colorId + "", sizeId + "");
                                } else if (colorId > 0) {
                                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? and color_id = ? ", AppPreferences.getShopSysId(), AppPreferences.getUserId(), product_id, colorId + "");
                                } else if (sizeId > 0) {
                                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? and size_id = ? ", AppPreferences.getShopSysId(), AppPreferences.getUserId(), product_id, sizeId + "");
                                } else {
                                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? ", AppPreferences.getShopSysId(), AppPreferences.getUserId(), product_id);
                                }
                                // The same color/size narrowing is applied to the in-memory
                                // groups, so they match the database rows just deleted.
                                SaleStorage tmp;
                                for (int i = 0; i < storageGroups.size(); i++) {
                                    List<SaleStorage> group = storageGroups.get(i);
                                    for (int j = 0; j < group.size(); j++) {
                                        tmp = group.get(j);
                                        if (tmp.getProduct_id().equals(product_id)) {
                                            if (colorId > 0 && sizeId > 0) {
                                                if (tmp.getColor_id().equals(colorId + "") && tmp.getSize_id().equals(sizeId + "")) {
                                                    // Stepping j back keeps the loop from skipping the
                                                    // element that shifts into slot j after a removal;
                                                    // the same applies to each removal below.
                                                    group.remove(j);
                                                    j--;
                                                }
                                            } else if (colorId > 0) {
                                                if (tmp.getColor_id().equals(colorId + "")) {
                                                    group.remove(j);
                                                    j--;
                                                }
                                            } else if (sizeId > 0) {
                                                if (tmp.getSize_id().equals(sizeId + "")) {
                                                    group.remove(j);
                                                    j--;
                                                }
                                            } else {
                                                group.remove(j);
                                                j--;
                                            }
                                        }
                                    }
                                    // A group left empty loses its ProductRS row and is dropped
                                    // from storageGroups. i-- keeps the next group from being
                                    // skipped.
                                    if (group.isEmpty()) {//全部删除
                                        LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), product_id);
                                        storageGroups.remove(i);
                                        i--;
                                    }
                                }

                            }
                            // With nothing left to order, the screen closes without submitting.
                            if (storageGroups.isEmpty()) {
                                dismissLoading();
                                finish();
                                return;
                            }
                            // products is rebuilt from LitePal to line up with the pruned groups;
                            // a group whose product row is missing adds no entry.
                            products.clear();
                            List<ProductRS> rsList;
                            for (int i = 0; i < storageGroups.size(); i++) {
                                rsList = LitePal.where("system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), storageGroups.get(i).get(0).getProduct_id()).find(ProductRS.class);
                                if (!rsList.isEmpty()) products.add(rsList.get(0));
                            }
                            productAdapter.updateData(products, storageGroups);
                            // The remaining lines are submitted after 2000 ms, and the loading
                            // indicator stays up during the wait.
                            order_submit_btn.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submit();
                                }
                            }, 2000);
                        } else if (st == 3) {
                            dismissLoading();
                            ToastUtils.showToast(LangUtils.getLangByKey("parameter_abnormal"));
                        } else {
                            dismissLoading();
                        }

                    } else {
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
     * 提交
     */
    private synchronized void submit() {
        // The synchronized lock covers only building and posting the request; the response arrives
        // later in the callback. After re-login the parameters are rebuilt from current state.
        showLoading();
        String url = AppUrl.getOrderAddUrl();
        Map<String, String> params = buildSubmitParams();
        Log.i("submit", params.toString());
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                SubmitResult rs = JsonParser.parserJson(result, SubmitResult.class);
                if (rs != null) {
                    if (rs.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                submit();
                            }
                        });
                    } else {
                        if (rs.getStatus() == 1) {
                            // Local cart rows are removed only on status 1. Any other status
                            // leaves them in place and only dismisses loading.
                            clearSubmittedStorage();
                            Bundle bundle = new Bundle();
                            // The new order id is passed to OrderInfoActivity as a string under
                            // order_id.
                            bundle.putString("order_id", rs.getId() + "");
                            LoginNavigator.launchActivityWithBundle(context, OrderInfoActivity.class, bundle);
                            // finish comes before the dismissLoading below; both still run.
                            finish();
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
     * 清除SaleStorage表中已提交的库存记录，若该产品已无库存记录，清除产品
     */
    private void clearSubmittedStorage() {
        // Each submitted line is deleted by the most specific key it has: product with color and
        // size, then product with color, product with size, or else the whole product. If the
        // group's product has no SaleStorage rows left afterwards, its ProductRS row is deleted
        // too. Products with unsubmitted lines therefore stay in the local tables.
        for (int i = 0; i < storageGroups.size(); i++) {
            List<SaleStorage> group = storageGroups.get(i);
            String product_id = group.get(0).getProduct_id();
            String color_id, size_id, p_id;
            for (SaleStorage saleStorage : group) {
                p_id = saleStorage.getProduct_id();
                color_id = saleStorage.getColor_id();
                size_id = saleStorage.getSize_id();
                if (!StringUtils.isEmpty(color_id) && !StringUtils.isEmpty(size_id)) {
                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? and color_id = ? and size_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), p_id, color_id, size_id);
                } else if (!StringUtils.isEmpty(color_id)) {
                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? and color_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), p_id, color_id);
                } else if (!StringUtils.isEmpty(size_id)) {
                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? and size_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), p_id, size_id);
                } else {
                    LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ? ", AppPreferences.getShopSysId(), AppPreferences.getUserId(), p_id);
                }
            }
            List<SaleStorage> rsList = LitePal.where("system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), product_id).find(SaleStorage.class);
            if (rsList.isEmpty()) LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), product_id);
        }
    }


    /**
     * 查询用户默认地址
     */
    private void loadDefaultAddress() {
        showLoading();
        String url = AppUrl.getAddressListUrl();
        Map<String, String> params = new HashMap<>();
        // Filters the address list to default addresses; only the first result is used.
        params.put("query[is_default]", "1");
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                AddressList rs = JsonParser.parserJson(result, AddressList.class);
                if (rs != null) {
                    if (rs.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                loadDefaultAddress();
                            }
                        });
                    } else {
                        if (rs.getList() != null && rs.getList().getList() != null && !rs.getList().getList().isEmpty()) {
//                            填充地址信息
                            selectedAddress = rs.getList().getList().get(0);
                            // The id is kept so a later onResume can reload this address;
                            // repricing follows because the address country affects promotion
                            // prices.
                            selectedAddressId = selectedAddress.getId();
                            fillAddress(selectedAddress);
                            refreshTotals();
                        } else {
                            // Without a default address, the overseas method and hidden
                            // Contrassegno apply unless user info already fixed the country. The
                            // full list is then fetched with the picker closed, so only an empty
                            // list opens the edit screen.
                            if(!countryResolved){
                                transportMethod=defaultTransportMethod;
                                tv_tm_country.setText(transportMethod);
                                ll_pm_contrassegno.setVisibility(View.GONE);
                            }
                            openAddressPicker(false);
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
     * 获取保存的从后台提取的用户信息及国家信息
     *
     */
    private void loadUserInfo() {
        // This request shows no loading indicator of its own. Whether it succeeds, fails or
        // returns unparsable data, it goes on to loadDefaultAddress. With status 999 it waits
        // until re-login; if auto-login fails, the chain stops.
        String url = AppUrl.getUserInfoUrl();
        Map<String, String> params = new HashMap<>();
        params.put("id", AppPreferences.getUserId());
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                CountryInfo ci = JsonParser.parserJson(result, CountryInfo.class);
                if (ci != null) {
                    if (ci.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                loadUserInfo();
                            }
                        });
                    } else {
                        if (ci.getStatus() == 1) {
//                            设置默认运输方式
                            transportMethod = ci.getTransport_method_not_italy();
                            // The overseas method is the starting default and stays shown until
                            // the country check below or fillAddress replaces it.
                            defaultTransportMethod=ci.getTransport_method_not_italy();
                            italyTransportMethod=ci.getTransport_method_italy();
                            tv_tm_country.setText(transportMethod);
//                            若国家信息存在，按国家设置运输方式及货到付款选项
                            if (!StringUtils.isEmpty(ci.getCountry())) {
                                countryResolved = true;
                                // Country id 226 selects italyTransportMethod and shows
                                // Contrassegno; any other country uses the overseas method and
                                // hides it.
                                if ("226".equals(ci.getCountry_id())) {
                                    transportMethod=italyTransportMethod;
                                    ll_pm_contrassegno.setVisibility(View.VISIBLE);
                                } else {
                                    transportMethod=defaultTransportMethod;
                                    ll_pm_contrassegno.setVisibility(View.GONE);
                                }
                                tv_tm_country.setText(transportMethod);
                            }
                        }
//                        查询默认地址信息
                        loadDefaultAddress();
                    }
                } else {
                    loadDefaultAddress();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                loadDefaultAddress();
            }
        });
    }

    /**
     * 更新总数，总价
     */
    final void refreshTotals() {
        // With no products the method returns at once, leaving the previous totals on screen.
        if (products == null || products.isEmpty()) return;
        int allNum = 0, allBox = 0;
        float allPrice = 0f;
        boolean isRule = false;
        // storage_format 1 counts pieces and hides the box row. Format 2 sums boxes into allBox
        // and pieces into allNum. Any other value skips both loops and shows zeros.
        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            count_box_layout.setVisibility(View.GONE);
            for (int i = 0; i < storageGroups.size(); i++) {
                isRule = false;
                // A product uses its lines' real prices when its promotion countries contain -1 or
                // the selected address's country; otherwise every line uses the product's
                // edml_sale_price. Example: countries ["12","226"] with an address in 226 choose
                // getRealPrice.
                if (products.get(i).getPromotion_country() != null) {
                    for (String country_id : products.get(i).getPromotion_country()) {
                        if (country_id.equals("-1")) {
                            isRule = true;
                            break;
                        }
                        if (selectedAddress != null && country_id.equals(selectedAddress.getCountry_id())) {//国家相同
                            isRule = true;
                            break;
                        }
                    }
                }

                for (SaleStorage ss : storageGroups.get(i)) {
                    allNum += ss.getSelectNum();
                    if (isRule) {
                        // The piece format passes -1 as the third multiplyFloat argument, while
                        // the box format passes the line's capability.
                        allPrice += StringUtils.multiplyFloat(ss.getRealPrice(), ss.getSelectNum(), -1);
                    } else {
                        allPrice += StringUtils.multiplyFloat(NumberUtils.parseFloatOrZero(products.get(i).getEdml_sale_price()), ss.getSelectNum(), -1);
                    }
                }
            }
        } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
            count_box_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < storageGroups.size(); i++) {
                isRule = false;
                if (products.get(i).getPromotion_country() != null) {
                    for (String country_id : products.get(i).getPromotion_country()) {
                        if (country_id.equals("-1")) {
                            isRule = true;
                            break;
                        }
                        if (selectedAddress != null && country_id.equals(selectedAddress.getCountry_id())) {//国家相同
                            isRule = true;
                            break;
                        }
                    }
                }
                for (SaleStorage ss : storageGroups.get(i)) {
                    allBox += ss.getSelectNum();
                    // Example: 3 boxes with capability 12 add 3 to allBox and 36 to allNum; a
                    // non-numeric capability counts as 0 pieces.
                    allNum += NumberUtils.parseIntOrZero(ss.getEdml_capability()) * ss.getSelectNum();
                    if (isRule) {
                        allPrice += StringUtils.multiplyFloat(ss.getRealPrice(), ss.getSelectNum(), NumberUtils.parseIntOrZero(ss.getEdml_capability()));
                    } else {
                        allPrice += StringUtils.multiplyFloat(NumberUtils.parseFloatOrZero(products.get(i).getEdml_sale_price()), ss.getSelectNum(), NumberUtils.parseIntOrZero(ss.getEdml_capability()));
                    }
                }
            }
        }
        count_box_tv.setText(allBox + "");
        count_num_tv.setText(allNum + "");
        // The price text is the app currency symbol followed by the total formatted with the
        // configured money_length.
        count_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatFloatWithScale(allPrice, ConfigManager.getConfig().getMoney_length()));
    }

    /**
     * 查询地址选择框
     *
     * @param openPicker 是否打开地址列表页面
     */
    final void openAddressPicker(boolean openPicker) {
        // Asks for 100 rows of addresses; AddressListCallBack decides what to open and dismisses
        // loading.
        String url = AppUrl.getAddressListUrl();
        Map<String, String> params = new HashMap<>();
        params.put("listRows", "100");
        NetManager.doPost(url, params, new AddressListCallBack(this, openPicker));
    }



    /**
     * 创建提交参数。
     */
    private Map<String, String> buildSubmitParams() {
        // Every line becomes a set of detail[index][...] keys, with index running from 0 across
        // all groups. For example, groups of 2 and 1 lines give detail[0], detail[1] and
        // detail[2]. Product fields come from products.get(i) of the owning group.
        Map<String, String> params = new HashMap<>();
        int index = 0;
        for (int i = 0; i < storageGroups.size(); i++) {
            List<SaleStorage> group = storageGroups.get(i);
            for (int j = 0; j < group.size(); j++) {
                if (products != null && !products.isEmpty()) {
                    params.put("detail[" + index + "][product_id]", products.get(i).getProduct_id());
                    params.put("detail[" + index + "][quantity]", group.get(j).getSelectNum() + "");
                    params.put("detail[" + index + "][edml_sale_price]", products.get(i).getEdml_sale_price() + "");
                    params.put("detail[" + index + "][is_promotion]", "" + products.get(i).getIs_promotion());
                    // The promotion rule fields are sent only for products whose is_promotion is
                    // 1.
                    if (products.get(i).getIs_promotion() == 1) {
                        params.put("detail[" + index + "][promotion_product_rule]", products.get(i).getPromotion_product_rule());
                        params.put("detail[" + index + "][edml_straight_down]", products.get(i).getEdml_straight_down());
                        params.put("detail[" + index + "][edml_promotion_discount]", products.get(i).getEdml_promotion_discount());
                    }
                }
                // Capability, color and size keys are sent only when the matching sale config flag
                // is on.
                if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
                    params.put("detail[" + index + "][capability]", group.get(j).getCapability());
                }
                if (ConfigManager.getConfig().getSale().getColor().equals("1")) {
                    params.put("detail[" + index + "][color_id]", group.get(j).getColor_id());
                }
                if (ConfigManager.getConfig().getSale().getSize().equals("1")) {
                    params.put("detail[" + index + "][size_id]", group.get(j).getSize_id());
                }
                index++;
            }
        }
        params.put("addition[add_real_name]", AppPreferences.getUserName());
        params.put("addition[user_id]", AppPreferences.getUserId());

        // Without a selected address no address keys are sent; each field that is sent has HTML
        // stripped first.
        if (selectedAddress != null) {
            params.put("addition[country_code]", StringUtils.htmlToPlainText(selectedAddress.getCountry_code()));
            params.put("addition[country_name]", StringUtils.htmlToPlainText(selectedAddress.getCountry_name()));
            params.put("addition[is_default]", StringUtils.htmlToPlainText(selectedAddress.getIs_default()));
            params.put("addition[to_hide]", StringUtils.htmlToPlainText(selectedAddress.getTo_hide()));
            params.put("addition[contact]", StringUtils.htmlToPlainText(selectedAddress.getContact()));
            params.put("addition[street1]", StringUtils.htmlToPlainText(selectedAddress.getStreet1()));
            params.put("addition[street2]", StringUtils.htmlToPlainText(selectedAddress.getStreet2()));
            params.put("addition[city]", StringUtils.htmlToPlainText(selectedAddress.getCity()));
            params.put("addition[provinces]", StringUtils.htmlToPlainText(selectedAddress.getProvinces()));
            params.put("addition[country_id]", StringUtils.htmlToPlainText(selectedAddress.getCountry_id()));
            params.put("addition[post_code]", StringUtils.htmlToPlainText(selectedAddress.getPost_code()));
            params.put("addition[phone]", StringUtils.htmlToPlainText(selectedAddress.getPhone()));
            params.put("addition[mobile]", StringUtils.htmlToPlainText(selectedAddress.getMobile()));
            params.put("addition[email]", StringUtils.htmlToPlainText(selectedAddress.getEmail()));
        }

        // Own Courier sends the typed courier name with type 2; any other choice sends the shown
        // method text with type 1.
        if ("Own Courier".equals(transportMethod)) {
            params.put("transport_method", et_tm_own_courier.getText().toString());
            params.put("transport_method_type", "2");
        } else {
            params.put("transport_method", transportMethod);
            params.put("transport_method_type", "1");
        }
        params.put("payment_method", paymentMethod);
        // Comments are trimmed, and omitted when the box is empty.
        if (!StringUtils.isEditTextEmpty(comments_et)) {
            params.put("comments", comments_et.getText().toString().trim());
        }

        return params;
    }
    /**
     * 地址已存在，根据 addr_id 查询地址信息并填充
     */
    void loadAddressById(String addr_id) {
        // Fetches up to 100 addresses and lets AddressByIdCallBack pick the one matching addr_id;
        // an id not among those rows clears the selection.
        String url = AppUrl.getAddressListUrl();
        Map<String, String> params = new HashMap<>();
        params.put("listRows", "100");
        NetManager.doPost(url, params, new AddressByIdCallBack(this,addr_id));
    }
    /**
     * Appends value with HTML stripped plus a newline; an empty value adds nothing, so missing
     * fields leave no blank line.
     */
    private String appendAddressLine(String value, String text) {
        if (!StringUtils.isEmpty(value))
            text += StringUtils.htmlToPlainText(value) + "\n";
        return text;
    }

    /**
     * Returns the screen to the no-address state. Transport falls back only when user info gave no
     * country, the address text is hidden behind the add button, and totals are repriced with no
     * country.
     */
    final void clearSelectedAddress() {
        selectedAddress = null;
        if (!countryResolved) {
            transportMethod = defaultTransportMethod;
            tv_tm_country.setText(transportMethod);
            ll_pm_contrassegno.setVisibility(View.GONE);
        }
        // 若原选货到付款（Contrassegno）且取消地址，付款方式回退为银行转账
        if ("3".equals(paymentMethod)) {
            paymentMethod = "1";
            iv_pm_bank_transfer.setImageResource(R.mipmap.address_selected);
            iv_pm_credit_card.setImageResource(R.mipmap.address_unselect);
            iv_pm_contrassegno.setImageResource(R.mipmap.address_unselect);
        }
        address_add_layout.setVisibility(View.VISIBLE);
        address_info_tv.setVisibility(View.GONE);
        address_info_tv.setText("");
        refreshTotals();
    }
    /**
     * 地址已存在，刷新地址信息
     */
    void fillAddress(AddressInfo addressInfo) {

        // Lines run from contact to email; the final trim drops the last newline. This method does
        // not reprice, and both callers run refreshTotals right after it.
        if (addressInfo == null) return;
        String address = "";
        address = appendAddressLine(addressInfo.getContact(), address);//联系人名字
        address = appendAddressLine(addressInfo.getStreet1(), address);
        address = appendAddressLine(addressInfo.getStreet2(), address);
        address = appendAddressLine(addressInfo.getCity(), address);
        address = appendAddressLine(addressInfo.getProvinces(), address);
        address = appendAddressLine(addressInfo.getCountry_name(), address);
        address = appendAddressLine(addressInfo.getPost_code(), address);
        address = appendAddressLine(addressInfo.getPhone(), address);
        address = appendAddressLine(addressInfo.getMobile(), address);
        address = appendAddressLine(addressInfo.getEmail(), address);
        address_add_layout.setVisibility(View.GONE);
        address_info_tv.setVisibility(View.VISIBLE);
        address_info_tv.setText(address.trim());
        productAdapter.setCountry(addressInfo.getCountry_id());
        // 根据国家动态更新运输方式
        String countryId = addressInfo.getCountry_id();
        // Unlike loadUserInfo, this ignores countryResolved, so the address country overrides the
        // country from user info.
        if ("226".equals(countryId)) {
            transportMethod = italyTransportMethod;
            ll_pm_contrassegno.setVisibility(View.VISIBLE);
        } else {
            transportMethod = defaultTransportMethod;
            ll_pm_contrassegno.setVisibility(View.GONE);
            // A chosen Contrassegno, now hidden, falls back to bank transfer.
            if ("3".equals(paymentMethod)) selectPM(ll_pm_bank_transfer);
        }
        tv_tm_country.setText(transportMethod);
    }
}
