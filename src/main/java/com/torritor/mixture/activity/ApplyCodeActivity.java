/*
 * Collects a client's company, tax, address and contact details and posts them to the server as an
 * application request. Each edit to the required text fields and each change of the agreement box
 * re-runs isFormValid, which enables the submit button only when every required entry is filled
 * and the box is checked. The country comes from AddressCountryActivity under request code 5. Its
 * result fills the country label, sets countryId and decides whether the SDI and PEC rows show. On
 * submit the e-mail format is checked and the fields are posted. A status of 999 triggers an
 * automatic login followed by a fresh submit.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.api.UrlBuilder;
import com.torritor.mixture.application.SessionManager;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.AppInfoUtil;
import com.torritor.mixture.util.KeyboardResizer;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyCodeActivity extends BaseActivity {
  @BindView(R.id.btn_apply_code_title_back)
  ImageButton btn_title_back;
  @BindView(R.id.cb_apply_code)
  CheckBox cb_apply_code;
  @BindView(R.id.cb_sign_up)
  CheckBox cb_sign_up;
  @BindView(R.id.et_apply_code_addr)
  EditText et_addr;
  @BindView(R.id.et_apply_code_city)
  EditText et_city;
  @BindView(R.id.et_apply_code_client_name)
  EditText et_client_name;
  @BindView(R.id.et_apply_code_codice_sdi)
  EditText et_codice_sdi;
  @BindView(R.id.et_apply_code_e_mail)
  EditText et_e_mail;
  @BindView(R.id.et_apply_code_pec)
  EditText et_pec;
  @BindView(R.id.et_apply_code_postcode)
  EditText et_postcode;
  @BindView(R.id.et_apply_code_tax_number)
  EditText et_tax_number;
  @BindView(R.id.et_apply_code_tel)
  EditText et_tel;

  @BindView(R.id.ll_apply_code_input)
  LinearLayout ll_apply_code_input;
  @BindView(R.id.ll_apply_code_codice_sdi)
  LinearLayout ll_codice_sdi;
  @BindView(R.id.ll_apply_code_pec)
  LinearLayout ll_pec;
  @BindView(R.id.rl_apply_code_title)
  RelativeLayout rl_title;
  @BindView(R.id.tv_apply_code_addr_tag)
  TextView tv_addr_tag;
  @BindView(R.id.tv_apply_code)
  TextView tv_apply_code;
  @BindView(R.id.tv_apply_code_e_mail)
  TextView tv_apply_code_e_mail;
  @BindView(R.id.tv_apply_code_tel)
  TextView tv_apply_code_tel;
  @BindView(R.id.tv_apply_code_title)
  TextView tv_apply_code_title;
  @BindView(R.id.tv_apply_code_city_tag)
  TextView tv_city_tag;
  @BindView(R.id.tv_apply_code_client_name_tag)
  TextView tv_client_name_tag;
  @BindView(R.id.tv_apply_code_codice_sdi_tag)
  TextView tv_codice_sdi_tag;
  @BindView(R.id.tv_apply_code_country_region)
  TextView tv_country_region;
  @BindView(R.id.tv_apply_code_country_region_tag)
  TextView tv_country_region_tag;
  @BindView(R.id.tv_apply_code_e_mail_tag)
  TextView tv_e_mail_tag;
  @BindView(R.id.tv_apply_code_pec_tag)
  TextView tv_pec_tag;
  @BindView(R.id.tv_apply_code_postcode_tag)
  TextView tv_postcode_tag;
  @BindView(R.id.tv_sign_up)
  TextView tv_sign_up;
  @BindView(R.id.tv_sure_apply)
  TextView tv_sure_apply;
  @BindView(R.id.tv_apply_code_tax_number_tag)
  TextView tv_tax_number_tag;
  @BindView(R.id.tv_apply_code_tel_tag)
  TextView tv_tel_tag;
  @BindView(R.id.view_apply_code)
  View view_apply_code;
  /**
   * Set only in onActivityResult from the picker's extras; until a country is picked it stays
   * null.
   */
  private String countryId;

  /**
   * Appends a label for each blank entry and for an unchecked agreement box, and returns true only
   * when nothing was appended; for example, a fully filled form with the box unchecked yields
   * false. Only the emptiness of the text decides the result. The SDI and PEC fields are not among
   * the checks, so they may be blank on submit.
   */
  private boolean isFormValid() {
    String isEmpty = "";
    if (StringUtils.isEditTextEmpty(et_client_name)) {
      isEmpty += "Client Name:Is empty";
    }
    if (StringUtils.isEditTextEmpty(et_tax_number)) {
      isEmpty += "Tax Number:Is empty";
    }
    if (StringUtils.isEditTextEmpty(et_addr)) {
      isEmpty += "Address:Is empty";
    }
    if (StringUtils.isTextViewEmpty(tv_country_region)) {
      isEmpty += "Country/Region:Is empty";
    }
    if (StringUtils.isEditTextEmpty(et_city)) {
      isEmpty += "City:Is empty";
    }
    if (StringUtils.isEditTextEmpty(et_postcode)) {
      isEmpty += "Zip code:Is empty";
    }
    if (StringUtils.isEditTextEmpty(et_tel)) {
      isEmpty += "Tel:Is empty";
    }
    if (StringUtils.isEditTextEmpty(et_e_mail)) {
      isEmpty += "E-mail:Is empty";
    }
    if (!cb_apply_code.isChecked()) {
      isEmpty += "Please Agree To The Treaty";
    }
    return StringUtils.isEmpty(isEmpty);
  }

  /**
   * Every text value is trimmed before sending. The sdi and pec keys are added only when countryId
   * is "226", the same id that onActivityResult requires before showing those rows.
   */
  private Map<String, String> buildSubmitParams() {
    Map<String, String> params = new HashMap();
    params.put("comp_name", et_client_name.getText().toString().trim());
    params.put("tax_no", et_tax_number.getText().toString().trim());
    params.put("address", et_addr.getText().toString().trim());
    params.put("country_id", countryId);
    params.put("city_name", et_city.getText().toString().trim());
    params.put("post_code", et_postcode.getText().toString().trim());
    params.put("phone", et_tel.getText().toString().trim());
    params.put("email", et_e_mail.getText().toString().trim());
    if ("226".equals(countryId)) {
      params.put("sdi", et_codice_sdi.getText().toString().trim());
      params.put("pec", et_pec.getText().toString().trim());
    }
    // The newsletter choice is sent as the string "1" when checked and "0" otherwise.
    params.put("newsletter", cb_sign_up.isChecked() ? "1" : "0");
    return params;
  }

  @OnCheckedChanged({ R.id.cb_apply_code})
  void cbChecked(boolean checked) {
    // Stores the new state in SessionManager, then recomputes the button because the agreement box
    // is one of isFormValid's conditions.
    SessionManager.getInstance().setChecked(this, checked);
    if (isFormValid()) {
      tv_sure_apply.setBackgroundResource(R.drawable.sure_apply);
      tv_sure_apply.setEnabled(true);
    } else {
      tv_sure_apply.setBackgroundResource(R.drawable.sure_apply_error);
      tv_sure_apply.setEnabled(false);
    }
  }

  @OnClick({R.id.btn_apply_code_title_back})
  void back() {
    finish();
  }

  @OnClick({R.id.tv_apply_code_country_region})
  void changeCR() {
    // Request code 5 is the only case onActivityResult handles; the picker's country name and id
    // come back as extras.
    startActivityForResult(new Intent(context, AddressCountryActivity.class), 5);
  }

  @Override
  public void initViews() {
    LangUtils.setLangTextOrRes("client_name", R.string.client_name, tv_client_name_tag);
    LangUtils.setLangTextOrRes("addr", R.string.addr, tv_addr_tag);
    LangUtils.setLangTextOrRes("country", R.string.country, tv_country_region_tag);
    LangUtils.setLangTextOrRes("city", R.string.city, tv_city_tag);
    LangUtils.setLangTextOrRes("zip_code", R.string.zip_code, tv_postcode_tag);
    LangUtils.setLangTextOrRes("contact_number", R.string.tel, tv_tel_tag);
    LangUtils.setLangTextOrRes("mailbox", R.string.mailbox, tv_e_mail_tag);
    LangUtils.setLangTextOrRes("sure_apply", R.string.sure_apply, tv_sure_apply);
    LangUtils.setLangTextOrRes("apply_code", R.string.apply_code, tv_apply_code_title);
    LangUtils.setLangTextOrRes("treaty", R.string.treaty, tv_apply_code);
    LangUtils.setLangTextOrRes("tax_id", R.string.tax_id, tv_tax_number_tag);
    LangUtils.setLangTextOrRes("sign_up_for_our_newsletter", R.string.sign_up_for_our_newsletter, tv_sign_up);
  }

  /**
   * Bound to the seven required text fields only, so edits to the SDI and PEC fields do not
   * recompute the button.
   */
  @OnTextChanged({R.id.et_apply_code_client_name, R.id.et_apply_code_tax_number, R.id.et_apply_code_addr, R.id.et_apply_code_city, R.id.et_apply_code_postcode, R.id.et_apply_code_tel, R.id.et_apply_code_e_mail})
  void etCheck(Editable editable) {
    if (isFormValid()) {
      tv_sure_apply.setBackgroundResource(R.drawable.sure_apply);
      tv_sure_apply.setEnabled(true);
    } else {
      tv_sure_apply.setBackgroundResource(R.drawable.sure_apply_error);
      tv_sure_apply.setEnabled(false);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the previous label, countryId and row visibility unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 5:
          // Extras are read with "" defaults, so a missing key gives an empty name or id rather
          // than null.
          Bundle values = data.getExtras();
          if (values != null) {
            String countryName = values.getString("country", "");
            countryId = values.getString("country_id", "");
            tv_country_region.setTextColor(getResources().getColor(R.color.text_normal));
            tv_country_region.setText(countryName);
            ViewUtils.requestEditFocus(et_city);
            // The SDI and PEC rows are shown only when the lowercased name is "it" and the id is
            // "226". Any other pick hides them, including a later pick after they were shown.
            ViewUtils.setVisibleOrGone(ll_codice_sdi, "it".equals(countryName.toLowerCase()) && "226".equals(countryId));
            ViewUtils.setVisibleOrGone(ll_pec, "it".equals(countryName.toLowerCase()) && "226".equals(countryId));
            // The keyboard is opened on the city field 200 ms after the post, not at once, after
            // focus was requested on that field.
            et_city.postDelayed(new Runnable() {
              @Override
              public void run() {
                ViewUtils.showKeyboard(ApplyCodeActivity.this, et_city);
              }
            }, 200L);
            // The country label counts toward isFormValid, so the button is re-evaluated once the
            // label is filled.
            if (isFormValid()) {
              tv_sure_apply.setBackgroundResource(R.drawable.sure_apply);
              tv_sure_apply.setEnabled(true);
            } else {
              tv_sure_apply.setBackgroundResource(R.drawable.sure_apply_error);
              tv_sure_apply.setEnabled(false);
            }
          }
          break;
      }
    }
  }

  @OnClick({R.id.tv_apply_code})
  void readMsg() {
    AppInfoUtil.refresh();
    // Hands the privacy page address to whichever app handles ACTION_VIEW for it.
    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/privacy.html"));
    startActivity(viewIntent);
  }

  @OnClick({R.id.tv_sure_apply})
  void sureApply() {
    // Returns silently when the form is incomplete. This guard also applies when sureApply is
    // called again after an automatic login.
    if (!isFormValid()) {
      return;
    }
    // The e-mail format is checked only here and not in isFormValid, so a malformed address still
    // enables the button and is rejected with a toast on tap.
    if (!StringUtils.isEmailValid(et_e_mail.getText().toString().trim())) {
      ToastUtils.showToast(LangUtils.getLangByKey("incorrect_mailbox_format"));
      return;
    }
    Map<String, String> params = buildSubmitParams();
    // Loading is dismissed on failure and in each status branch below; on status 999 it stays
    // shown while the login and resubmit run.
    showLoading();
    NetManager.doPost(UrlBuilder.buildUrl(AppUrl.getWaitAuditClientAddUrl()), params, new NetCallBack() {

      @Override
      public void onFail(Throwable e) {
        dismissLoading();
      }

      @Override
      public void onSuccess(String json) {
        // A null parse result is handled like a failure: loading is dismissed and the screen stays
        // open.
        SubmitResult submitResult = JsonParser.parserJson(json, SubmitResult.class);
        if (submitResult != null) {
          // Status 999: log in again, then resubmit
          if (submitResult.getStatus() == 999) {
            // On login success sureApply runs again, re-reading the form and posting it once more.
            // A login failure only dismisses loading.
            LoginNavigator.autoLogin(context, false, new NetCallBack() {
              @Override
              public void onFail(Throwable e) {
                dismissLoading();
              }

              @Override
              public void onSuccess(String json) {
                sureApply();
              }
            });
          } else {
            // Only status 1 shows the server's info text and closes the screen. Any other status
            // dismisses loading without a message.
            if (submitResult.getStatus() == 1) {
              ToastUtils.showToast(submitResult.getInfo());
              finish();
            }
            dismissLoading();
          }
        } else {
          dismissLoading();
        }
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    KeyboardResizer.attach(findViewById(android.R.id.content));
    ViewUtils.adjustLayoutHeight(ApplyCodeActivity.this, rl_title, 43, false);
    ViewUtils.setViewHeightToStatusBar(ApplyCodeActivity.this, view_apply_code);
    ViewUtils.requestEditFocus(et_client_name);
    et_client_name.postDelayed(new Runnable() {
      @Override
      public void run() {
        ViewUtils.showKeyboard(ApplyCodeActivity.this, et_client_name);
      }
    }, 200L);
    SessionManager.getInstance().isChecked(this);
    // The agreement box starts unchecked each time the screen is set up, whatever cbChecked saved
    // in SessionManager.
    cb_apply_code.setChecked(false);
    // setFlags replaces all paint flags with the underline flag, so anti-aliasing has to be turned
    // back on in the next line.
    tv_apply_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tv_apply_code.getPaint().setAntiAlias(true);
    // Reject spaces typed into the e-mail field
    et_e_mail.setFilters(new InputFilter[]{new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole inserted text is compared, so only an insertion of exactly one space is
        // replaced with the empty string and dropped. Returning null keeps any other input as
        // typed.
        if (source.equals(" ")) {
          return "";
        }
        return null;
      }
    }});
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_apply_code;
  }

  @Override
  protected void initListeners() {
  }
}
