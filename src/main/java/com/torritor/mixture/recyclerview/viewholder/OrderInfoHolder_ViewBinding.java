/*
 * Assigns the seven view fields of an OrderInfoHolder from the row's source view and nulls them on
 * unbind. Each lookup requires the id to exist with the declared type, or throws
 * IllegalStateException naming the field. unbind must follow construction and may run only once.
 */
package com.torritor.mixture.recyclerview.viewholder;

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

public class OrderInfoHolder_ViewBinding implements Unbinder {
    private OrderInfoHolder target;

    @UiThread
    public OrderInfoHolder_ViewBinding(OrderInfoHolder target, View source) {
        this.target = target;

        target.product_pic_iv = Utils.findRequiredViewAsType(source, R.id.product_pic_iv, "field 'product_pic_iv'", ImageView.class);
        target.product_name_tv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'product_name_tv'", TextView.class);
        target.product_no_tv = Utils.findRequiredViewAsType(source, R.id.product_no_tv, "field 'product_no_tv'", TextView.class);
        target.product_price_tv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'product_price_tv'", TextView.class);
        target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
        target.param_layout = Utils.findRequiredViewAsType(source, R.id.param_layout, "field 'param_layout'", LinearLayout.class);
        // The nested parameter list is only looked up here; nothing in this class sets its
        // adapter.
        target.params_recyclerview = Utils.findRequiredViewAsType(source, R.id.params_recyclerview, "field 'params_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoHolder target = this.target;
        // Once target is cleared, any later unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.product_pic_iv = null;
        target.product_name_tv = null;
        target.product_no_tv = null;
        target.product_price_tv = null;
        target.num_tv = null;
        target.param_layout = null;
        target.params_recyclerview = null;
    }
}
