/*
 * Lets the user pick the server base address used by AppUrl and lists stored request records for
 * one screen. The screen name comes from the activityName intent extra. initListeners loads that
 * screen's RequestData rows, highest id first, and clearData deletes them and reloads. Each
 * address button sets both the user and app debug URLs to a fixed or edited address and shows the
 * resulting user URL.
 */
package com.torritor.mixture.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter2.RequestDataAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class UrlRequestActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.delete_tv)
    TextView tv_clear;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.et_url)
    EditText et_url;

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;

    private RequestDataAdapter historyAdapter;

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_url_request;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, top_layout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, top_view);
        historyAdapter = new RequestDataAdapter(this);
        recycler.setAdapter(historyAdapter);
        tv_clear.setText("清空");
        // Shows the current user URL before any button changes it.
        tv_url.setText(AppUrl.getUserUrl());
    }

    @Override
    protected void initListeners() {
        // Set to 1 here and back to 0 in onDestroy; clearData sets it again by calling this
        // method.
        activeFlag = 1;
        String activity = getIntent().getStringExtra("activityName");
        List<RequestData> historyList = LitePal.where("activity = ?", activity).order("id desc").find(RequestData.class);
        // A null or empty result gives the adapter a new empty list rather than null.
        if (historyList == null || historyList.isEmpty()) {
            historyAdapter.setItems(new ArrayList<RequestData>());
        } else {
            historyAdapter.setItems(historyList);
        }
    }

    @OnClick(R.id.tv_ljf)
    void ljfUrl() {
        // User and app URLs are always set as a pair to the same address, and the label then shows
        // the user one.
        AppUrl.setDebugUserUrl("http://staging.example/branch/erp/shop/api.php");
        AppUrl.setDebugAppUrl("http://staging.example/branch/erp/shop/api.php");
        tv_url.setText(AppUrl.getUserUrl());
    }

    @OnClick(R.id.tv_release)
    void tv_release() {
        AppUrl.setDebugAppUrl("https://release.example/api.php");
        AppUrl.setDebugUserUrl("https://release.example/api.php");
        tv_url.setText(AppUrl.getUserUrl());
    }


    @OnClick(R.id.tv_pre_update)
    void preUpdateUrl() {
        AppUrl.setDebugUserUrl("http://staging.example/erp/shop/api.php");
        AppUrl.setDebugAppUrl("http://staging.example/erp/shop/api.php");
        tv_url.setText(AppUrl.getUserUrl());
    }

    @OnClick(R.id.btn_change)
    void changeUrl() {
        // The trimmed text replaces the branch segment of the template: typing shop2 puts shop2
        // where branch was in the path. String.replace changes every occurrence, and the template
        // holds one.
        String url = et_url.getText().toString().trim();
        AppUrl.setDebugUserUrl("http://staging.example/branch/erp/shop/api.php".replace("branch", url));
        AppUrl.setDebugAppUrl("http://staging.example/branch/erp/shop/api.php".replace("branch", url));
        tv_url.setText(AppUrl.getUserUrl());
    }

    @OnClick(R.id.delete_tv)
    void clearData() {
        String activity = getIntent().getStringExtra("activityName");
        LangUtils.deleteRequestDataByActivity(activity);
        // Reuses initListeners to query again, so the emptied history is redrawn.
        initListeners();
    }

    /**
     * Public and static, so a single value is shared by all instances and can be read without one.
     */
    public static int activeFlag = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeFlag = 0;
    }
}
