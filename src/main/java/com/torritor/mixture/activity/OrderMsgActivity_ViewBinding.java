/*
 * Binds OrderMsgActivity's eight view fields, including the refresh layout and RecyclerView,
 * inside the given root. It also routes the back button to back() and the clear-unread button to
 * clearUnreadOrder() through debounced listeners. Neither button has an activity field, so this
 * binder keeps both itself. unbind clears the fields, detaches both listeners and rejects any
 * second call.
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
import com.torritor.mixture.view.RefreshLayout;

public class OrderMsgActivity_ViewBinding implements Unbinder {
  private OrderMsgActivity target;

  /**
   * The back and clear-unread views are stored only so unbind can detach their listeners.
   */
  private View backView;

  private View clearUnreadView;

  /**
   * Each lookup throws if source lacks the id or the view has the wrong class; the quoted
   * description names the field or method in the error.
   */
  @UiThread
  public OrderMsgActivity_ViewBinding(final OrderMsgActivity target, View source) {
    this.target = target;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mOrderMsgView = Utils.findRequiredView(source, R.id.order_msg_view, "field 'mOrderMsgView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.tv_order_msg_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_order_num, "field 'tv_order_msg_order_num'", TextView.class);
    target.tv_order_msg_state = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_state, "field 'tv_order_msg_state'", TextView.class);
    target.tv_order_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_time, "field 'tv_order_msg_time'", TextView.class);
    target.rfl_order_message = Utils.findRequiredViewAsType(source, R.id.rfl_order_message, "field 'rfl_order_message'", RefreshLayout.class);
    target.rv_order_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_order_msg_list, "field 'rv_order_msg_list'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.back();
          }
        });
    view = Utils.findRequiredView(source, R.id.ib_clear_unread_order, "method 'clearUnreadOrder'");
    this.clearUnreadView = view;
    // Debounced: a click that arrives before the re-enable step posted after an earlier handled
    // click is ignored, so a double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clearUnreadOrder();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMsgActivity orderMsgActivity = this.target;
    if (orderMsgActivity != null) {
      this.target = null;
      orderMsgActivity.mTopLayout = null;
      orderMsgActivity.mOrderMsgView = null;
      orderMsgActivity.mTitleTv = null;
      orderMsgActivity.tv_order_msg_order_num = null;
      orderMsgActivity.tv_order_msg_state = null;
      orderMsgActivity.tv_order_msg_time = null;
      // After this, the activity's finishRefresh sees null and skips stopping the refresh.
      orderMsgActivity.rfl_order_message = null;
      orderMsgActivity.rv_order_msg_list = null;
      this.backView.setOnClickListener((View.OnClickListener)null);
      this.backView = null;
      this.clearUnreadView.setOnClickListener((View.OnClickListener)null);
      this.clearUnreadView = null;
      return;
    }
    // Reached only when target is null, meaning this binder was already unbound.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
