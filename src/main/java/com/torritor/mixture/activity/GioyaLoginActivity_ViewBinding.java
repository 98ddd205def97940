/*
 * Wires a GioyaLoginActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields and attaches debounced click listeners that call the
 * activity's handlers. It keeps the clickable views in its own fields so unbind can detach those
 * listeners and null every field it set. Bind once, then unbind at most once.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

/**
 * Binds the views and click listeners of a GioyaLoginActivity to a source view, and unbind undoes
 * all of it.
 */
public class GioyaLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to tell that the bindings were
   * already cleared.
   */
  private GioyaLoginActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View viewLoginScan;

  private View viewApplyCode;

  private View viewRetrieveCode;

  private View viewLogin;

  private View viewAccountLogin;

  @UiThread
  public GioyaLoginActivity_ViewBinding(final GioyaLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, so a layout missing this view
    // fails at bind time. The text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.login_scan_iv, "field 'mLoginScanIb' and method 'loginScan'");
    // castView reuses the view just found and checks it is an ImageButton, so one lookup serves
    // both the field and the listener.
    target.mLoginScanIb = Utils.castView(view, R.id.login_scan_iv, "field 'mLoginScanIb'", ImageButton.class);
    viewLoginScan = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on debounced views until its
    // re-enable post runs, so a quick second tap does not call loginScan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginScan();
      }
    });
    target.mShopCodeEt = Utils.findRequiredViewAsType(source, R.id.shop_code_et, "field 'mShopCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_code_tv, "field 'mApplyCodeTv' and method 'applyCode'");
    target.mApplyCodeTv = Utils.castView(view, R.id.apply_code_tv, "field 'mApplyCodeTv'", TextView.class);
    viewApplyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyCode();
      }
    });
    target.tv_login_pwd_tag = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd_tag, "field 'tv_login_pwd_tag'", TextView.class);
    target.tv_login_pwd = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'tv_login_pwd'", TextView.class);
    target.tv_login_forgot_pws_tag = Utils.findRequiredViewAsType(source, R.id.tv_login_forgot_pws_tag, "field 'tv_login_forgot_pws_tag'", TextView.class);
    target.tv_login_title_tag = Utils.findRequiredViewAsType(source, R.id.tv_login_title_tag, "field 'tv_login_title_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_here_tag, "field 'tv_register_here_tag' and method 'retrieveCode'");
    target.tv_register_here_tag = Utils.castView(view, R.id.tv_register_here_tag, "field 'tv_register_here_tag'", TextView.class);
    viewRetrieveCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retrieveCode();
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The login button has a handler but no field in the activity, so it is stored only here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_tv, "method 'accountLogin'");
    viewAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GioyaLoginActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, so the cleared state is recorded even if a
    // later step throws.
    this.target = null;

    target.mLoginScanIb = null;
    target.mShopCodeEt = null;
    target.mApplyCodeTv = null;
    target.tv_login_pwd_tag = null;
    target.tv_login_pwd = null;
    target.tv_login_forgot_pws_tag = null;
    target.tv_login_title_tag = null;
    target.tv_register_here_tag = null;
    target.tv_version = null;

    // Removing the listeners drops each view's reference to the anonymous listeners, which hold
    // the activity.
    viewLoginScan.setOnClickListener(null);
    viewLoginScan = null;
    viewApplyCode.setOnClickListener(null);
    viewApplyCode = null;
    viewRetrieveCode.setOnClickListener(null);
    viewRetrieveCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAccountLogin.setOnClickListener(null);
    viewAccountLogin = null;
  }
}
