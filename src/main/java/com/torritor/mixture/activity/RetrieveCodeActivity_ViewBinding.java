/*
 * Binds the views of the retrieve-code screen into RetrieveCodeActivity's fields by resource id
 * and connects them to its methods. Clicks on the back button call back, clicks on the confirm
 * text call sureRetrieve, and clicks on the country/region text call changeCR; the company name,
 * tax number and e-mail fields call etCheck after each text change. The constructor does all the
 * wiring at once, and unbind undoes it by nulling the activity's fields and detaching each
 * listener added here. The view and watcher fields exist only so unbind can remove exactly those
 * listener instances. unbind may run once; a second call throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class RetrieveCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private RetrieveCodeActivity target;

  private View viewCompanyName;

  /**
   * One watcher per field, kept because removeTextChangedListener needs the exact object that was
   * added.
   */
  private TextWatcher companyNameWatcher;

  private View viewTaxNumber;

  private TextWatcher taxNumberWatcher;

  private View viewEMail;

  private TextWatcher eMailWatcher;

  /**
   * Stored only so unbind can clear its click listener, like the back and country/region views
   * below.
   */
  private View viewSureRetrieve;

  private View viewBack;

  private View viewCountryRegion;

  @UiThread
  public RetrieveCodeActivity_ViewBinding(final RetrieveCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from source, so every listed view must exist in the layout.
    target.view_retrieve_code = Utils.findRequiredView(source, R.id.view_retrieve_code, "field 'view_retrieve_code'");
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_retrieve_code_title, "field 'rl_title'", RelativeLayout.class);
    // The view is looked up once, cast to ImageButton for the activity field, and kept as a plain
    // View for unbind.
    view = Utils.findRequiredView(source, R.id.btn_retrieve_code_title_back, "field 'btn_title_back' and method 'back'");
    target.btn_title_back = Utils.castView(view, R.id.btn_retrieve_code_title_back, "field 'btn_title_back'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an accepted click, so one burst of taps calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_code_title, "field 'tv_title'", TextView.class);
    target.ll_retrieve_code_input = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_code_input, "field 'll_retrieve_code_input'", LinearLayout.class);
    target.tv_company_name_tag = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_code_company_name_tag, "field 'tv_company_name_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_retrieve_code_company_name, "field 'et_company_name' and method 'etCheck'");
    target.et_company_name = Utils.castView(view, R.id.et_retrieve_code_company_name, "field 'et_company_name'", EditText.class);
    viewCompanyName = view;
    // Only afterTextChanged does any work; the other two callbacks are empty.
    companyNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // etCheck receives only the Editable, not which field changed; the tax number and e-mail
        // watchers call it in the same way.
        target.etCheck(editable);
      }
    };
    ((TextView) view).addTextChangedListener(companyNameWatcher);
    target.tv_tax_number_tag = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_code_tax_number_tag, "field 'tv_tax_number_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_retrieve_code_tax_number, "field 'et_tax_number' and method 'etCheck'");
    target.et_tax_number = Utils.castView(view, R.id.et_retrieve_code_tax_number, "field 'et_tax_number'", EditText.class);
    viewTaxNumber = view;
    taxNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.etCheck(editable);
      }
    };
    ((TextView) view).addTextChangedListener(taxNumberWatcher);
    target.tv_e_mail_tag = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_code_e_mail_tag, "field 'tv_e_mail_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_retrieve_code_e_mail, "field 'et_e_mail' and method 'etCheck'");
    target.et_e_mail = Utils.castView(view, R.id.et_retrieve_code_e_mail, "field 'et_e_mail'", EditText.class);
    viewEMail = view;
    eMailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.etCheck(editable);
      }
    };
    ((TextView) view).addTextChangedListener(eMailWatcher);
    view = Utils.findRequiredView(source, R.id.tv_sure_retrieve, "field 'tv_sure_retrieve' and method 'sureRetrieve'");
    target.tv_sure_retrieve = Utils.castView(view, R.id.tv_sure_retrieve, "field 'tv_sure_retrieve'", TextView.class);
    viewSureRetrieve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sureRetrieve();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_code_country_region, "field 'tv_country_region' and method 'changeCR'");
    target.tv_country_region = Utils.castView(view, R.id.tv_apply_code_country_region, "field 'tv_country_region'", TextView.class);
    viewCountryRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCR();
      }
    });
    target.tv_country_region_tag = Utils.findRequiredViewAsType(source, R.id.tv_apply_code_country_region_tag, "field 'tv_country_region_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the activity can still be reached after the field is cleared.
    RetrieveCodeActivity target = this.target;
    // A second unbind finds the field already null and throws instead of touching released views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.view_retrieve_code = null;
    target.rl_title = null;
    target.btn_title_back = null;
    target.tv_title = null;
    target.ll_retrieve_code_input = null;
    target.tv_company_name_tag = null;
    target.et_company_name = null;
    target.tv_tax_number_tag = null;
    target.et_tax_number = null;
    target.tv_e_mail_tag = null;
    target.et_e_mail = null;
    target.tv_sure_retrieve = null;
    target.tv_country_region = null;
    target.tv_country_region_tag = null;

    // Each listener is removed before its stored view reference is dropped; after this block the
    // binding holds no views or watchers.
    viewBack.setOnClickListener(null);
    viewBack = null;
    ((TextView) viewCompanyName).removeTextChangedListener(companyNameWatcher);
    companyNameWatcher = null;
    viewCompanyName = null;
    ((TextView) viewTaxNumber).removeTextChangedListener(taxNumberWatcher);
    taxNumberWatcher = null;
    viewTaxNumber = null;
    ((TextView) viewEMail).removeTextChangedListener(eMailWatcher);
    eMailWatcher = null;
    viewEMail = null;
    viewSureRetrieve.setOnClickListener(null);
    viewSureRetrieve = null;
    viewCountryRegion.setOnClickListener(null);
    viewCountryRegion = null;
  }
}
