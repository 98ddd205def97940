/*
 * Runs a password reset by phone. The user picks a country, enters a phone number, asks for a
 * six-digit code, then submits a new password twice. requestCode and submit each validate the
 * fields they need and call the server. On status 999 they call LoginNavigator.autoLogin and then
 * retry themselves. The code request stores registerToken, which submit later sends with the new
 * password. The country label in country_tv decides both the phone length rule and the mobile type
 * sent to the server, and a successful reset hands the username and password back to the caller
 * through setResult.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.api.UrlBuilder;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.BaseEntity;
import com.torritor.mixture.entity.NoData;
import com.torritor.mixture.entity.VerifiyCode;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {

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
    @BindView(R.id.forget_view)
    View mForgetView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.forget_pwd_tv)
    TextView forget_pwd_tv;
    @BindView(R.id.OK_btn)
    Button ok_btn;
    private boolean pwdVisible = false;
    private boolean pwdAgainVisible = false;
    /**
     * Set only from a code response; it stays null until one arrives, and buildRequestParams sends
     * it as register_tocken.
     */
    private String registerToken;
    //获取验证码倒计时一分钟不能点击
    CountDownTimer countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
        // Ticks once per second over 60000 ms while code_tv stays disabled. With 42500 ms left,
        // integer division shows 42 followed by the retry text on a grey background.
        @Override
        public void onTick(long millisUntilFinished) {
            code_tv.setText(millisUntilFinished / 1000 + getString(R.string.retry));
            code_tv.setBackgroundResource(R.drawable.corner_grey);
        }

        // requestCode also calls this directly when the server refuses a code, so it must work
        // without the timer having run: it re-enables code_tv and restores the green label.
        @Override
        public void onFinish() {
            code_tv.setEnabled(true);
            code_tv.setText(LangUtils.getLangByKey("get_captcha"));
            code_tv.setBackgroundResource(R.drawable.corner_green);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 提交之前数据规范判断
     */
    private boolean isFormValid() {
        // Checks run in order and stop at the first failure with a single toast. A country label
        // still equal to the select_country text counts as no country chosen.
        if (country_tv.getText().toString().equals(LangUtils.getLangByKey("select_country"))) {
            ToastUtils.showToast(LangUtils.getLangByKey("select_country"));
            return false;
        }

        //手机号为空
        if (StringUtils.isEditTextEmpty(username_et)) {
            ToastUtils.showToast(LangUtils.getLangByKey("cellphone_number_cannot_empty"));
            return false;
        }

        //验证码为空
        if (StringUtils.isEditTextEmpty(code_et)) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_enter_captcha"));
            return false;
        }

        //验证码不是6位数
        if (code_et.getText().toString().length() != 6) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_enter_correct_captcha"));
            return false;
        }

        //密码长度必须6-12位数
        if (StringUtils.isEditTextEmpty(password_et) || password_et.getText().toString().length() < 6 || password_et.getText().toString().length() > 12) {
            ToastUtils.showToast(LangUtils.getLangByKey("pwd_must_numbers_and_char"));
            return false;
        }

        //两次密码输入一致
        if (!password_et.getText().toString().trim().equals(check_password_et.getText().toString().trim())) {
            // The equality test trims both fields, while the 6 to 12 length check above counts
            // untrimmed characters, so surrounding spaces affect length but not the match.
            ToastUtils.showToast(LangUtils.getLangByKey("pwd_inconsistent"));
            return false;
        }

        if (!checkPhoneNumber()) {
            return false;
        }

        return true;
    }

    //判断手机号是否正确
    private boolean checkPhoneNumber() {
        //中国地区的手机号长度
        if (country_tv.getText().toString().trim().equals(LangUtils.getLangByKey("china") + " +86")) {
            // The China branch applies only when the label equals the china text plus " +86", the
            // same string initViews sets as the default. Spaces added by usernameChanged are
            // dropped before counting, so "138 1234 5678" gives 11 digits and passes; other
            // countries only need more than seven.
            if (username_et.getText().toString().replace(" ", "").length() != 11) {
                ToastUtils.showToast(LangUtils.getLangByKey("cellphone_number_is_wrong"));
                return false;
            }
        } else {
            if (username_et.getText().toString().replace(" ", "").length() <= 7) {
                ToastUtils.showToast(LangUtils.getLangByKey("cellphone_number_is_wrong"));
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the reset form body. The phone number loses every space so the server sees digits
     * only, and the code and password are trimmed.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", username_et.getText().toString().trim().replace(" ", ""));
        params.put("user_password", password_et.getText().toString().trim());
        params.put("verify", code_et.getText().toString().trim());
        params.put("register_tocken", registerToken);
        return params;
    }

    /**
     * Validates only the country and phone, not the password fields. It disables code_tv before
     * the network call so repeat taps are ignored. A parse failure, a network failure or a refused
     * request re-enables it, the last through onFinish.
     */
    private void requestCode() {

        //地区筛选 mobile_type 手机类型(1=国际/2=国内)
        if (country_tv.getText().toString().equals(LangUtils.getLangByKey("sel_ctry_and_rgn"))) {
            ToastUtils.showToast(LangUtils.getLangByKey("sel_ctry_and_rgn"));
            return;
        }

        //手机号为空
        if (StringUtils.isEditTextEmpty(username_et)) {
            ToastUtils.showToast(LangUtils.getLangByKey("cellphone_number_is_empty"));
            return;
        }

        if (!checkPhoneNumber()) {
            return;
        }

        code_tv.setEnabled(false);

        // Type 2 is sent for the China label and 1 for any other country.
        int mobileType;
        if (country_tv.getText().toString().trim().equals(LangUtils.getLangByKey("china") + " +86")) {
            mobileType = 2;
        } else {
            mobileType = 1;
        }

        // The phone number travels as a path segment with spaces removed, e.g.
        // .../mobile/13812345678/mobile_type/2/type/resetPassword.
        String url = AppUrl.getCodeUrl() + "/mobile/" + username_et.getText().toString().trim().replace(" ", "") + "/mobile_type/" + mobileType + "/type/resetPassword";

        if (mobileType == 1) {
            String country_tv_str = country_tv.getText().toString().trim();
            // For other countries the code is the text after the last '+', e.g. a label ending in
            // " +852" appends /country_code/852.
            String country_code = country_tv_str.substring(country_tv_str.lastIndexOf("+") + 1, country_tv_str.length());
            url = url + "/country_code/" + country_code;
        }

        NetManager.doGet(UrlBuilder.buildUrl(url), new NetCallBack() {
            @Override
            public void onSuccess(String json) {
                BaseEntity<VerifiyCode> entity = JsonParser.parserJson(json, VerifiyCode.class);
                // An unparseable reply re-enables code_tv so the user can ask again.
                if (entity == null) {
                    code_tv.setEnabled(true);
                    dismissLoading();
                    return;
                }
                // Status 999 triggers an automatic login, and when it succeeds requestCode runs
                // again from the start, repeating all checks against the current fields.
                if (entity.getStatus() == 999) {
                    LoginNavigator.autoLogin(context, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            requestCode();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            dismissLoading();
                        }
                    });
                } else {
                    // The returned code is written straight into code_et, and the token is kept
                    // for submit.
                    if (entity.getData() != null) {
                        registerToken = entity.getData().getRegister_tocken();
                        code_et.setText(entity.getData().getCode() + "");
                    }
                    // Status 1 starts the 60-second lockout. Any other status cancels a running
                    // countdown and calls onFinish at once to re-enable the button.
                    if (entity.getStatus() == 1) {
                        countDownTimer.start();
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    ToastUtils.showToast(entity.getInfo());
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable e) {
                code_tv.setEnabled(true);
                dismissLoading();
            }
        });
    }

    /**
     * Submits only after isFormValid passes. Like requestCode, it retries itself after a
     * successful automatic login on status 999.
     */
    private void submit() {

        if (!isFormValid()) {
            return;
        }

        Map<String, String> params = buildRequestParams();

        NetManager.doPost(UrlBuilder.buildUrl(AppUrl.getResetPasswordUrl()), params, new NetCallBack() {
            @Override
            public void onSuccess(String json) {
                BaseEntity<NoData> entity = JsonParser.parserJson(json, NoData.class);
                if (entity == null) {
                    dismissLoading();
                    return;
                }
                if (entity.getStatus() == 999) {
                    LoginNavigator.autoLogin(context, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            submit();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            dismissLoading();
                        }
                    });
                } else {
                    // On status 1 the caller receives the space-free username and the untrimmed
                    // password under "username" and "password", then this screen closes. Other
                    // statuses only show the server message.
                    if (entity.getStatus() == 1) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("username", username_et.getText().toString().replace(" ", ""));
                        bundle.putString("password", password_et.getText().toString());
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    ToastUtils.showToast(entity.getInfo());
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable e) {
                dismissLoading();
            }
        });
    }


    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        // Request code 5 is matched in onActivityResult to apply the chosen country label.
        startActivityForResult(new Intent(context, CountrySelectActivity.class), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection leaves the current country label untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 5:
                // The chosen label replaces the default and from now on decides the phone length
                // rule and mobile type. A missing extra sets an empty label.
                String country = data.getExtras().getString("country", "");
                ViewUtils.setTextColorRes(country_tv, R.color.text_normal);
                country_tv.setText(country);
                break;
        }
    }

    /**
     * Both eye icons share this handler. Each keeps its own flag, so toggling one field leaves the
     * other's visibility unchanged.
     */
    @OnClick({R.id.pwd_display_iv, R.id.pwd_again_display_iv})
    void pwdDisplayClick(ImageView imageView) {
        switch (imageView.getId()) {
            case R.id.pwd_display_iv:
                pwdVisible = !pwdVisible;
                togglePwdVisibility(password_et, imageView, pwdVisible);
                break;
            case R.id.pwd_again_display_iv:
                pwdAgainVisible = !pwdAgainVisible;
                togglePwdVisibility(check_password_et, imageView, pwdAgainVisible);
                break;
        }
    }

    /**
     * Reformats the phone number as groups of 3, 4 and 4 separated by spaces. Only spaces at
     * positions 3 and 8 are kept, and one is inserted before the 4th and 9th kept characters.
     */
    @OnTextChanged(R.id.username_et)
    void usernameChanged(CharSequence text, int start, int before, int count) {
        if (text == null || text.length() == 0) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i != 3 && i != 8 && text.charAt(i) == ' ') {
                continue;
            } else {
                stringBuilder.append(text.charAt(i));
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9) && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                    stringBuilder.insert(stringBuilder.length() - 1, ' ');
                }
            }
        }
        // setText fires this method again, but the rebuilt text then equals the input, so this
        // guard ends the recursion.
        if (!stringBuilder.toString().equals(text.toString())) {
            // Typing a fourth digit after "138" gives text "1381", start 3, before 0. The builder
            // yields "138 1", position 3 is a space, so index goes from 4 to 5, the end of the
            // text.
            int index = start + 1;
            if (start < stringBuilder.length() && stringBuilder.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                // A single-character deletion puts the cursor back at start, where the removed
                // character was.
                if (before == 1) {
                    index--;
                }
            }
            username_et.setText(stringBuilder.toString());
            // Clamped because the rebuilt text can be shorter than the computed position.
            username_et.setSelection(Math.min(index, stringBuilder.length()));
        }
    }

    @OnClick(R.id.code_tv)
    void selectCode() {
        requestCode();
    }

    @OnClick(R.id.OK_btn)
    void submitClick() {
        submit();
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("forget_pwd", title_tv);
        LangUtils.setLangText("reset_my_pwd", forget_pwd_tv);
        LangUtils.setLangText("get_captcha", code_tv);
        LangUtils.setLangText("reset_my_pwd", ok_btn);
        //手机号默认是中国地区
        country_tv.setText(LangUtils.getLangByKey("china") + " +86");

        LangUtils.setLangHint("pls_enter_captcha", code_et);
        LangUtils.setLangHint("cellphone_number", username_et);
        LangUtils.setLangHint("pls_enter_a_6_goto_20_d_pwd", password_et);
        LangUtils.setLangHint("pls_ae_your_pwd_again", check_password_et);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to code_tv after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mForgetView);
        // The phone field uses a phone-style keyboard. Both password fields start masked, matching
        // pwdVisible and pwdAgainVisible being false.
        username_et.setInputType(InputType.TYPE_CLASS_PHONE);
        password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        check_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void togglePwdVisibility(EditText editText, ImageView imageView, boolean show) {
        // Changing the input type switches masking. The cursor is then set back to the end so
        // typing continues after the existing text, and the icon shows the new state.
        if (show) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = editText.getText();
            Selection.setSelection(etable, etable.length());
            imageView.setImageResource(R.mipmap.visual_pwd);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = editText.getText();
            Selection.setSelection(etable, etable.length());
            imageView.setImageResource(R.mipmap.hide_pwd);
        }
    }
}
