/*
 * Lets the user pick the app language. initListeners reads the stored language code and checks the
 * matching radio button. Each button click records a code in selectedLang. saveSetting saves that
 * code and sets RESULT_OK only when it is non-empty and differs from the stored one. Labels come
 * from LangUtils lookups by key.
 */
package com.torritor.mixture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;

public class SetLangActivity extends BaseActivity {

    /**
     * Stays empty until a radio button is clicked, which is how saveSetting tells an untouched
     * screen from a real choice. currentLang holds the stored code for that comparison.
     */
    private String selectedLang = "";
    private String currentLang = "";

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rbt_follow_sys)
    RadioButton rbt_follow_sys;
    @BindView(R.id.rbt_follow_cn)
    RadioButton rbt_follow_cn;
    @BindView(R.id.rbt_follow_en)
    RadioButton rbt_follow_en;
    @BindView(R.id.rbt_follow_it)
    RadioButton rbt_follow_it;
    @BindView(R.id.tv_save)
    TextView tv_save;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_lang;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, top_layout, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, top_view);
    }

    @Override
    protected void initViews() {
        title_tv.setText(LangUtils.getLangByKey("language"));
        rbt_follow_sys.setText(LangUtils.getLangByKey("following_system"));
        rbt_follow_cn.setText(LangUtils.getLangByKey("chinese"));
        rbt_follow_en.setText(LangUtils.getLangByKey("english"));
        rbt_follow_it.setText(LangUtils.getLangByKey("italian"));
        tv_save.setText(LangUtils.getLangByKey("confirm"));
    }

    @Override
    protected void initListeners() {
        currentLang = AppPreferences.getLangType();
        // Matching uses contains, so the checks run in order and the first match wins; an
        // unrecognised code leaves every button unchecked. Checking a button here does not fire
        // its click handler, so selectedLang stays empty.
        if (currentLang.contains("SYS")) {
            rbt_follow_sys.setChecked(true);
        } else if (currentLang.contains("CN") || "ZH".equals(currentLang)) {
            rbt_follow_cn.setChecked(true);
        } else if (currentLang.contains("FR")) {
            rbt_follow_en.setChecked(true);
        } else if (currentLang.contains("IT")) {
            rbt_follow_it.setChecked(true);
        }
    }

    @OnClick(R.id.rbt_follow_sys)
    void changeToSys() {
        selectedLang = "SYS";
    }

    @OnClick(R.id.rbt_follow_cn)
    void changeToCn() {
        selectedLang = "CN";
    }

    @OnClick(R.id.rbt_follow_en)
    void changeToEn() {
        selectedLang = "FR";
    }

    @OnClick(R.id.rbt_follow_it)
    void changeToIt() {
        selectedLang = "IT";
    }


    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_save)
    void saveSetting() {
        // Choosing the language that is already stored writes nothing and sets no result, but the
        // success toast and finish below still run.
        if (!TextUtils.isEmpty(selectedLang) && !selectedLang.equals(currentLang)) {
            AppPreferences.saveLangType(selectedLang);
            setResult(RESULT_OK);
        }
        ToastUtils.showToast(LangUtils.getLangByKey("save_success"));
        finish();
    }

    /**
     * Sends the back key through back(), which finishes the activity, and reports false to
     * BaseActivity.
     */
    @Override
    protected boolean consumeBackKey(boolean needFinish) {
        back();
        return false;
    }
}
