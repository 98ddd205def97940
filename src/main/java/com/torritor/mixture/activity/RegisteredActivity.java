/*
 * Runs the phone-number registration screen. The user picks a country through
 * CountrySelectActivity, requests a verification code, enters that code and the password twice,
 * and then submits. A successful code response supplies registerToken and fills code_et, and
 * buildParams sends that token, so a code request has to succeed before a submit carries one. Both
 * network calls repeat themselves after LoginNavigator.autoLogin succeeds following a status 999
 * reply. The username is regrouped with spaces as it is typed, and every phone check and parameter
 * strips those spaces again. On success the username and password go back to the caller with
 * RESULT_OK.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.BaseEntity;
import com.torritor.mixture.entity.NoData;
import com.torritor.mixture.entity.VerifiyCode;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;

import java.util.HashMap;
import java.util.Map;

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.country_tv)
    TextView country_tv;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.username_et)
    EditText username_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.check_password_et)
    EditText check_password_et;
    @BindView(R.id.register_view)
    View mRegisterView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    /**
     * Token from the verification code response. It stays null until a code request returns data,
     * and it is sent as register_tocken on submit.
     */
    private String registerToken;
    /**
     * Per-field show/hide state for the two eye icons. Both start false to match the masked input
     * types set in initData.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initViews() {


    }

    /**
     * Sixty-second cooldown that ticks once per second. The code button stays disabled while it
     * runs, because requestVerifyCode disabled it and only onFinish or a failed request enables it
     * again.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left. For example, 59000 ms remaining gives 59 followed by the
            // retry text.
            code_tv.setText(millisUntilFinished / 1000 + getString(R.string.retry));
            code_tv.setBackgroundResource(R.drawable.corner_grey);


        }

        @Override
        public void onFinish() {
            // requestVerifyCode also calls this directly when the server rejects a request, which
            // restores the button without waiting out the timer.
            code_tv.setEnabled(true);
            String giveVerification = LangUtils.getLangByKey("get_captcha");
            // Falls back to the bundled get_code string when no localized caption is returned.
            code_tv.setText(giveVerification == null ? getText(R.string.get_code) : LangUtils.getLangByKey("get_captcha"));
            code_tv.setBackgroundResource(R.drawable.corner_green);
        }
    };

    /**
     * 验证是否是有效电话号
     */
    private boolean checkPhoneNumber() {
        // China is recognised by comparing the trimmed country label with the localized China name
        // plus " +86", or with the R.string.china text when the lookup is empty. requestVerifyCode
        // uses the same comparison, and buildParams uses it on the untrimmed label.
        if (country_tv.getText().toString().trim().equals(LangUtils.getLangByKey("china") == "" ? getResources().getString(R.string.china) : LangUtils.getLangByKey("china") + " +86")) {
            // Chinese numbers need exactly 11 characters once the grouping spaces are removed. For
            // example, "138 1234 5678" becomes 11 digits and passes.
            if (username_et.getText().toString().replace(" ", "").length() != 11) {
                String phonenumberiswrong = LangUtils.getLangByKey("cellphone_number_is_wrong");
                ToastUtils.showToast(phonenumberiswrong == "" ? getResources().getString(R.string.cellphone_number_is_wrong) : LangUtils.getLangByKey("cellphone_number_is_wrong"));
                return false;
            }
        } else {
            // Any other country only needs more than seven characters, so 8 is the shortest
            // accepted length.
            if (username_et.getText().toString().replace(" ", "").length() <= 7) {
                String phonenumberiswrong = LangUtils.getLangByKey("cellphone_number_is_wrong");
                ToastUtils.showToast(phonenumberiswrong == "" ? getResources().getString(R.string.cellphone_number_is_wrong) : LangUtils.getLangByKey("cellphone_number_is_wrong"));
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only that failure's toast is
     * shown. The phone length check runs last, after every field check.
     */
    private boolean isFormValid() {
        String selctandre = LangUtils.getLangByKey("sel_ctry_and_rgn");
        // The country label holds the placeholder text until onActivityResult replaces it with a
        // picked country.
        if (country_tv.getText().toString().equals(selctandre)) {
            ToastUtils.showToast(LangUtils.getLangByKey("select_country"));
            return false;
        }

        if (StringUtils.isEditTextEmpty(username_et)) {
            String cellphonenumbercannotempty = LangUtils.getLangByKey("cellphone_number_cannot_empty");
            ToastUtils.showToast(cellphonenumbercannotempty);
            return false;
        }

        if (StringUtils.isEditTextEmpty(code_et)) {
            String pleaseenterthecaptcha = LangUtils.getLangByKey("pls_enter_captcha");
            ToastUtils.showToast(pleaseenterthecaptcha);
            return false;
        }

        // The code must be exactly six characters. It is counted untrimmed here but sent trimmed.
        if (code_et.getText().toString().length() != 6) {
            String pleaseentercorrectcaptcha = LangUtils.getLangByKey("pls_enter_correct_captcha");
            ToastUtils.showToast(pleaseentercorrectcaptcha);
            return false;
        }

        // Only the length is tested, 6 to 12 characters inclusive.
        if (StringUtils.isEditTextEmpty(password_et) || password_et.getText().toString().length() < 6 || password_et.getText().toString().length() > 12) {
            String passwordlength = LangUtils.getLangByKey("pwd_must_numbers_and_char");
            ToastUtils.showToast(passwordlength);
            return false;
        }

        // Both passwords are compared after trimming, which matches the trimmed values buildParams
        // sends.
        if (!password_et.getText().toString().trim().equals(check_password_et.getText().toString().trim())) {
            String pwdinconsistent = LangUtils.getLangByKey("pwd_inconsistent");
            ToastUtils.showToast(pwdinconsistent);
            return false;
        }

        if (!checkPhoneNumber()) {
            return false;
        }

        return true;
    }

    /**
     * Builds the register request body from the current field values. registerToken is still null
     * if no code response has arrived.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();

        // Removes the display spaces added by usernameChanged so the server receives bare digits.
        params.put("user_name", username_et.getText().toString().trim().replace(" ", ""));
        // mobile_type is "2" for the China label and "1" for any other country, the same coding
        // used in the verification URL.
        params.put("mobile_type", country_tv.getText().toString().equals(LangUtils.getLangByKey("china") == "" ? getResources().getString(R.string.china) : LangUtils.getLangByKey("china") + " +86") ? "2" : "1");
        params.put("verify", code_et.getText().toString().trim());
        params.put("register_tocken", registerToken);
        params.put("user_password", password_et.getText().toString().trim());
        params.put("user_password_confirm", check_password_et.getText().toString().trim());
        params.put("register_type", "2");

        return params;
    }

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @OnClick(R.id.code_tv)
    void codeClick() {
        requestVerifyCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here; only RESULT_OK reaches the request code switch.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }

        switch (requestCode) {
            // Request code 5 is the one selectCountry uses. The picked label replaces the
            // placeholder in normal text colour, and isFormValid and checkPhoneNumber then read
            // it.
            case 5:
                String country = data.getExtras().getString("country", "");
                ViewUtils.setTextColorRes(country_tv, R.color.text_normal);
                country_tv.setText(country);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        startActivityForResult(new Intent(context, CountrySelectActivity.class), 5);
    }

    @OnClick({R.id.pwd_display_iv, R.id.pwd_again_display_iv})
    void showPwd(ImageView iv) {
        // Both eye icons share this handler. The view id decides which field and which flag are
        // toggled.
        switch (iv.getId()) {
            case R.id.pwd_display_iv:
                passwordVisible = !passwordVisible;
                setPasswordVisible(password_et, iv, passwordVisible);
                break;

            case R.id.pwd_again_display_iv:
                confirmPasswordVisible = !confirmPasswordVisible;
                setPasswordVisible(check_password_et, iv, confirmPasswordVisible);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.OK_btn)
    void submit() {
        if (!isFormValid()) {
            return;
        }

        Map<String, String> params = buildParams();
        // Posts the form. A status 999 reply triggers an automatic login, and if that succeeds the
        // whole submit runs again with the current fields.
        NetManager.doPost(AppUrl.getRegisterUrl(), params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                BaseEntity entity = JsonParser.parserJson(result, NoData.class);

                if (entity != null) {
                    if (entity.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable e) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                submit();
                            }
                        });
                        return;
                    } else if (entity.getStatus() == 1) {
                        // Status 1 hands the space-free username and the trimmed password back to
                        // the caller and finishes. There is no return, so the server's info
                        // message is still toasted below.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();

                        bundle.putString("username", username_et.getText().toString().replace(" ", ""));
                        bundle.putString("password", password_et.getText().toString().trim());

                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    ToastUtils.showToast(entity.getInfo());
                    dismissLoading();
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * The same country, empty and phone length checks used for registration guard this method
     * before the button is disabled, so a rejected number leaves the button usable.
     */
    private synchronized void requestVerifyCode() {
        String selctandre = LangUtils.getLangByKey("sel_ctry_and_rgn");
        if (country_tv.getText().toString().equals(selctandre)) {
            ToastUtils.showToast(LangUtils.getLangByKey("sel_ctry_and_rgn"));
            return;
        }

        if (StringUtils.isEditTextEmpty(username_et)) {
            String cellphonenumberisempty = LangUtils.getLangByKey("cellphone_number_is_empty");
            ToastUtils.showToast(cellphonenumberisempty);
            return;
        }

        if (!checkPhoneNumber()) {
            return;
        }
        // Disabled before the request so repeated taps cannot start another one. It is enabled
        // again by onFail, by an unparsable response, or by onFinish.
        code_tv.setEnabled(false);
        boolean isChinaMobile;

        if (country_tv.getText().toString().trim().equals(LangUtils.getLangByKey("china") == "" ? getResources().getString(R.string.china) : LangUtils.getLangByKey("china") + " +86")) {
            isChinaMobile = true;
        } else {
            isChinaMobile = false;
        }

        // Parameters go into the URL path as key/value segments, for example
        // base/mobile/13812345678/mobile_type/2 for China.
        StringBuilder sb = new StringBuilder(AppUrl.getCodeUrl());
        sb.append("/mobile").append("/").append(username_et.getText().toString().trim().replace(" ", ""));
        sb.append("/mobile_type").append("/").append(isChinaMobile ? "2" : "1");
        String countryCode = null;
        if (!isChinaMobile) {
            countryCode = country_tv.getText().toString().trim();
            // Takes everything after the last plus sign, so a label ending "+81" sends
            // country_code 81. With no plus sign, lastIndexOf returns -1 and the whole label is
            // sent.
            sb.append("/country_code").append("/").append(countryCode.substring(countryCode.lastIndexOf("+") + 1, countryCode.length()));
        }

        NetManager.doGet(sb.toString(), new NetCallBack() {
            @Override
            public void onFail(Throwable e) {
                code_tv.setEnabled(true);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                BaseEntity entity = JsonParser.parserJson(result, VerifiyCode.class);
                if (entity != null) {
                    // Status 999 logs in again and, on success, repeats this request from the
                    // start.
                    if (entity.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable e) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                requestVerifyCode();
                            }
                        });
                        return;
                    }
                    // When data is returned, the token is stored for buildParams and code_et is
                    // filled with the returned code, whatever the status is.
                    if (entity.getData() != null) {
                        registerToken = ((VerifiyCode) entity.getData()).getRegister_tocken();
                        code_et.setText(((VerifiyCode) entity.getData()).getCode() + "");
                    }

                    // Only status 1 starts the cooldown. Any other status cancels a running timer
                    // and calls onFinish directly to re-enable the button at once.
                    if (entity.getStatus() == 1) {
                        countDownTimer.start();
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    ToastUtils.showToast(entity.getInfo());
                    dismissLoading();
                } else {
                    code_tv.setEnabled(true);
                    dismissLoading();
                }
            }
        });
    }

    @OnTextChanged(R.id.username_et)
    void usernameChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Characters at indices 3 and 8 are kept even when they are spaces, because those are
            // the separator slots. Spaces anywhere else are dropped.
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                // When the builder reaches length 4 or 9 with a digit last, a space is inserted
                // before that digit. For example, 1381 becomes 138 1.
                if ((sb.length() == 4 || sb.length() == 9) && (sb.charAt(sb.length() - 1) != ' ')) {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }

        // setText below fires this watcher again. The second pass rebuilds the same text, so this
        // inequality stops the recursion.
        if (!sb.toString().equals(s.toString())) {
            // The cursor starts one past the edit point. Landing on a separator moves it one
            // further on an insert or one back on a delete. For example, typing "1" at start 3
            // gives s "1381" and sb "138 1"; there is a space at 3 and before is 0, so index
            // becomes 5, after the new digit.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }

            username_et.setText(sb.toString());
            // Clamped so the cursor never passes the end of the rebuilt text.
            username_et.setSelection(Math.min(index, sb.length()));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer no longer writes to code_tv after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mRegisterView);
        // Phone keypad for the username. Both password fields start masked, which matches the
        // false visibility flags.
        username_et.setInputType(InputType.TYPE_CLASS_PHONE);
        password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        check_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Switches between the visible and masked password input types, moves the cursor to the end of
     * the existing text, and sets the eye icon to match the new state.
     */
    private void setPasswordVisible(EditText editText, ImageView iv, boolean visible) {
        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        Editable etext = editText.getText();
        Selection.setSelection(etext, etext.length());

        ViewUtils.setImageDrawableRes(iv, visible ? R.mipmap.visual_pwd : R.mipmap.hide_pwd);
    }
}
