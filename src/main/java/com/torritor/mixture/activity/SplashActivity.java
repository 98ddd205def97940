/*
 * Startup screen. On first run it fills the local language table from a bundled raw JSON file. It
 * then routes: with no stored shop code it goes to login, an intent carrying both daily_id and
 * type opens an info item page, and anything else opens the home page. The splash finishes 1200 ms
 * later.
 */
package com.torritor.mixture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.language.Data;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.util.LogUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.RawResourceReader;
import com.torritor.mixture.util.StringUtils;

import java.util.List;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_guide_text)
    TextView tv_guide_text;
    @BindView(R.id.view)
    View view;

    @Override
    public void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With an empty id array LitePal returns every row, so seeding happens only when the table
        // has no rows.
        List<Data> dataList = LitePal.findAll(Data.class, new long[0]);
        if (dataList == null || dataList.isEmpty()) {
            String dataStr = RawResourceReader.readRawResource(this.context, R.raw.lang_app);
            if (!StringUtils.isEmpty(dataStr)) {
                List<Data> langs = JsonParser.parserJsonList(dataStr, Data.class);
                if (langs != null && !langs.isEmpty()) {
                    for (Data lang : langs) {
                        // saveOrUpdate matches on lang_key, so a key repeated in the file updates
                        // its row instead of adding a second one.
                        lang.saveOrUpdate("lang_key = ?", lang.getLang_key());
                    }
                }
            }
        }
        if (getIntent() != null && getIntent().getData() != null) {
            LogUtils.logObject("getIntent : " + getIntent().getData().toString());
        }
        if (StringUtils.isEmpty(AppPreferences.getShopCommand())) {
            LoginNavigator.redirectToLogin(this.context, getIntent());
        } else {
            String id = getIntent().getStringExtra("daily_id");
            String type = getIntent().getStringExtra("type");
            // Both extras must be non-empty for the info item route; either one alone falls back
            // to the home page.
            if (StringUtils.isEmpty(id) || StringUtils.isEmpty(type)) {
                LoginNavigator.openHomePage(this.context, getIntent(), false);
            } else {
                LoginNavigator.openInfoItemPage(this, getIntent(), true);
            }
        }
        // Passing 0 for both animation resources turns off the transition.
        overridePendingTransition(0, 0);
        // The delay is posted on a view of this screen, so finish runs on the main thread after
        // the next screen has been requested.
        this.tv_guide_text.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.finish();
            }
        }, 1200L);
    }

    @Override
    protected void initListeners() {
    }
}
