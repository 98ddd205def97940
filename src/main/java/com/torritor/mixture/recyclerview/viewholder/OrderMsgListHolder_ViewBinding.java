/*
 * Fills and clears the view fields of an OrderMsgListHolder. The constructor keeps the holder and
 * resolves five ids inside the row's root view: one container LinearLayout and four TextViews. It
 * writes each into the matching public field. Unbind drops the holder reference and nulls the same
 * five fields, so the holder no longer points into that view tree.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class OrderMsgListHolder_ViewBinding implements Unbinder {
    private OrderMsgListHolder target;

    @UiThread
    public OrderMsgListHolder_ViewBinding(OrderMsgListHolder target, View source) {
        this.target = target;

        // The layout id and the field name differ here. The description string therefore uses the
        // field name, and that name is what a lookup failure reports.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_order_msg_item, "field 'll_item'", LinearLayout.class);
        target.tv_item_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_item_order_num, "field 'tv_item_order_num'", TextView.class);
        target.tv_item_dot = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_item_dot, "field 'tv_item_dot'", TextView.class);
        target.tv_item_state = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_item_state, "field 'tv_item_state'", TextView.class);
        target.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_item_time, "field 'tv_item_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMsgListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_item = null;
        target.tv_item_order_num = null;
        target.tv_item_dot = null;
        target.tv_item_state = null;
        target.tv_item_time = null;
    }
}
