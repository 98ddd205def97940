/*
 * Shows one product's SKU rows (SaleStorage items) in a list where the user picks a quantity for
 * each row, and reports running totals to the hosting activity. onCreateView parses the SKUs and
 * any cached selections from the arguments. It restores each row's selectNum first from rows saved
 * in the LitePal database for the current shop, user and product, then from the cached list, so
 * cached values win on a shared key. Step buttons give a delta and the number popup gives an
 * absolute value; both become a delta that updatePriceSummary adds to totals read back from
 * ProductInfoActivity's views.
 */
package com.torritor.mixture.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.api.SaleStorageCheck;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.presenter.QuantityInputListener;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductInfoListAdapter;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.view.NumberInputPopup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * @desc：产品参数fragment
 */
@SuppressLint("ValidFragment")
public class ProductParamFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Shared by reference with the adapter, so the adapter reads the same items whose selectNum
     * this fragment changes; onCreateView replaces it with the parsed list, or with a new empty
     * list when parsing yields null or nothing.
     */
    private List<SaleStorage> storages = new ArrayList<>();
    private ProductInfoListAdapter adapter;
    /**
     * Selections passed in by the caller; they are applied after the database rows, so they take
     * precedence for the same key.
     */
    private List<SaleStorage> cachedStorages;
    /**
     * Unit price from the arguments, multiplied into the price total; it stays 0 when no arguments
     * are set.
     */
    private float realPrice;
    private NumberInputPopup numberPopup;
    private FragmentInteraction listener;

    /**
     * Turns the absolute quantity typed into the popup into a delta for updatePriceSummary: a row
     * at 3 set to 5 gives +2, and set to 0 gives -3. The second argument is the row's
     * dml_capability, read as 0 when it does not parse as an integer.
     */
    private void updateSelectNum(int number, int i) {
        int selectNum = storages.get(i).getSelectNum();
        storages.get(i).setSelectNum(number);
        int diff = -selectNum + number;
        updatePriceSummary(diff, NumberUtils.parseIntOrZero(this.storages.get(i).getDml_capability()));
    }

    public List<SaleStorage> getStorages() {
        return this.storages;
    }

    /**
     * Receives the new totals after each quantity change: the box count (0 without multi storage
     * format), the piece count, and the price already formatted to the configured number of
     * decimals.
     */
    public interface FragmentInteraction {
        void onSummaryChanged(int size, int sum, String totalPrice);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // updatePriceSummary calls the listener without a null check, so a host that cannot
        // receive totals is rejected at attach time.
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        this.listener = (FragmentInteraction) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {

            String datas = getArguments().getString("datas");
            String cacheDatas = getArguments().getString("cacheDatas");
            this.storages = JsonParser.parserJsonList(datas, SaleStorage.class);
            this.cachedStorages = JsonParser.parserJsonList(cacheDatas, SaleStorage.class);
            if (this.storages != null && !this.storages.isEmpty()) {
                // All rows are taken to belong to the product of the first row; the query returns
                // the selections saved for the current shop, user and that product.
                List<SaleStorage> saleStorages = LitePal.where("system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), this.storages.get(0).getProduct_id()).find(SaleStorage.class);
                for (int i = 0; i < this.storages.size(); i++) {
                    SaleStorage bean = this.storages.get(i);
                    // The stock label starts as the raw quantity string.
                    bean.setStockName(bean.getEdml_quantity());
                    // When a display limit is configured and the stock exceeds it, the label
                    // becomes the localized "adequate" text: with a limit of "100", a quantity of
                    // "250" shows adequate and "80" stays "80". A limit that does not parse as an
                    // integer counts as 0.
                    if (!StringUtils.isEmpty(ConfigManager.getConfig().getShow_max_app_storage())
                            && NumberUtils.parseIntOrZero(ConfigManager.getConfig().getShow_max_app_storage()) < NumberUtils.parseFloatOrZero(bean.getEdml_quantity()))
                        bean.setStockName(LangUtils.getLangByKey("adequate"));

                    // Saved rows are matched by key and the last match wins. With no saved rows at
                    // all the selection is reset to 0, but with saved rows and no match the row
                    // keeps the selectNum from its JSON.
                    if (saleStorages != null && saleStorages.size() > 0) {
                        for (int j = 0; j < saleStorages.size(); j++) {
                            String key = saleStorages.get(j).getKey();
                            String storageKey = bean.getKey();
                            int selectNum = saleStorages.get(j).getSelectNum();
                            if (!TextUtils.isEmpty(key) && storageKey.equals(key)) {
                                bean.setSelectNum(selectNum);

                            }
                        }
                    } else {
                        bean.setSelectNum(0);
                    }
                    // Runs after the database pass, so a cached selection overrides a saved one
                    // with the same key.
                    if (cachedStorages != null && cachedStorages.size() > 0) {
                        for (int j = 0; j < cachedStorages.size(); j++) {
                            String key = cachedStorages.get(j).getKey();
                            String storageKey = bean.getKey();
                            int selectNum = cachedStorages.get(j).getSelectNum();
                            if (!TextUtils.isEmpty(key) && storageKey.equals(key)) {
                                bean.setSelectNum(selectNum);

                            }
                        }
                    }
                }
            } else {
                this.storages = new ArrayList<>();
            }

            realPrice = getArguments().getFloat("realPrice");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_param;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // updatePriceSummary only reaches the listener while getActivity() is a
        // ProductInfoActivity, which no longer holds once the fragment is detached.
        this.listener = null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * The JSON strings and price go under the keys onCreateView reads; the title is set on the
     * instance, not in the bundle.
     */
    public static ProductParamFragment newInstance(String title, String storages, String cachedStorages, float realPrice) {
        ProductParamFragment fragment = new ProductParamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("datas", storages);
        bundle.putString("cacheDatas", cachedStorages);
        bundle.putFloat("realPrice", realPrice);
        fragment.setArguments(bundle);
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapter receives the same list object that this fragment mutates.
        recyclerview.setLayoutManager(LayoutManagers.createVerticalLayoutManager(activity));
        adapter = new ProductInfoListAdapter(getActivity());
        adapter.setStorages(storages);
        recyclerview.setAdapter(adapter);
        // Step buttons report a delta, while tapping the number opens the popup for an absolute
        // value.
        adapter.setOnNumChangeListener(new QuantityInputListener() {
            @Override
            public void onNumStep(int number, int i, TextView textView) {
                updateItemNum(number, i, textView);
            }

            @Override
            public void onNumClick(TextView numberView, int i) {
                showNumberPopup(numberView, i);
            }
        });
    }


    /**
     * Replaces the list and, once the adapter exists, hands it the new one; before initViews only
     * the field changes.
     */
    public void setStorages(List<SaleStorage> storages) {
        this.storages = storages;
        if (adapter != null) {
            adapter.setStorages(this.storages);
        }
    }

    private void showNumberPopup(TextView numberView, final int i) {
        numberPopup = new NumberInputPopup(activity, numberView, 9999);

        // From Android 7.0 on, the popup is centred 100dp in from the anchor's left edge and its
        // bottom ends 16dp above the anchor's bottom edge; older versions drop it straight below
        // the anchor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) numberPopup.showAsDropDown(numberView);
        else
            numberPopup.showAsDropDown(numberView, DensityUtil.dpToPx(100.0F) - numberPopup.getPopupWidth() / 2, -DensityUtil.dpToPx(16.0F) - numberPopup.getPopupHeight());
        numberPopup.setCallback(new NumberInputPopup.NumberCallback() {
            @Override
            public void onNumberInput(float value) {
                // The entered value is truncated, so 12.7 becomes 12.
                updateSelectNum((int) value, i);

            }
        });

    }

    /**
     * 更新sku数量
     *
     * @param number 增量
     * @param i      sku位置
     */
    private void updateItemNum(int number, int i, TextView stockNumTv) {
        // number is a delta: a row at 4 with number -1 becomes 3, the text view shows "3", and the
        // totals move by -1. No bounds are applied here.
        int selectNum = storages.get(i).getSelectNum();
        storages.get(i).setSelectNum(selectNum + number);
        stockNumTv.setText(selectNum + number + "");
        updatePriceSummary(number, NumberUtils.parseIntOrZero(this.storages.get(i).getDml_capability()));
    }

    /**
     * 更新总价
     *
     * @param number 数量增量
     * @param i      每个sku数量
     */
    private void updatePriceSummary(int number, int i) {
        // Totals are not kept in this fragment; each call parses the current values from the
        // activity's count and price views, treating unparsable text as 0, and adds the change.
        // Outside ProductInfoActivity nothing is reported.
        if (getActivity() instanceof ProductInfoActivity) {
            int colorCount;
            int skuCount;
            float countPrice;

            // With multi storage format, number counts boxes and i counts pieces per box: adding 2
            // boxes of 6 at a price of 1.5 raises boxes by 2, pieces by 12 and price by 18.0.
            // Otherwise the box count is sent as 0 and number counts pieces directly.
            if (SaleStorageCheck.hasMultiStorageFormat()) {
                colorCount = NumberUtils.parseIntOrZero(((ProductInfoActivity) getActivity()).getCountBoxTv().getText().toString()) + number;
                skuCount = NumberUtils.parseIntOrZero(((ProductInfoActivity) getActivity()).getCountNumTv().getText().toString()) + number * i;
                countPrice = NumberUtils.parseFloatOrZero(((ProductInfoActivity) getActivity()).getCountPriceTv().getText().toString()) + number * realPrice * i;
            } else {
                colorCount = 0;
                skuCount = NumberUtils.parseIntOrZero(((ProductInfoActivity) getActivity()).getCountNumTv().getText().toString()) + number;
                countPrice = NumberUtils.parseFloatOrZero(((ProductInfoActivity) getActivity()).getCountPriceTv().getText().toString()) + number * realPrice;
            }

            String totalPrice = StringUtils.formatFloatWithScale(countPrice, ConfigManager.getConfig().getMoney_length());
            listener.onSummaryChanged(colorCount, skuCount, totalPrice);
        }

    }
}
