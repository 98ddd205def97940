/*
 * Connects LoginActivity's view fields to a root view and routes its events: a TextWatcher on the
 * user field forwards each finished edit to userChanged, and click listeners forward taps to six
 * handler methods. unbind reverses this once by nulling the fields, removing the watcher and
 * clearing each listener; a second call throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class LoginActivity_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind and checked there, so unbind cannot run twice.
	 */
	private LoginActivity target;

	/**
	 * The user field and its watcher are kept together because removeTextChangedListener needs the
	 * exact watcher instance that was added.
	 */
	private View viewUserEt;

	private TextWatcher viewUserEtTextWatcher;

	private View viewEditDelete;

	private View viewPwdDisplay;

	private View viewForgetPwd;

	/**
	 * This view and the login and register buttons have only click handlers and no fields on the
	 * activity, so these saved references are all unbind can use to reach them.
	 */
	private View viewRemeberAccountLayout;

	private View viewLoginBtn;

	private View viewRegisterBtn;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.user_et, "field 'user_et' and method 'userChanged'");
		target.user_et = Utils.castView(view, R.id.user_et, "field 'user_et'", EditText.class);
		viewUserEt = view;
		// Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
		// that userChanged is declared for; the other two methods do nothing.
		viewUserEtTextWatcher = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				target.userChanged(editable);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		};
		((TextView) view).addTextChangedListener(viewUserEtTextWatcher);
		// The password field gets no listener here; the eye icon toggle is wired separately below.
		target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", EditText.class);
		view = Utils.findRequiredView(source, R.id.edit_delete_iv, "field 'edit_delete_iv' and method 'clearUserClick'");
		target.edit_delete_iv = Utils.castView(view, R.id.edit_delete_iv, "field 'edit_delete_iv'", ImageView.class);
		viewEditDelete = view;
		// Debounced like every click listener in this class, so a fast double tap on the clear
		// icon calls clearUserClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.clearUserClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.pwd_display_iv, "field 'pwd_display_iv' and method 'checkShowPwd'");
		target.pwd_display_iv = Utils.castView(view, R.id.pwd_display_iv, "field 'pwd_display_iv'", ImageView.class);
		viewPwdDisplay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.checkShowPwd();
			}
		});
		target.remeber_account_iv = Utils.findRequiredViewAsType(source, R.id.remeber_account_iv, "field 'remeber_account_iv'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forget_pwd_tv' and method 'forgetPwdClick'");
		target.forget_pwd_tv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forget_pwd_tv'", TextView.class);
		viewForgetPwd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.forgetPwdClick();
			}
		});
		target.mLoginContentLl = Utils.findRequiredViewAsType(source, R.id.login_content_ll, "field 'mLoginContentLl'", LinearLayout.class);
		target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.remeber_account_layout, "method 'toggleRememberUserName'");
		viewRemeberAccountLayout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.toggleRememberUserName();
			}
		});
		view = Utils.findRequiredView(source, R.id.login_btn, "method 'submitClick'");
		viewLoginBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.submitClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.register_btn, "method 'registerClick'");
		viewRegisterBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.registerClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActivity target = this.target;
		// Throws on a second call rather than failing later on the already nulled saved views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.user_et = null;
		target.pwd_et = null;
		target.edit_delete_iv = null;
		target.pwd_display_iv = null;
		target.remeber_account_iv = null;
		target.forget_pwd_tv = null;
		target.mLoginContentLl = null;
		target.mTopLayout = null;

		((TextView) viewUserEt).removeTextChangedListener(viewUserEtTextWatcher);
		// The watcher reference is dropped only after it has been removed from the field, since
		// removal needs this same instance.
		viewUserEtTextWatcher = null;
		viewUserEt = null;
		// Each click view loses its listener, so it no longer holds a path back to the activity.
		viewEditDelete.setOnClickListener(null);
		viewEditDelete = null;
		viewPwdDisplay.setOnClickListener(null);
		viewPwdDisplay = null;
		viewForgetPwd.setOnClickListener(null);
		viewForgetPwd = null;
		viewRemeberAccountLayout.setOnClickListener(null);
		viewRemeberAccountLayout = null;
		viewLoginBtn.setOnClickListener(null);
		viewLoginBtn = null;
		viewRegisterBtn.setOnClickListener(null);
		viewRegisterBtn = null;
	}
}
