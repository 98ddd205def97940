/*
 * Signs in with a single shop code, typed into the text field or read from a scanned code, and
 * opens the home page when the login succeeds. initListeners first clears stored configuration and
 * goes straight to HomeActivity when a shop code is already saved. Typing and scanning both end in
 * doLogin, which shows a loading indicator and calls LoginNavigator.loginWithPassword. It then
 * either opens home, or clears the field and reopens the keyboard. The remaining buttons only
 * start the code application, code retrieval and account login screens.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.util.AppInfoUtil;
import com.torritor.mixture.util.FontUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.PermissionUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.net.NetCallBack;

import zxing.activity.CaptureActivity;

public class GioyaLoginActivity extends BaseActivity {
    @BindView(R.id.login_scan_iv)
    ImageButton mLoginScanIb;
    @BindView(R.id.shop_code_et)
    EditText mShopCodeEt;
    @BindView(R.id.apply_code_tv)
    TextView mApplyCodeTv;
    @BindView(R.id.tv_login_pwd_tag)
    TextView tv_login_pwd_tag;
    @BindView(R.id.tv_login_pwd)
    TextView tv_login_pwd;
    @BindView(R.id.tv_login_forgot_pws_tag)
    TextView tv_login_forgot_pws_tag;
    @BindView(R.id.tv_login_title_tag)
    TextView tv_login_title_tag;
    @BindView(R.id.tv_register_here_tag)
    TextView tv_register_here_tag;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gioya_login;
    }

    @Override
    protected void initListeners() {
        // Runs on every creation. Stored configuration is cleared before the saved shop code is
        // checked, and a saved code skips this form entirely.
        ConfigManager.clearConfig();
        if (!StringUtils.isEmpty(AppPreferences.getShopCommand())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLoadData", false);
            LoginNavigator.launchActivity(context, HomeActivity.class);
        }
    }

    private void openHome() {
        // Passes the current intent, which onNewIntent keeps up to date, so the home page opens
        // with the latest launch extras.
        LoginNavigator.openHomePage(this, getIntent(), true);

        dismissLoading();
    }

    private void startScanner() {
        Intent intent = new Intent(context, CaptureActivity.class);
        Bundle bundle = new Bundle();
        // Request code 1 routes the scanner's reply to onActivityResult, which reads the "barCode"
        // extra.
        bundle.putInt("scanMode", 512);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.login_scan_iv)
    void loginScan() {
        // The scanner starts only after camera and storage permission are granted; a denial only
        // shows a toast.
        PermissionUtils.requestCameraAndStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                startScanner();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(LangUtils.getLangByKey("No permissions"));
            }
        });
    }

    @OnClick(R.id.apply_code_tv)
    void applyCode() {
        startActivity(new Intent(this, ApplyCodeActivity.class));
    }

    @OnClick(R.id.btn_login)
    void login() {
        // The text is sent as typed. Only a field that StringUtils.isEmpty rejects stops the login
        // here.
        String shopCommand = mShopCodeEt.getText().toString();
        if (StringUtils.isEmpty(shopCommand)) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_ae_your_pwd"));
            return;
        }
        doLogin(shopCommand, true);
    }

    @OnClick(R.id.tv_register_here_tag)
    void retrieveCode() {
        startActivity(new Intent(this, RetrieveCodeActivity.class));
    }

    @OnClick(R.id.account_login_tv)
    void accountLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A reply without a bundle is ignored. The scanned text is used as the shop
                    // code with no further check.
                    String result = bundle.getString("barCode");
                    doLogin(result, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets openHome see the extras of the newest launch instead of
        // the first one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShopCodeEt.clearFocus();
    }

    @Override
    public void initViews() {
        LangUtils.setLangTextUpperOrRes("new_client", R.string.new_client, mApplyCodeTv);
        LangUtils.setLangTextOrRes("pls_enter_pwd", R.string.password_empty, tv_login_pwd_tag);
        LangUtils.setLangTextUpperOrRes("log_in", R.string.login, tv_login_pwd);
        LangUtils.setLangTextUpperOrRes("register_here", R.string.register_here, tv_register_here_tag);
        LangUtils.setLangTextUpperOrRes("forget_pwd", R.string.forget_pwd, tv_login_forgot_pws_tag);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Typeface tf_medium = FontUtils.getMediumFont(context);
        tv_login_title_tag.setTypeface(tf_medium);

        // TextKeyListener accepts any characters while getInputType reports the phone class, so
        // the soft keyboard opens in phone layout without the field filtering what is entered.
        mShopCodeEt.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, true) {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        tv_version.setText("V" + AppInfoUtil.getVersionName(context));
    }

    /**
     * Both shown callers pass restoreInputState true, so a failed login always empties the field.
     */
    private void doLogin(String shopCommand, final boolean restoreInputState) {
        showLoading();

        LoginNavigator.loginWithPassword(this, shopCommand, new NetCallBack() {
            @Override
            public void onSuccess(String json) {
                openHome();
            }

            @Override
            public void onFail(Throwable e) {
                if (restoreInputState) {
                    mShopCodeEt.setText("");
                    // The keyboard is reopened 200 ms after the field is cleared, so the user can
                    // retype the code at once.
                    mShopCodeEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.showKeyboard(GioyaLoginActivity.this, mShopCodeEt);
                        }
                    }, 200);
                }
                dismissLoading();
                // Besides hiding the loading indicator, a failed login resets the forced-update
                // flag in AppPreferences.
                AppPreferences.setForciblyUpdate(false);
            }
        });
    }
}
