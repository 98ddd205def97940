/*
 * Binds the address list screen's views into an AddressListActivity and wires the new-address and
 * back clicks to its methods. The constructor sets everything up. unbind nulls the activity's
 * fields and detaches both listeners, and a second call on the same binding throws.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Kept so unbind can remove the new-address listener; backButtonView does the same for the back
   * listener.
   */
  private View newAddressView;

  private View backButtonView;

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.address_rv = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'address_rv'", RecyclerView.class);
    target.mAddressListView = Utils.findRequiredView(source, R.id.address_list_view, "field 'mAddressListView'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // One lookup supplies both the mNewAddressTv field and the view that calls newAddress, so they
    // are the same instance.
    view = Utils.findRequiredView(source, R.id.new_address_tv, "field 'mNewAddressTv' and method 'newAddress'");
    target.mNewAddressTv = Utils.castView(view, R.id.new_address_tv, "field 'mNewAddressTv'", TextView.class);
    newAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAddress();
      }
    });
    // The back button is click-only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are released, so a repeat unbind fails the check and
    // throws.
    AddressListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.address_rv = null;
    target.mAddressListView = null;
    target.mTopLayout = null;
    target.mTitleTv = null;
    target.mNewAddressTv = null;

    newAddressView.setOnClickListener(null);
    newAddressView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
