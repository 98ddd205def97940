/*
 * Form for creating a new shipping address or editing an existing one. An "id" extra selects edit
 * mode: the delete row is shown, loadAddress fetches the address and fillForm copies it into the
 * fields. The country is chosen in AddressCountryActivity under request code 5, and the result
 * sets both the visible name and countryId. Saving checks five required fields, builds the
 * parameters, and posts to the create or update URL, then returns "addr_id" with RESULT_OK. Each
 * server call that answers with status 999 auto-logs in and then repeats itself.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.entity.address.AddressEdit;
import com.torritor.mixture.entity.address.AddressInfo;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.KeyboardResizer;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.HintDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建/修改地址
 */

public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.contact_tag) TextView contact_tag;
    @BindView(R.id.street1_tag) TextView street1_tag;
    @BindView(R.id.street2_tag) TextView street2_tag;
    @BindView(R.id.city_tag) TextView city_tag;
    @BindView(R.id.provinces_tag) TextView provinces_tag;
    @BindView(R.id.post_code_tag) TextView post_code_tag;
    @BindView(R.id.country_name_tag) TextView country_name_tag;
    @BindView(R.id.phone_tag) TextView phone_tag;
    @BindView(R.id.mobile_tag) TextView mobile_tag;
    @BindView(R.id.email_tag) TextView email_tag;
    @BindView(R.id.contact_et) EditText contact_et;
    @BindView(R.id.street1_et) EditText street1_et;
    @BindView(R.id.street2_et) EditText street2_et;
    @BindView(R.id.city_et) EditText city_et;
    @BindView(R.id.provinces_et) EditText provinces_et;
    @BindView(R.id.country_name_tv) TextView country_name_tv;
    @BindView(R.id.post_code_et) EditText post_code_et;
    @BindView(R.id.phone_et) EditText phone_et;
    @BindView(R.id.mobile_et) EditText mobile_et;
    @BindView(R.id.email_et) EditText email_et;
    @BindView(R.id.default_addr_tv) TextView default_addr_tv;
    @BindView(R.id.default_addr_sw) Switch default_addr_sw;
    @BindView(R.id.del_addr_tv) TextView del_addr_tv;
    @BindView(R.id.OK_btn) Button ok_btn;
    @BindView(R.id.delete_layout) RelativeLayout delete_layout;
    @BindView(R.id.title_tv) TextView title_tv;

    @BindView(R.id.top_layout) RelativeLayout top_layout;

    @OnClick(R.id.back_btn) void back(){
        finish();
    }

    /**
     * An empty addressId means create mode. countryId is set only by a picker result or by
     * fillForm, and it is sent as country_id.
     */
    private String addressId = "", countryId;

    /**
     * Request code 5 is the one onActivityResult checks for a country result.
     */
    @OnClick(R.id.country_name_layout) void selectCountry() {
        Intent intent_to_country_list = new Intent(context, AddressCountryActivity.class);
        startActivityForResult(intent_to_country_list, 5);
    }

    /**
     * Deletion runs only after the user confirms in the dialog.
     */
    @OnClick(R.id.delete_layout) void showDeleteHint() {
        HintDialog deleteDialog = new HintDialog(context);
        deleteDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress();
            }
        });
        deleteDialog.setMessage(LangUtils.getLangByKey("confirm_to_delete_it"));
        deleteDialog.show();
    }

    /**
     * Sends a GET to the delete URL with "/id/" plus the id appended, so id 42 gives ".../id/42".
     * On status 999 it auto-logs in and then calls itself again.
     */
    private void deleteAddress() {
        showLoading();
        String url = AppUrl.getAddressDeleteUrl() + "/id/" + addressId;
        NetManager.doGet(url, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                SubmitResult res = JsonParser.parserJson(result, SubmitResult.class);
                if (res == null) {
                    dismissLoading();
                    return;
                }
                if (res.getStatus() == 999) {
                    LoginNavigator.autoLogin(context, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            deleteAddress();
                        }

                        @Override
                        public void onFail(Throwable ex) {
                            dismissLoading();
                        }
                    });
                } else {
                    // On success it finishes without calling setResult, so the caller receives
                    // Android's default RESULT_CANCELED; any other status just hides loading and
                    // keeps the form open.
                    if (res.getStatus() == 1) {
                        ToastUtils.showToast(LangUtils.getLangByKey("delete_success"));
                        finish();
                    }
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current country unchanged; the post code, made
        // unfocusable when the picker opened from the province field, is made focusable again.
        if (resultCode != RESULT_OK) {
            post_code_et.setFocusable(true);
            post_code_et.setFocusableInTouchMode(true);
            return;
        }
        // Code 5 comes from both the country row and the province field's Next key. The picker is
        // started without a country_id extra, so it replies with country/country_id, and each
        // falls back to "" if absent.
        if (requestCode == 5) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String country = bundle.getString("country", "");
                countryId = bundle.getString("country_id", "");
                // Switches the country label to the normal text colour once it holds a real name.
                country_name_tv.setTextColor(getResources().getColor(R.color.text_normal));
                country_name_tv.setText(country);
                // Makes the post code focusable again and moves focus to it, so entry continues
                // after the country is picked.
                post_code_et.setFocusable(true);
                post_code_et.setFocusableInTouchMode(true);
                post_code_et.requestFocus();
            }
        }
    }

    /**
     * Validation and parameter building happen before loading is shown, so invalid input never
     * starts a request. A retry after auto-login calls this method again, which re-reads and
     * re-checks the current field values.
     */
    @OnClick(R.id.OK_btn) void submitAddress() {
        if (!checkInput()) {
            return;
        }
        Map<String, String> params = buildParams();
        String url;
        showLoading();
        // Create and update use different endpoints; update appends "/id/" and the id, as delete
        // does.
        if (addressId.equals("")) {
            url = AppUrl.getAddressNewUrl();
        } else {
            url = AppUrl.getAddressUpdateUrl() + "/id/" + addressId;
        }
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                SubmitResult res = JsonParser.parserJson(result, SubmitResult.class);
                if (res == null) {
                    dismissLoading();
                    return;
                }
                if (res.getStatus() == 999) {
                    LoginNavigator.autoLogin(context, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            submitAddress();
                        }

                        @Override
                        public void onFail(Throwable ex) {
                            dismissLoading();
                        }
                    });
                } else {
                    if (res.getStatus() == 1) {
                        ToastUtils.showToast(LangUtils.getLangByKey("save_success"));
                        Intent data = new Intent();
                        // A new address returns the server's id converted with String.valueOf; an
                        // edit returns the id it was opened with.
                        if (addressId.equals("")){
                            data.putExtra("addr_id", String.valueOf(res.getId()));
                        }else{
                            data.putExtra("addr_id",addressId);
                        }
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }
        });
    }

    /**
     * 校验必填项
     */
    private boolean checkInput() {
        // Checks contact, street 1, city, country (a TextView, since it is filled by the picker)
        // and post code. Each empty field adds a line of the form "label : is_empty" plus a
        // newline. For example, if city and post code are empty, the hint has two lines and trim
        // drops the final newline.
        String empty_contact    = "";
        String empty_street_one = "";
        String empty_city       = "";
        String empty_country    = "";
        String empty_zipCode    = "";

        int emptyCount = 0;
        String hint = "";

        if (StringUtils.isEditTextEmpty(contact_et)) {
            empty_contact = LangUtils.getLangByKey("contact_person") + " : " + LangUtils.getLangByKey("is_empty") + "\n";
            emptyCount++;
            hint += empty_contact;
        }

        if (StringUtils.isEditTextEmpty(street1_et)) {
            empty_street_one = LangUtils.getLangByKey("street_one") + " : " + LangUtils.getLangByKey("is_empty")  + "\n";
            emptyCount++;
            hint += empty_street_one;
        }

        if (StringUtils.isEditTextEmpty(city_et)) {
            empty_city = LangUtils.getLangByKey("city") + " : " + LangUtils.getLangByKey("is_empty")  + "\n";
            emptyCount++;
            hint += empty_city;
        }

        if (StringUtils.isTextViewEmpty(country_name_tv)) {
            empty_country = LangUtils.getLangByKey("country") + " : " + LangUtils.getLangByKey("is_empty") + "\n";
            emptyCount++;
            hint += empty_country;
        }

        if (StringUtils.isEditTextEmpty(post_code_et)) {
            empty_zipCode = LangUtils.getLangByKey("zip_code") + " : " + LangUtils.getLangByKey("is_empty") + "\n";
            emptyCount++;
            hint += empty_zipCode;
        }

        // Zero empty fields passes; all five empty shows one generic prompt instead of listing
        // every field.
        if (emptyCount == 0) {
            return true;
        } else if (emptyCount == 5) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_enter_information"));
        } else {
            ToastUtils.showToast(hint.trim());
        }
        return false;
    }

    /**
     * 构建请求参数
     */
    private Map<String, String> buildParams() {
        // "id" is always sent, as "" in create mode. Required fields are always sent trimmed,
        // while optional fields are added only when non-empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", addressId);
        params.put("contact", contact_et.getText().toString().trim());
        params.put("street1", street1_et.getText().toString().trim());
        params.put("city", city_et.getText().toString().trim());
        params.put("country_id", countryId);
        params.put("post_code", post_code_et.getText().toString().trim());
        if (!StringUtils.isEditTextEmpty(mobile_et))
            params.put("mobile", mobile_et.getText().toString().trim());
        if (!StringUtils.isEditTextEmpty(phone_et))
            params.put("phone", phone_et.getText().toString().trim());
        if (!StringUtils.isEditTextEmpty(email_et))
            params.put("email", email_et.getText().toString().trim());
        //省份
        if (!StringUtils.isEditTextEmpty(provinces_et)) {
            params.put("provinces", provinces_et.getText().toString().trim());
        }
        if (!StringUtils.isEditTextEmpty(street2_et))
            params.put("street2", street2_et.getText().toString().trim());

        // The switch state is sent as "1" or "0".
        if (default_addr_sw.isChecked())
            params.put("is_default", "1");
        else
            params.put("is_default", "0");
        return params;
    }


    @Override protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override protected void initListeners() {
        // Bundle.getString with a default returns "" when the key is absent or null, so addressId
        // is never null here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            addressId = bundle.getString("id", "");
        }
        // An empty id hides the delete row and uses the add title; otherwise the edit title is
        // shown and the stored address is loaded.
        if ("".equals(addressId)) {
            delete_layout.setVisibility(View.GONE);
            title_tv.setText(LangUtils.getLangByKey("add_addr"));
        } else {
            delete_layout.setVisibility(View.VISIBLE);
            title_tv.setText(LangUtils.getLangByKey("edit_addr"));
            loadAddress();
        }
    }

    @Override public void initViews() {
        LangUtils.setLangText("add_addr",title_tv);
        LangUtils.setLangText("save",ok_btn);
        LangUtils.setLangText("set_def_addr",default_addr_tv);
        LangUtils.setLangText("del_shipping_addr",del_addr_tv);
        // The five "required" hints match the five fields that checkInput checks.
        LangUtils.setLangHint("required", contact_et);
        LangUtils.setLangHint("required", street1_et);
        LangUtils.setLangHint("required", city_et);
        LangUtils.setLangHint("required", country_name_tv);
        LangUtils.setLangHint("required", post_code_et);
        contact_tag.setText(LangUtils.getLangByKey("contact_person") + ":");
        street1_tag.setText(LangUtils.getLangByKey("street_one") + ":");
        street2_tag.setText(LangUtils.getLangByKey("street_two") + ":");
        city_tag.setText(LangUtils.getLangByKey("city") + ":");
        provinces_tag.setText(LangUtils.getLangByKey("province")+":");
        country_name_tag.setText(LangUtils.getLangByKey("country") + ":");
        post_code_tag.setText(LangUtils.getLangByKey("zip_code") + ":");
        phone_tag.setText(LangUtils.getLangByKey("contact_number") + ":");
        mobile_tag.setText(LangUtils.getLangByKey("cellphone_number") + ":");
        email_tag.setText(LangUtils.getLangByKey("mailbox") + ":");
    }

    @Override protected void initData(Bundle savedInstanceState) {
        KeyboardResizer.attach(findViewById(android.R.id.content));
        ViewUtils.adjustLayoutHeight(this, top_layout, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, address_edit_view);

        // An "is_empty_list" extra pre-checks the default switch; in edit mode, fillForm later
        // sets the switch from the stored value.
        if (getIntent().getBooleanExtra("is_empty_list", false)) {
            default_addr_sw.setChecked(true);
        }

        // Pressing Next on the province field opens the country picker instead of moving on. The
        // post code is first made unfocusable so focus does not land on it while the picker opens,
        // and onActivityResult restores it in both of its branches. Returning false lets the
        // editor's default Next handling still run.
        provinces_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    post_code_et.clearFocus();
                    post_code_et.setFocusable(false);
                    Intent intent_to_country_list = new Intent(context, AddressCountryActivity.class);
                    startActivityForResult(intent_to_country_list, 5);
                }
                return false;
            }
        });
    }

    /**
     * 加载地址详情
     */
    private void loadAddress() {
        showLoading();
        // Fetches the stored address by appending "/id/" and addressId to the edit URL.
        String url = AppUrl.getAddressEditUrl() + "/id/" + addressId;
        NetManager.doGet(url, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                AddressEdit address = JsonParser.parserJson(result, AddressEdit.class);
                if (address == null) {
                    dismissLoading();
                    return;
                }
                //登陆信息过期，自动登录
                if (address.getStatus() == 999) {
                    LoginNavigator.autoLogin(context, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            loadAddress();
                        }

                        @Override
                        public void onFail(Throwable ex) {
                            dismissLoading();
                        }
                    });
                } else {
                    // Any status other than 999 fills the form from getRs, without checking for
                    // status 1, when the answer carries an address.
                    if (address.getRs() != null) {
                        fillForm(address.getRs());
                    }
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }
        });
    }

    /**
     * Every text field passes through htmlToPlainText except mobile and phone, which are set as
     * received. countryId is copied so that saving without re-picking keeps the same country.
     * is_default "1" checks the switch, and any other value unchecks it.
     */
    private void fillForm(AddressInfo rs) {
        contact_et.setText(StringUtils.htmlToPlainText(rs.getContact()));
        street1_et.setText(StringUtils.htmlToPlainText(rs.getStreet1()));
        street2_et.setText(StringUtils.htmlToPlainText(rs.getStreet2()));
        city_et.setText(StringUtils.htmlToPlainText(rs.getCity()));
        provinces_et.setText(StringUtils.htmlToPlainText(rs.getProvinces()));
        country_name_tv.setText(StringUtils.htmlToPlainText(rs.getCountry_name()));
        country_name_tv.setTextColor(getResources().getColor(R.color.text_normal));
        countryId = rs.getCountry_id();
        post_code_et.setText(StringUtils.htmlToPlainText(rs.getPost_code()));
        mobile_et.setText(rs.getMobile());
        phone_et.setText(rs.getPhone());
        email_et.setText(StringUtils.htmlToPlainText(rs.getEmail()));
        if (rs.getIs_default().equals("1")) {
            default_addr_sw.setChecked(true);
        } else {
            default_addr_sw.setChecked(false);
        }
    }

    /**
     * Passed to ViewUtils.setViewHeightToStatusBar in initData.
     */
    @BindView(R.id.address_edit_view) View address_edit_view;
}
