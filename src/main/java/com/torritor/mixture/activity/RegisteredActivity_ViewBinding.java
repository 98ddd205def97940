/*
 * Connects RegisteredActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and forwards clicks and username text changes to the
 * activity's handler methods. Every view that gets a listener is also kept here, so unbind can
 * detach exactly those listeners. All click listeners are DebouncingOnClickListener instances,
 * which ignore rapid repeat clicks. unbind may run only once; a second call throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the binding as already cleared.
     */
    private RegisteredActivity target;

    /**
     * Views that carry listeners, kept only so unbind can remove those listeners.
     */
    private View codeView;
    private View usernameView;
    /**
     * Kept so that the very same watcher instance can be removed in unbind.
     */
    private TextWatcher usernameTextWatcher;
    private View backView;
    private View okView;
    private View countryLayoutView;
    private View pwdDisplayView;
    private View pwdAgainDisplayView;

    @UiThread
    public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw an exception naming the field when the layout lacks the
        // id, so every id bound here must exist in the inflated layout.
        target.country_tv = Utils.findRequiredViewAsType(source, R.id.country_tv, "field 'country_tv'", TextView.class);
        View view;
        // code_tv is both a bound field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.code_tv, "field 'code_tv' and method 'codeClick'");
        target.code_tv = Utils.castView(view, R.id.code_tv, "field 'code_tv'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.codeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.username_et, "field 'username_et' and method 'usernameChanged'");
        target.username_et = Utils.castView(view, R.id.username_et, "field 'username_et'", EditText.class);
        usernameView = view;
        // Only onTextChanged forwards its arguments; start and before are what usernameChanged
        // uses to reposition the cursor. The other two callbacks do nothing.
        usernameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.usernameChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(usernameTextWatcher);

        target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
        target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
        target.check_password_et = Utils.findRequiredViewAsType(source, R.id.check_password_et, "field 'check_password_et'", EditText.class);
        target.mRegisterView = Utils.findRequiredView(source, R.id.register_view, "field 'mRegisterView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.OK_btn, "method 'submit'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.country_layout, "method 'selectCountry'");
        countryLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_display_iv, "method 'showPwd'");
        pwdDisplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // showPwd takes an ImageView, so the clicked view is cast. Both eye icons route
                // here, and showPwd tells them apart by id.
                target.showPwd(Utils.castParam(v, "doClick", 0, "showPwd", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_again_display_iv, "method 'showPwd'");
        pwdAgainDisplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPwd(Utils.castParam(v, "doClick", 0, "showPwd", 0, ImageView.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first, so a repeated call hits the null check
        // and throws.
        RegisteredActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled so it no longer holds the views after unbinding.
        target.country_tv = null;
        target.code_tv = null;
        target.username_et = null;
        target.code_et = null;
        target.password_et = null;
        target.check_password_et = null;
        target.mRegisterView = null;
        target.mTopLayout = null;

        // Each listener is detached before its reference is dropped. The watcher is removed from
        // the same view it was added to.
        codeView.setOnClickListener(null);
        codeView = null;
        ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
        usernameTextWatcher = null;
        usernameView = null;
        backView.setOnClickListener(null);
        backView = null;
        okView.setOnClickListener(null);
        okView = null;
        countryLayoutView.setOnClickListener(null);
        countryLayoutView = null;
        pwdDisplayView.setOnClickListener(null);
        pwdDisplayView = null;
        pwdAgainDisplayView.setOnClickListener(null);
        pwdAgainDisplayView = null;
    }
}
