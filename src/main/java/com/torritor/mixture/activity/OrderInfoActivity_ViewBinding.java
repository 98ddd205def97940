/*
 * Binds the order-detail screen. The constructor looks up every view the activity's fields need
 * inside the given root view, writes each one into the activity, and wires four clickable views
 * (delete, copy, stock and back) to activity methods through debounced listeners. Those four views
 * are also kept in this binder's own fields, because unbind needs them to detach the listeners
 * after it clears the activity's references. unbind reverses the constructor once: it nulls the
 * target and every bound field, removes the listeners, and throws on any later call, so one binder
 * serves exactly one bind/unbind cycle.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. It also acts as the "still bound" flag: unbind sets it
   * to null and treats null as already cleared.
   */
  private OrderInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's delete_tv field is
   * nulled separately.
   */
  private View deleteView;

  private View copyView;

  private View stockView;

  private View backView;

  /**
   * Must run on the UI thread. Each lookup searches source by id and throws if the view is absent,
   * quoting the description in the error, so a layout missing any of these ids fails here rather
   * than later with a null field. findRequiredViewAsType also checks the view's class, so an id
   * bound to the wrong widget type fails the same way.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;
    target.order_code_tv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'order_code_tv'", TextView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.order_date_tv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'order_date_tv'", TextView.class);
    target.address_info_tv = Utils.findRequiredViewAsType(source, R.id.address_info_tv, "field 'address_info_tv'", TextView.class);
    target.comments_tv = Utils.findRequiredViewAsType(source, R.id.comments_tv, "field 'comments_tv'", TextView.class);
    target.order_recyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'order_recyclerview'", RecyclerView.class);
    target.count_price_tv = Utils.findRequiredViewAsType(source, R.id.count_price_tv, "field 'count_price_tv'", TextView.class);
    target.count_box_tv = Utils.findRequiredViewAsType(source, R.id.count_box_tv, "field 'count_box_tv'", TextView.class);
    target.count_num_tv = Utils.findRequiredViewAsType(source, R.id.count_num_tv, "field 'count_num_tv'", TextView.class);
    target.order_division_iv = Utils.findRequiredViewAsType(source, R.id.order_division_iv, "field 'order_division_iv'", ImageView.class);
    target.mOrderInfoView = Utils.findRequiredView(source, R.id.order_info_view, "field 'mOrderInfoView'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The view is looked up as a plain View first because it serves two purposes: castView gives
    // the activity its typed TextView field, and the uncast view gets the click listener and is
    // remembered for unbind.
    View view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'delete'");
    target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    this.deleteView = view;
    // DebouncingOnClickListener ignores any click that arrives before the main thread runs the
    // re-enable step it posts after a handled click, so a quick double tap calls delete() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.delete();
        }
      });
    target.order_num_tv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'order_num_tv'", TextView.class);
    target.order_mode_tv = Utils.findRequiredViewAsType(source, R.id.order_mode_tv, "field 'order_mode_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    // The local view variable is reused, so the delete view had to be stored in deleteView before
    // this reassignment; otherwise unbind could not reach its listener.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copy_tv' and method 'copy'");
    target.copy_tv = Utils.castView(view, R.id.copy_tv, "field 'copy_tv'", TextView.class);
    this.copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.copy();
        }
      });
    // Clicks on the stock view go to openOrderInfo, not to a method named after the view.
    view = Utils.findRequiredView(source, R.id.stock_tv, "field 'stock_tv' and method 'openOrderInfo'");
    target.stock_tv = Utils.castView(view, R.id.stock_tv, "field 'stock_tv'", TextView.class);
    this.stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openOrderInfo();
        }
      });
    target.address_info_ll = Utils.findRequiredViewAsType(source, R.id.address_info_ll, "field 'address_info_ll'", LinearLayout.class);
    target.tv_transport_method_tag = Utils.findRequiredViewAsType(source, R.id.tv_transport_method_tag, "field 'tv_transport_method_tag'", TextView.class);
    target.ll_tm_country = Utils.findRequiredViewAsType(source, R.id.ll_tm_country, "field 'll_tm_country'", LinearLayout.class);
    target.iv_tm_country = Utils.findRequiredViewAsType(source, R.id.iv_tm_country, "field 'iv_tm_country'", ImageView.class);
    target.tv_tm_country = Utils.findRequiredViewAsType(source, R.id.tv_tm_country, "field 'tv_tm_country'", TextView.class);
    target.ll_tm_own_courier = Utils.findRequiredViewAsType(source, R.id.ll_tm_own_courier, "field 'll_tm_own_courier'", LinearLayout.class);
    target.iv_tm_own_courier = Utils.findRequiredViewAsType(source, R.id.iv_tm_own_courier, "field 'iv_tm_own_courier'", ImageView.class);
    target.tv_tm_own_courier_tag = Utils.findRequiredViewAsType(source, R.id.tv_tm_own_courier_tag, "field 'tv_tm_own_courier_tag'", TextView.class);
    target.tv_tm_own_courier = Utils.findRequiredViewAsType(source, R.id.tv_tm_own_courier, "field 'tv_tm_own_courier'", TextView.class);
    target.tv_payment_method_tag = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_tag, "field 'tv_payment_method_tag'", TextView.class);
    target.ll_pm_bank_transfer = Utils.findRequiredViewAsType(source, R.id.ll_pm_bank_transfer, "field 'll_pm_bank_transfer'", LinearLayout.class);
    target.iv_pm_bank_transfer = Utils.findRequiredViewAsType(source, R.id.iv_pm_bank_transfer, "field 'iv_pm_bank_transfer'", ImageView.class);
    target.tv_pm_bank_transfer = Utils.findRequiredViewAsType(source, R.id.tv_pm_bank_transfer, "field 'tv_pm_bank_transfer'", TextView.class);
    target.ll_pm_credit_card = Utils.findRequiredViewAsType(source, R.id.ll_pm_credit_card, "field 'll_pm_credit_card'", LinearLayout.class);
    target.iv_pm_credit_card = Utils.findRequiredViewAsType(source, R.id.iv_pm_credit_card, "field 'iv_pm_credit_card'", ImageView.class);
    target.tv_pm_credit_card = Utils.findRequiredViewAsType(source, R.id.tv_pm_credit_card, "field 'tv_pm_credit_card'", TextView.class);
    target.ll_pm_contrassegno = Utils.findRequiredViewAsType(source, R.id.ll_pm_contrassegno, "field 'll_pm_contrassegno'", LinearLayout.class);
    target.iv_pm_contrassegno = Utils.findRequiredViewAsType(source, R.id.iv_pm_contrassegno, "field 'iv_pm_contrassegno'", ImageView.class);
    target.tv_pm_contrassegno = Utils.findRequiredViewAsType(source, R.id.tv_pm_contrassegno, "field 'tv_pm_contrassegno'", TextView.class);
    // The back button is bound for its click only. No activity field holds it, so backView is the
    // only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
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
    // Read into a local before clearing, so the fields below stay reachable after this.target is
    // set to null.
    OrderInfoActivity orderInfoActivity = this.target;
    if (orderInfoActivity != null) {
      // Cleared first, so the binder counts as unbound even before the remaining fields are reset.
      this.target = null;
      orderInfoActivity.order_code_tv = null;
      orderInfoActivity.order_status_tv = null;
      orderInfoActivity.order_date_tv = null;
      orderInfoActivity.address_info_tv = null;
      orderInfoActivity.comments_tv = null;
      orderInfoActivity.order_recyclerview = null;
      orderInfoActivity.count_price_tv = null;
      orderInfoActivity.count_box_tv = null;
      orderInfoActivity.count_num_tv = null;
      orderInfoActivity.order_division_iv = null;
      orderInfoActivity.mOrderInfoView = null;
      orderInfoActivity.mTopLayout = null;
      orderInfoActivity.title_tv = null;
      orderInfoActivity.delete_tv = null;
      orderInfoActivity.order_num_tv = null;
      orderInfoActivity.order_mode_tv = null;
      orderInfoActivity.order_time_tv = null;
      orderInfoActivity.copy_tv = null;
      orderInfoActivity.stock_tv = null;
      orderInfoActivity.address_info_ll = null;
      orderInfoActivity.tv_transport_method_tag = null;
      orderInfoActivity.ll_tm_country = null;
      orderInfoActivity.iv_tm_country = null;
      orderInfoActivity.tv_tm_country = null;
      orderInfoActivity.ll_tm_own_courier = null;
      orderInfoActivity.iv_tm_own_courier = null;
      orderInfoActivity.tv_tm_own_courier_tag = null;
      orderInfoActivity.tv_tm_own_courier = null;
      orderInfoActivity.tv_payment_method_tag = null;
      orderInfoActivity.ll_pm_bank_transfer = null;
      orderInfoActivity.iv_pm_bank_transfer = null;
      orderInfoActivity.tv_pm_bank_transfer = null;
      orderInfoActivity.ll_pm_credit_card = null;
      orderInfoActivity.iv_pm_credit_card = null;
      orderInfoActivity.tv_pm_credit_card = null;
      orderInfoActivity.ll_pm_contrassegno = null;
      orderInfoActivity.iv_pm_contrassegno = null;
      orderInfoActivity.tv_pm_contrassegno = null;
      // Listeners are removed after the fields are nulled. Each anonymous listener captured the
      // activity, so one left attached would keep the activity reachable through its view.
      this.deleteView.setOnClickListener((View.OnClickListener)null);
      this.deleteView = null;
      this.copyView.setOnClickListener((View.OnClickListener)null);
      this.copyView = null;
      this.stockView.setOnClickListener((View.OnClickListener)null);
      this.stockView = null;
      this.backView.setOnClickListener((View.OnClickListener)null);
      this.backView = null;
      return;
    }
    // Reached only when target is already null, meaning unbind has run before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
