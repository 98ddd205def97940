/*
 * Lets the user pick a country or region and returns its name to the caller. initData builds the
 * items from the country_code_list string array, gives each item a sort letter from the first
 * letter of its pinyin, sorts them with PinyinComparator and shows them. The side letter bar jumps
 * to a letter's section, and the search box narrows the list through filterCountries. A tap
 * finishes the activity with RESULT_OK and the chosen name under the "country" key.
 */
package com.torritor.mixture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.adapter2.CountrySortAdapter;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.CountryItem;
import com.torritor.mixture.view.PinyinComparator;
import com.torritor.mixture.view.PinyinHelper;
import com.torritor.mixture.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountrySelectActivity extends BaseActivity {

    @BindView(R.id.country_list)
    ListView country_list;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.country_select_view)
    View mCountrySelectView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.select_country_or_region_tv)
    TextView select_country_or_region_tv;
    @BindView(R.id.search_et)
    EditText search_et;

    private CountrySortAdapter countryAdapter;
    /**
     * Full sorted list; filterCountries reads it but never changes which items it holds, so
     * clearing the search brings every country back.
     */
    private List<CountryItem> countryItems;
    private PinyinComparator pinyinComparator;
    private PinyinHelper pinyinHelper;

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_select;
    }

    @Override
    public void initViews() {
        // 设置多语言文字
        LangUtils.setLangText("sel_ctry_and_rgn", select_country_or_region_tv);
        LangUtils.setLangHint("search", search_et);
    }

    @Override
    protected void initListeners() {
    }

    @OnTextChanged(R.id.search_et)
    void searchChanged(CharSequence s, int start, int before, int count) {
        // Called on each text change, so the list is filtered as the user types.
        filterCountries(s.toString());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, mCountrySelectView);

        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new PinyinComparator();
        // The letter bar shows the touched letter in the dialog TextView.
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                int position = countryAdapter.getPositionForSection(s.charAt(0));
                // -1 means no item has that sort letter, so the list stays where it is.
                if (position != -1) {
                    country_list.setSelection(position);
                }
            }
        });
        country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                // Read from the adapter rather than countryItems, so the position refers to the
                // filtered list on screen.
                bundle.putString("country", ((CountryItem) countryAdapter.getItem(position)).getName());
                resultIntent.putExtras(bundle);
                CountrySelectActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });


        countryItems = buildCountryList(getResources().getStringArray(R.array.country_code_list));
        // 排序源数据
        Collections.sort(countryItems, pinyinComparator);
        countryAdapter = new CountrySortAdapter(this, countryItems);
        country_list.setAdapter(countryAdapter);
    }

    /**
     * Each name's sort letter is the uppercased first character of its pinyin; anything outside
     * A–Z, such as a digit, is grouped under "#".
     */
    private List<CountryItem> buildCountryList(String[] countryCodeList) {
        List<CountryItem> list = new ArrayList<>();

        for (int i = 0; i < countryCodeList.length; i++) {
            CountryItem countryItem = new CountryItem();
            countryItem.setName(countryCodeList[i]);
            String sortString = pinyinHelper.getPinyin(countryCodeList[i]).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                countryItem.setSortLetter(sortString.toUpperCase());
            } else {
                countryItem.setSortLetter("#");
            }
            list.add(countryItem);
        }
        return list;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterCountries(String filterStr) {
        List<CountryItem> filteredCountries = new ArrayList<>();
        // Empty text shows the whole countryItems list. Otherwise an item matches when its name
        // contains the text or its pinyin starts with it, both ignoring case. Example: "an" keeps
        // a name such as "France", which contains "AN". The result is sorted before it goes to the
        // adapter.
        if (TextUtils.isEmpty(filterStr)) {
            // The same list object is used, so the sort below runs on countryItems itself; it was
            // already sorted with the same comparator in initData.
            filteredCountries = countryItems;
        } else {
            filteredCountries.clear();
            if (countryItems != null && !countryItems.isEmpty()) {
                for (CountryItem item : countryItems) {
                    String name = item.getName();
                    if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || pinyinHelper.getPinyin(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                        filteredCountries.add(item);
                    }
                }
            }
        }

        // 排序
        Collections.sort(filteredCountries, pinyinComparator);
        // The adapter stays null until initData has run.
        if (countryAdapter != null) {
            countryAdapter.setItems(filteredCountries);
        }
    }

}
