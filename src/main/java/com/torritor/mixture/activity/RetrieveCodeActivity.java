/*
 * Runs a form that asks the server to send a forgotten password. The user picks a country through
 * AddressCountryActivity and enters a company name, tax number and email. Whenever a field changes
 * or a country comes back, isFormValid decides whether the retrieve button is enabled; only the
 * country id and the tax number are required. Submitting posts the company name, country id and
 * tax number, then shows a single-button HintDialog whose confirm closes the screen only after a
 * success. countryId is shared between the country result, the validity check and the request
 * body.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.view.HintDialog;

import java.util.HashMap;
import java.util.Map;

public class RetrieveCodeActivity extends BaseActivity {
    @BindView(R.id.btn_retrieve_code_title_back)
    ImageButton btn_title_back;
    @BindView(R.id.rl_retrieve_code_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_retrieve_code_title)
    TextView tv_title;
    @BindView(R.id.tv_retrieve_code_company_name_tag)
    TextView tv_company_name_tag;
    @BindView(R.id.tv_retrieve_code_tax_number_tag)
    TextView tv_tax_number_tag;
    @BindView(R.id.tv_retrieve_code_e_mail_tag)
    TextView tv_e_mail_tag;
    @BindView(R.id.tv_apply_code_country_region_tag)
    TextView tv_country_region_tag;
    @BindView(R.id.tv_apply_code_country_region)
    TextView tv_country_region;
    @BindView(R.id.tv_sure_retrieve)
    TextView tv_sure_retrieve;
    @BindView(R.id.et_retrieve_code_company_name)
    EditText et_company_name;
    @BindView(R.id.et_retrieve_code_tax_number)
    EditText et_tax_number;
    @BindView(R.id.et_retrieve_code_e_mail)
    EditText et_e_mail;
    @BindView(R.id.ll_retrieve_code_input)
    LinearLayout ll_retrieve_code_input;
    /**
     * Set only from the country picker result. Null or empty keeps the form invalid.
     */
    private String countryId;
    @BindView(R.id.view_retrieve_code)
    View view_retrieve_code;

    /**
     * Error messages are concatenated, but only whether any exist matters. The result is true only
     * when neither the country id nor the tax number is empty.
     */
    private boolean isFormValid() {
        String error = "";
        if (StringUtils.isEmpty(countryId)) {
            error += "Country Name:Is empty";
        }
        if (StringUtils.isEditTextEmpty(et_tax_number)) {
            error += "Tax Number:Is empty";
        }
        return StringUtils.isEmpty(error);
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();

        // The company name is sent trimmed but may be empty, because isFormValid does not require
        // it.
        params.put("comp_name", et_company_name.getText().toString().trim());
        params.put("country_id", countryId);
        params.put("tax_no", et_tax_number.getText().toString().trim());


        return params;
    }

    @OnClick(R.id.btn_retrieve_code_title_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_apply_code_country_region)
    void changeCR() {
        // Request code 5 matches the case handled in onActivityResult.
        Intent intent = new Intent(context, AddressCountryActivity.class);
        startActivityForResult(intent, 5);
    }


    @Override
    public void initViews() {
        // Each label uses the localized text for its key and falls back to the string resource.
        // The button uses an upper-case variant.
        LangUtils.setLangTextOrRes("retrieve_password", R.string.retrieve_password, tv_title);
        LangUtils.setLangTextOrRes("client_name", R.string.client_name, tv_company_name_tag);
        LangUtils.setLangTextOrRes("tax_number", R.string.tax_number, tv_tax_number_tag);
        LangUtils.setLangTextOrRes("mailbox", R.string.mailbox, tv_e_mail_tag);
        LangUtils.setLangTextOrRes("country", R.string.country, tv_country_region_tag);
        LangUtils.setLangTextUpperOrRes("retrieve", R.string.retrieve, tv_sure_retrieve);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_code;
    }

    @Override
    protected void initListeners() {

    }

    @OnTextChanged({R.id.et_retrieve_code_company_name, R.id.et_retrieve_code_tax_number, R.id.et_retrieve_code_e_mail})
    void etCheck(Editable editable) {
        if (isFormValid()) {
            tv_sure_retrieve.setBackgroundResource(R.drawable.sure_apply);
            tv_sure_retrieve.setEnabled(true);
        } else {
            tv_sure_retrieve.setBackgroundResource(R.drawable.sure_apply_error);
            tv_sure_retrieve.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }

        switch (requestCode) {
            case 5:
                // A missing bundle leaves the previous country in place. Otherwise both the label
                // and countryId are replaced, with empty-string defaults for absent keys.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String country = bundle.getString("country", "");
                    countryId = bundle.getString("country_id", "");

                    tv_country_region.setTextColor(getResources().getColor(R.color.text_normal));
                    tv_country_region.setText(country);

                    // Repeats the etCheck logic, because picking a country changes no watched edit
                    // field and so does not trigger etCheck.
                    if (isFormValid()) {
                        tv_sure_retrieve.setBackgroundResource(R.drawable.sure_apply);
                        tv_sure_retrieve.setEnabled(true);
                    } else {
                        tv_sure_retrieve.setBackgroundResource(R.drawable.sure_apply_error);
                        tv_sure_retrieve.setEnabled(false);
                    }
                }

                break;

            default:
                break;
        }
    }

    @OnClick(R.id.tv_sure_retrieve)
    void sureRetrieve() {
        // Re-checks the form before sending, independent of the button's enabled state.
        if (!isFormValid()) {
            return;
        }

        Map<String, String> params = buildParams();
        showLoading();
        NetManager.doPost(AppUrl.getRetrieveCommandAddUrl(), params, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                SubmitResult submitResult = JsonParser.parserJson(result, SubmitResult.class);

                // Status 1 counts as success. Any other status, or a reply that fails to parse,
                // shows the user-does-not-exist message.
                if (submitResult != null && submitResult.getStatus() == 1) {
                    showResultDialog(LangUtils.getLangTextOrRes("the_password_will_be_sent_to_you", R.string.the_password_will_be_sent_to_you), true);
                } else {
                    showResultDialog(LangUtils.getLangTextOrRes("the_user_doesn_exist", R.string.the_user_doesn_exist), false);
                }
                dismissLoading();
            }

            @Override
            public void onFail(Throwable e) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, rl_title, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, view_retrieve_code);
        // The keyboard request is posted on the company name field to run 200 ms later rather than
        // during initData.
        et_company_name.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.showKeyboard(RetrieveCodeActivity.this, et_company_name);
            }
        }, 200);

    }

    /**
     * Confirm calls back(), which finishes the activity, only when isSuccess is true. After a
     * failure the form stays open for another attempt.
     */
    private void showResultDialog(String text, final boolean isSuccess) {
        HintDialog dialog = new HintDialog(context);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuccess) {
                    back();
                }
            }
        });
        dialog.setMessage(text);
        dialog.setSingleButton();
        dialog.show();
    }
}
