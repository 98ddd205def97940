/*
 * Binds OrderListActivity's five view fields inside the given root and sends the back button's
 * clicks to back() through a debounced listener. unbind undoes this once and throws if called
 * again.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Held only so unbind can detach the back listener; the activity has no field for this button.
   */
  private View backView;

  /**
   * Each lookup throws if source lacks the id or the view has an unexpected class, so a layout
   * mismatch shows up as soon as the activity binds.
   */
  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;
    target.tab_order_layout = Utils.findRequiredViewAsType(source, R.id.tab_order_layout, "field 'tab_order_layout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mOrderListView = Utils.findRequiredView(source, R.id.order_list_view, "field 'mOrderListView'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    this.backView = view;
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
    OrderListActivity orderListActivity = this.target;
    // A null target means unbind already ran. The activity's fields are cleared before the
    // listener is detached; that listener's closure holds the activity.
    if (orderListActivity != null) {
      this.target = null;
      orderListActivity.tab_order_layout = null;
      orderListActivity.viewpager = null;
      orderListActivity.mOrderListView = null;
      orderListActivity.mTopLayout = null;
      orderListActivity.mTitleTv = null;
      this.backView.setOnClickListener((View.OnClickListener)null);
      this.backView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
