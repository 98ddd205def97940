/*
 * Runs the login screen: it checks that both fields are filled, sends the credentials through
 * NetManager.login, and on a success status stores the remember choice, the user and any returned
 * config before opening ShopSelectActivity. The register and forgot-password screens are started
 * for a result with codes 3 and 4, and credentials they return are filled in and logged in at
 * once.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.BaseEntity;
import com.torritor.mixture.entity.LoginInfo;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.top_layout)
	RelativeLayout mTopLayout;
	@BindView(R.id.user_et)
	EditText user_et;
	@BindView(R.id.pwd_et)
	EditText pwd_et;
	@BindView(R.id.edit_delete_iv)
	ImageView edit_delete_iv;
	@BindView(R.id.pwd_display_iv)
	ImageView pwd_display_iv;
	@BindView(R.id.remeber_account_iv)
	ImageView remeber_account_iv;
	@BindView(R.id.forget_pwd_tv)
	TextView forget_pwd_tv;
	@BindView(R.id.login_content_ll)
	LinearLayout mLoginContentLl;

	/**
	 * Starts false, so the first tap on the eye icon shows the password; checkShowPwd derives both
	 * the input type and the icon from it.
	 */
	private boolean passwordVisible = false;
	/**
	 * Loaded from preferences in initListeners and flipped by the checkbox, but written back only
	 * after a successful login, so a toggle followed by a failed login is not saved.
	 */
	private boolean rememberUserName = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initViews() {
	}

	/**
	 * Reads the two EditTexts, not the strings passed to login, so callers must put the
	 * credentials in the fields first; the first empty field gets a toast and stops the login.
	 */
	private boolean checkInput() {
		if (StringUtils.isEditTextEmpty(user_et)) {
			ToastUtils.showToast(getString(R.string.user_empty));
			return false;
		}
		if (StringUtils.isEditTextEmpty(pwd_et)) {
			ToastUtils.showToast(getString(R.string.password_empty));
			return false;
		}
		return true;
	}

	@Override
	protected void initListeners() {
		// A remembered name is filled in with the cursor at its end, and the checkbox icon is set
		// to match the stored flag either way.
		rememberUserName = AppPreferences.isRememberUserName();
		if (rememberUserName) {
			ViewUtils.setTextWithCursorEnd(user_et, AppPreferences.getUserName());
		}
		ViewUtils.setImageDrawableRes(remeber_account_iv,rememberUserName ? R.mipmap.check_on : R.mipmap.check_off);
	}

	@OnClick(R.id.pwd_display_iv)
	void checkShowPwd() {
		// 是否显示密码
		passwordVisible = !passwordVisible;
		if (passwordVisible) {
			pwd_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Moves the cursor to the end of the password after the input type change, so typing
		// continues at the end of the text.
		Editable passwordEditable = pwd_et.getText();
		Selection.setSelection(passwordEditable, passwordEditable.length());
		ViewUtils.setImageDrawableRes(pwd_display_iv, passwordVisible ? R.mipmap.visual_pwd : R.mipmap.hide_pwd);
	}

	@OnClick(R.id.forget_pwd_tv)
	void forgetPwdClick() {
		Intent intent = new Intent(context, ForgetPwdActivity.class);
		startActivityForResult(intent, 4);
	}

	@OnClick(R.id.remeber_account_layout)
	void toggleRememberUserName() {
		rememberUserName = !rememberUserName;
		ViewUtils.setImageDrawableRes(remeber_account_iv,rememberUserName ? R.mipmap.check_on : R.mipmap.check_off);
	}

	@OnClick(R.id.login_btn)
	void submitClick() {
		String user = user_et.getText().toString().trim();
		String pwd = pwd_et.getText().toString().trim();
		login(user, pwd);
	}

	@OnTextChanged(value = R.id.user_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void userChanged(Editable s) {
		// Runs after each edit: the clear icon shows only while the user field has text.
		ViewUtils.setVisibleOrGone(edit_delete_iv,!StringUtils.isEditTextEmpty(user_et));
	}

	@OnClick(R.id.edit_delete_iv)
	void clearUserClick() {
		// Emptying the field also fires userChanged through the watcher, which hides the icon;
		// hiding it here does not depend on that.
		user_et.setText("");
		edit_delete_iv.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled result from either screen is ignored and the fields stay as they were.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 3 || requestCode == 4) {
			// The fields are filled before login is called because checkInput reads them; a
			// missing extra becomes an empty string, which checkInput then rejects with a toast.
			Bundle bundle = data.getExtras();
			String username = bundle.getString("username", "");
			String password = bundle.getString("password", "");
			ViewUtils.setTextWithCursorEnd(user_et, username);
			ViewUtils.setTextWithCursorEnd(pwd_et, password);
			login(username, password);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		forget_pwd_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		ViewUtils.adjustLayoutHeight(this, mTopLayout, 220, false);

		int statusBarHeight = ViewUtils.getStatusBarHeight(this);
		// The 48dp side margin is converted to pixels, and the top margin equals the status bar
		// height so the content starts below it.
		int padding = DensityUtil.dp2px(this, 48);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(padding, statusBarHeight, padding, 0);
		mLoginContentLl.setLayoutParams(layoutParams);
	}

	@OnClick(R.id.register_btn)
	void registerClick() {
		Intent intent = new Intent(context, RegisteredActivity.class);
		startActivityForResult(intent, 3);
	}

	private void login(String user, String pwd) {
		if (!checkInput()) {
			return;
		}
		// The loading indicator is dismissed on both success and failure, so it does not stay up
		// after a reply.
		showLoading();
		NetManager.login(user, pwd, new NetCallBack() {
			@Override
			public void onSuccess(String data) {
				dismissLoading();
				BaseEntity<LoginInfo> loginInfoBaseEntity = JsonParser.parserJson(data, LoginInfo.class);
				// A status other than 1, or a reply that does not parse, ends the login; the
				// server's info text is shown only when there is an entity to read it from.
				if (loginInfoBaseEntity == null || loginInfoBaseEntity.getStatus() != 1) {
					if (loginInfoBaseEntity != null) {
						ToastUtils.showToast(loginInfoBaseEntity.getInfo());
					}
					return;
				}
				AppPreferences.setRememberUserName(rememberUserName);
				AppPreferences.saveLoginUser(loginInfoBaseEntity.getData().getLogin_user());
				// Config is optional in the reply; when present, the cached config is cleared
				// before the new values are stored, and when absent the stored values are left
				// unchanged.
				if (loginInfoBaseEntity.getFixed_config() != null) {
					ConfigManager.clearConfig();
					AppPreferences.saveCurrencySymbol(loginInfoBaseEntity.getFixed_config());
					AppPreferences.saveConfig(JsonParser.createJson(loginInfoBaseEntity.getFixed_config().getConfig()));
					AppPreferences.saveConfigKey(loginInfoBaseEntity.getFixed_config().getConfig_key());
					AppPreferences.saveVersionKey(loginInfoBaseEntity.getFixed_config().getVersion_key());
				}
				LoginNavigator.launchActivity(context,ShopSelectActivity.class);
			}

			@Override
			public void onFail(Throwable e) {
				// A failure only hides the loading indicator; no message is shown and the user
				// stays on this screen.
				dismissLoading();
			}
		});
	}
}
