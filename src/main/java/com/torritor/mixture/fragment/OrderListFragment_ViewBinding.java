/*
 * Looks up OrderListFragment's six annotated views in the inflated layout, writes them into its
 * fields and nulls them again in unbind. Each lookup throws when the id is absent or the view has
 * another type, so the layout must contain all six views. No click handlers are bound, so unbind
 * only clears fields.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.RefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Must run on the main thread after the layout is inflated; source is the root view that is
   * searched for the ids.
   */
  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.no_order_iv = Utils.findRequiredViewAsType(source, R.id.no_order_iv, "field 'no_order_iv'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_no_order = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'll_no_order'", LinearLayout.class);
    target.tv_no_any_orders_tag = Utils.findRequiredViewAsType(source, R.id.tv_no_any_orders_tag, "field 'tv_no_any_orders_tag'", TextView.class);
    target.tv_shop_now_tag = Utils.findRequiredViewAsType(source, R.id.tv_shop_now_tag, "field 'tv_shop_now_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // The target is cleared before the fields, so a second call throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_order_iv = null;
    target.refresh_layout = null;
    target.recycler_view = null;
    target.ll_no_order = null;
    target.tv_no_any_orders_tag = null;
    target.tv_shop_now_tag = null;
  }
}
