/*
 * Shows either a web page or a scrolling block of text under a title bar, chosen by the "type"
 * extra of the launching intent. initData sizes the title bar and the status-bar spacer. For type
 * "web" or "text" it makes one of the WebView and the text view visible and hides the other.
 * initListeners then fills whichever view is visible, loading the "logo_web_url" extra into the
 * WebView or showing the "logo_content" extra as text. That visibility is the shared state that
 * decides which branch runs and whether onDestroy destroys the WebView.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ViewUtils;

public class LogoShowActivity extends BaseActivity {

    @BindView(R.id.view_logo_web)
    View view_logo_web;

    @BindView(R.id.rl_logo_web_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_logo_web_title)
    TextView tv_title;

    @BindView(R.id.wv_logo_web)
    WebView wv_logo_web;
    @BindView(R.id.tv_about_us_content)
    TextView tv_content;

    /**
     * The title-bar back button closes the screen without setting a result.
     */
    @OnClick({R.id.btn_logo_web_title_back})
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logo_web;
    }

    @Override
    protected void initListeners() {
        // The WebView is configured and loaded only while it is visible, so a "text" screen never
        // loads a page.
        if (null != wv_logo_web && wv_logo_web.getVisibility() == View.VISIBLE) {
            Intent intent = getIntent();
            String url = intent.getStringExtra("logo_web_url");

            WebSettings webSettings = wv_logo_web.getSettings();
            // JavaScript and file access are enabled. Wide viewport plus overview mode fits the
            // page to the screen width. Pinch zoom is kept while the on-screen zoom buttons are
            // hidden, and a single-column layout is used.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wv_logo_web.setInitialScale(150);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            wv_logo_web.setWebViewClient(new WebViewClient());
            wv_logo_web.loadUrl(url);
        }
        if (null != tv_content && tv_content.getVisibility() == View.VISIBLE) {
            Intent intent = getIntent();
            String content = intent.getStringExtra("logo_content");

            tv_content.setText(content);
            // ScrollingMovementMethod lets the TextView scroll long content by itself, without a
            // surrounding ScrollView.
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        }
    }

    @Override
    public void initViews() {
        // Sets the localized "about_us" title. initData also writes the "title_name" extra into
        // the same view when that extra is non-empty.
        LangUtils.setLangText("about_us", tv_title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, rl_title, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, view_logo_web);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Type "web" and type "text" each show one view and hide the other; any other value leaves
        // both as the layout defines them.
        if (type.equals("web")) {
            wv_logo_web.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        } else if (type.equals("text")) {
            wv_logo_web.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }

        String title_name = intent.getStringExtra("title_name");
        if (!StringUtils.isEmpty(title_name)) {
            tv_title.setText(title_name);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Only a visible WebView is destroyed, matching the condition under which initListeners
        // loaded it.
        if (null != wv_logo_web && wv_logo_web.getVisibility() == View.VISIBLE) {
            wv_logo_web.destroy();
        }
    }
}
