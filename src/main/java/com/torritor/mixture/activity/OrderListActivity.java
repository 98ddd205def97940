/*
 * Shows the user's orders across five tabs, one OrderListFragment per localized title, hosted by a
 * ViewPager that the TabLayout follows. The pages are built in initData, and initListeners picks
 * the starting page from the launch intent. That selection takes effect only once the pager has
 * its adapter.
 */
package com.torritor.mixture.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter2.OrderListPagerAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.fragment.OrderListFragment;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.order_list_view)
    View mOrderListView;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    @BindView(R.id.tab_order_layout)
    TabLayout tab_order_layout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private OrderListPagerAdapter pagerAdapter;
    private List<OrderListFragment> fragments = new ArrayList();
    /**
     * Looked up when the activity object is created, so the titles use the language active at that
     * moment. Their count, five, fixes the number of tabs and pages.
     */
    private String[] tabTitles = { LangUtils.getLangByKey("all"), LangUtils.getLangByKey("pending_review"), LangUtils.getLangByKey("unfinished"), LangUtils.getLangByKey("finished"), LangUtils.getLangByKey("cancelled") };

    private void setupTabs() {
        // Cleared so a repeated call rebuilds the five pages instead of appending five more.
        this.fragments.clear();
        for (int i = 0; i < this.tabTitles.length; i++)
            this.fragments.add(new OrderListFragment(this.tabTitles[i]));
        this.pagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager(), this.context, this.fragments);
        this.viewpager.setAdapter(this.pagerAdapter);
        // The limit equals the page count, so every page stays alive while the user swipes instead
        // of being torn down and rebuilt.
        this.viewpager.setOffscreenPageLimit(this.fragments.size());
        // The TabLayout takes its tabs from the pager's adapter and stays in sync with both swipes
        // and tab taps.
        this.tab_order_layout.setupWithViewPager(this.viewpager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, this.mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, this.mOrderListView);
        this.tab_order_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setupTabs();
    }

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @Override
    protected void initListeners() {
        Bundle bundle = getIntent().getExtras();
        // Index of the tab to open, defaulting to 0 (the first tab) when the extra is absent.
        // ViewPager clamps out-of-range values, so 9, for example, selects the last of the five
        // pages.
        int page = bundle.getInt("pageID", 0);
        this.viewpager.setCurrentItem(page);
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("my_p/o", this.mTitleTv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
