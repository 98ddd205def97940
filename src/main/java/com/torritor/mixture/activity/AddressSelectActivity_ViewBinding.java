/*
 * Wires the views of an AddressSelectActivity layout into the activity's fields and routes clicks
 * on two views to its administration and back methods, then undoes that wiring on unbind. The
 * constructor looks up each view under the given source root and fails if a required one is
 * absent. It keeps the two clickable views so unbind can clear their listeners. unbind works once
 * per binding: it clears target first, so a second call throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddressSelectActivity target;

  private View administrationView;

  private View backView;

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source) {
    this.target = target;

    View view;
    target.address_recyclerview = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'address_recyclerview'", RecyclerView.class);
    target.mAddressSelectView = Utils.findRequiredView(source, R.id.address_select_view, "field 'mAddressSelectView'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.administration_tv, "field 'administration_tv' and method 'administration'");
    target.administration_tv = Utils.castView(view, R.id.administration_tv, "field 'administration_tv'", TextView.class);
    administrationView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap calls administration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.administration();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local before the field is nulled, so the lines below can still clear
    // the activity's view fields.
    AddressSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_recyclerview = null;
    target.mAddressSelectView = null;
    target.mTopLayout = null;
    target.title_tv = null;
    target.administration_tv = null;

    // Listeners are removed through the stored views because the back button has no activity
    // field, and both listeners hold the activity.
    administrationView.setOnClickListener(null);
    administrationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
