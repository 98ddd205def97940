/*
 * Looks up the address editor's views in a source view hierarchy, stores them in fields of an
 * AddressEditActivity, and wires four clickable views to its methods. The constructor does every
 * lookup and sets every listener in one pass. unbind reverses it by nulling the activity's fields
 * and detaching the four listeners. Between the two calls the binding holds the target and the
 * four clickable views, and unbind works only once per binding, because a second call finds the
 * target already cleared and throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

/**
 * Implementing Unbinder lets the owner release every bound view through a single unbind call.
 */
public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity that receives the views. Setting it to null in unbind also marks the
   * binding as cleared.
   */
  private AddressEditActivity target;

  /**
   * Kept so unbind can remove the click listener from the delete layout; the three view fields
   * below serve the same purpose for their own listeners.
   */
  private View deleteLayoutView;

  private View okButtonView;

  private View backButtonView;

  private View countryNameLayoutView;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is absent from source, and
   * the quoted description is used in that failure message, so a layout missing any of these ids
   * stops binding partway through.
   */
  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each view that needs both a field and a click listener, so one
    // instance can be stored, cast and given the listener.
    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.contact_et = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contact_et'", EditText.class);
    target.street1_et = Utils.findRequiredViewAsType(source, R.id.street1_et, "field 'street1_et'", EditText.class);
    target.street2_et = Utils.findRequiredViewAsType(source, R.id.street2_et, "field 'street2_et'", EditText.class);
    target.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
    target.provinces_et = Utils.findRequiredViewAsType(source, R.id.provinces_et, "field 'provinces_et'", EditText.class);
    target.country_name_tv = Utils.findRequiredViewAsType(source, R.id.country_name_tv, "field 'country_name_tv'", TextView.class);
    target.post_code_et = Utils.findRequiredViewAsType(source, R.id.post_code_et, "field 'post_code_et'", EditText.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    // Looked up once as a plain View and then cast for the field, so the same instance both gets
    // the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.delete_layout, "field 'delete_layout' and method 'showDeleteHint'");
    target.delete_layout = Utils.castView(view, R.id.delete_layout, "field 'delete_layout'", RelativeLayout.class);
    deleteLayoutView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls showDeleteHint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteHint();
      }
    });
    target.default_addr_sw = Utils.findRequiredViewAsType(source, R.id.default_addr_sw, "field 'default_addr_sw'", Switch.class);
    target.address_edit_view = Utils.findRequiredView(source, R.id.address_edit_view, "field 'address_edit_view'");
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    // The layout id OK_btn differs in case from the field name ok_btn; the quoted text only feeds
    // the error message.
    view = Utils.findRequiredView(source, R.id.OK_btn, "field 'ok_btn' and method 'submitAddress'");
    target.ok_btn = Utils.castView(view, R.id.OK_btn, "field 'ok_btn'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAddress();
      }
    });
    target.contact_tag = Utils.findRequiredViewAsType(source, R.id.contact_tag, "field 'contact_tag'", TextView.class);
    target.street1_tag = Utils.findRequiredViewAsType(source, R.id.street1_tag, "field 'street1_tag'", TextView.class);
    target.street2_tag = Utils.findRequiredViewAsType(source, R.id.street2_tag, "field 'street2_tag'", TextView.class);
    target.city_tag = Utils.findRequiredViewAsType(source, R.id.city_tag, "field 'city_tag'", TextView.class);
    target.provinces_tag = Utils.findRequiredViewAsType(source, R.id.provinces_tag, "field 'provinces_tag'", TextView.class);
    target.country_name_tag = Utils.findRequiredViewAsType(source, R.id.country_name_tag, "field 'country_name_tag'", TextView.class);
    target.post_code_tag = Utils.findRequiredViewAsType(source, R.id.post_code_tag, "field 'post_code_tag'", TextView.class);
    target.phone_tag = Utils.findRequiredViewAsType(source, R.id.phone_tag, "field 'phone_tag'", TextView.class);
    target.mobile_tag = Utils.findRequiredViewAsType(source, R.id.mobile_tag, "field 'mobile_tag'", TextView.class);
    target.email_tag = Utils.findRequiredViewAsType(source, R.id.email_tag, "field 'email_tag'", TextView.class);
    target.default_addr_tv = Utils.findRequiredViewAsType(source, R.id.default_addr_tv, "field 'default_addr_tv'", TextView.class);
    target.del_addr_tv = Utils.findRequiredViewAsType(source, R.id.del_addr_tv, "field 'del_addr_tv'", TextView.class);
    // The activity has no field for the back button, so the view is kept here only to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The country row is also click-only, with no field; tapping it calls selectCountry on the
    // activity.
    view = Utils.findRequiredView(source, R.id.country_name_layout, "method 'selectCountry'");
    countryNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, so any repeat call
    // fails the null check below.
    AddressEditActivity target = this.target;
    // A second unbind on the same binding ends here and throws without touching the activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title_tv = null;
    target.contact_et = null;
    target.street1_et = null;
    target.street2_et = null;
    target.city_et = null;
    target.provinces_et = null;
    target.country_name_tv = null;
    target.post_code_et = null;
    target.mobile_et = null;
    target.phone_et = null;
    target.email_et = null;
    target.delete_layout = null;
    target.default_addr_sw = null;
    target.address_edit_view = null;
    target.top_layout = null;
    target.ok_btn = null;
    target.contact_tag = null;
    target.street1_tag = null;
    target.street2_tag = null;
    target.city_tag = null;
    target.provinces_tag = null;
    target.country_name_tag = null;
    target.post_code_tag = null;
    target.phone_tag = null;
    target.mobile_tag = null;
    target.email_tag = null;
    target.default_addr_tv = null;
    target.del_addr_tv = null;

    // Each listener refers to the target activity, so it is removed before the view reference is
    // dropped; afterwards the binding holds nothing.
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    countryNameLayoutView.setOnClickListener(null);
    countryNameLayoutView = null;
  }
}
