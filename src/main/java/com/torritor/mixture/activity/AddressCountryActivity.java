/*
 * Shows a list of entries fetched once from the country-list endpoint, filters it in memory as the
 * search text changes, and returns the tapped entry's name and id to the caller with RESULT_OK. A
 * "country_id" extra switches the screen to city mode: it changes the title, adds that id as a
 * query filter on the request, and changes the result keys from country/country_id to
 * city/city_id. The search handler and the load response both pass shownCountries to the adapter,
 * so the adapter has to exist before either runs. Item clicks index into shownCountries, so a
 * click always maps to the currently filtered list.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.CountryAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.Country;
import com.torritor.mixture.entity.CountryList;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国家城市选择
 */
public class AddressCountryActivity extends BaseActivity {
    @BindView(R.id.search_et) ClearEditText search_et;
    @BindView(R.id.country_recyclerview) RecyclerView country_rv;
    @BindView(R.id.title_tv) TextView title_tv;

    @BindView(R.id.top_layout) RelativeLayout mTopLayout;

    @OnClick(R.id.back_btn) void back(){
        finish();
    }

    private CountryAdapter adapter;
    private String         countryId;
    /**
     * allCountries keeps the full list from the server; shownCountries is the filtered subset the
     * adapter displays and click positions refer to.
     */
    private List<Country>   allCountries   = new ArrayList<>();
    private List<Country>   shownCountries = new ArrayList<>();

    /**
     * Matches case-insensitively by upper-casing both the query and each getA_name, so "chi"
     * becomes "CHI" and matches "China" through "CHINA"; the match is a substring test anywhere in
     * the name.
     */
    @OnTextChanged(R.id.search_et) void searchChanged(Editable editable) {
        String target = editable.toString().toUpperCase();
        // The same list object is emptied and refilled rather than replaced, so the adapter and
        // the click listener keep seeing one list.
        shownCountries.clear();
        // Empty search text restores the full unfiltered list.
        if (target.equals("")) {
            shownCountries.addAll(allCountries);
            adapter.setItems(shownCountries);
            return;
        }
        for (int i = 0; i < allCountries.size(); i++) {
            if (allCountries.get(i).getA_name().toUpperCase().contains(target)) {
                shownCountries.add(allCountries.get(i));
            }
        }
        adapter.setItems(shownCountries);
    }

    /**
     * Asks for up to 250 rows; in city mode the countryId is sent as the "query[a.id]" filter.
     * Status 999 triggers auto-login and then reruns this whole method, which shows loading again
     * and rebuilds the request.
     */
    private void loadCountries() {
        showLoading();
        String url = AppUrl.getCountryListUrl();
        Map<String, String> params = new HashMap<>();
        params.put("listRows", "250");
        if (!StringUtils.isEmpty(countryId)) {
            params.put("query[a.id]", countryId);
        }
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                CountryList countries = JsonParser.parserJson(result, CountryList.class);
                // An unparseable response only hides the loading indicator; no message is shown
                // and the lists stay unchanged.
                if (countries == null) {
                    dismissLoading();
                    return;
                }
                if (countries.getStatus() == 999) {
                    LoginNavigator.autoLogin(context, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            loadCountries();
                        }

                        @Override
                        public void onFail(Throwable ex) {
                            dismissLoading();
                        }
                    });
                } else {
                    // Only status 1 with both nested lists present replaces the data; any other
                    // status leaves the lists as they were.
                    if (countries.getStatus() == 1 && countries.getList() != null && countries.getList().getList() != null) {
                        // allCountries now refers to the parsed list itself, and its entries are
                        // appended to shownCountries for display.
                        allCountries = countries.getList().getList();
                        shownCountries.addAll(allCountries);
                        adapter.setItems(shownCountries);
                    }
                    // An empty result, or a non-1 status with nothing already shown, produces the
                    // no_data toast.
                    if (shownCountries.isEmpty())
                        ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_address_country;
    }

    /**
     * The presence of the "country_id" extra decides the mode: empty or absent gives the
     * country-and-region title, otherwise the city title.
     */
    @Override public void initViews() {
        Intent intent = getIntent();
        countryId = intent.getStringExtra("country_id");
        if (StringUtils.isEmpty(countryId)){
            LangUtils.setLangText("sel_ctry_and_rgn",title_tv);
        }else{
            LangUtils.setLangText("city",title_tv);
        }
        LangUtils.setLangHint("search",search_et);
    }

    @Override protected void initListeners() {
        loadCountries();
    }

    @Override protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, mAddressCountryView);
        country_rv.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        adapter = new CountryAdapter(context);
        country_rv.setAdapter(adapter);
        // The chosen entry is read from shownCountries at the clicked position, so picking from a
        // filtered list returns the filtered item rather than the one at that index in the full
        // list.
        adapter.setOnItemClickListener(new CountryAdapter.CountryItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle data = new Bundle();
                if (StringUtils.isEmpty(countryId)){
                    data.putString("country", shownCountries.get(position).getA_name());
                    data.putString("country_id", shownCountries.get(position).getId());
                }else{
                    data.putString("city", shownCountries.get(position).getA_name());
                    data.putString("city_id", shownCountries.get(position).getId());
                }

                intent.putExtras(data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Passed to ViewUtils.setViewHeightToStatusBar in initData.
     */
    @BindView(R.id.address_country_view) View mAddressCountryView;
}
