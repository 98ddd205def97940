/*
 * Connects ForgetPwdActivity to its layout. The constructor looks up each required view in source,
 * stores it in the activity's fields, and routes clicks and username text changes to the
 * activity's handler methods. The views that carry listeners are also held here, so unbind can
 * detach those listeners and clear the activity's fields. unbind may run only once per binding.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private ForgetPwdActivity target;

    /**
     * Views with listeners are kept here so unbind can still reach them. back_btn, country_layout
     * and the two eye icons have no field in the activity at all.
     */
    private View codeTvView;
    private View usernameEtView;
    private TextWatcher usernameEtTextWatcher;
    private View okBtnView;
    private View backBtnView;
    private View countryLayoutView;
    private View pwdDisplayIvView;
    private View pwdAgainDisplayIvView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        // Each required lookup fails if the id is absent from source, and the quoted text names
        // the field or method in that error.
        target.country_tv = Utils.findRequiredViewAsType(source, R.id.country_tv, "field 'country_tv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.code_tv, "field 'code_tv' and method 'selectCode'");
        target.code_tv = Utils.castView(view, R.id.code_tv, "field 'code_tv'", TextView.class);
        codeTvView = view;
        // Debouncing listeners ignore a click that follows another too closely, so a quick double
        // tap on code_tv starts one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.username_et, "field 'username_et' and method 'usernameChanged'");
        target.username_et = Utils.castView(view, R.id.username_et, "field 'username_et'", EditText.class);
        usernameEtView = view;
        // Only onTextChanged forwards to the activity, passing text, start, before and count
        // unchanged. usernameChanged relies on start and before to place the cursor.
        usernameEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.usernameChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(usernameEtTextWatcher);
        target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
        target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
        target.check_password_et = Utils.findRequiredViewAsType(source, R.id.check_password_et, "field 'check_password_et'", EditText.class);
        target.mForgetView = Utils.findRequiredView(source, R.id.forget_view, "field 'mForgetView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.forget_pwd_tv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_tv, "field 'forget_pwd_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.OK_btn, "field 'ok_btn' and method 'submitClick'");
        target.ok_btn = Utils.castView(view, R.id.OK_btn, "field 'ok_btn'", Button.class);
        okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.country_layout, "method 'selectCountry'");
        countryLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_display_iv, "method 'pwdDisplayClick'");
        pwdDisplayIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to ImageView so a single pwdDisplayClick method serves
                // both eye icons and tells them apart by id.
                target.pwdDisplayClick(Utils.castParam(p0, "doClick", 0, "pwdDisplayClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_again_display_iv, "method 'pwdDisplayClick'");
        pwdAgainDisplayIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pwdDisplayClick(Utils.castParam(p0, "doClick", 0, "pwdDisplayClick", 0, ImageView.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first; the listeners are then removed through the view
        // references captured in the constructor.
        target.country_tv = null;
        target.code_tv = null;
        target.username_et = null;
        target.code_et = null;
        target.password_et = null;
        target.check_password_et = null;
        target.mForgetView = null;
        target.mTopLayout = null;
        target.title_tv = null;
        target.forget_pwd_tv = null;
        target.ok_btn = null;

        codeTvView.setOnClickListener(null);
        codeTvView = null;
        ((TextView) usernameEtView).removeTextChangedListener(usernameEtTextWatcher);
        // The watcher had to be stored because removal needs the same instance that was added.
        usernameEtTextWatcher = null;
        usernameEtView = null;
        okBtnView.setOnClickListener(null);
        okBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        countryLayoutView.setOnClickListener(null);
        countryLayoutView = null;
        pwdDisplayIvView.setOnClickListener(null);
        pwdDisplayIvView = null;
        pwdAgainDisplayIvView.setOnClickListener(null);
        pwdAgainDisplayIvView = null;
    }
}
