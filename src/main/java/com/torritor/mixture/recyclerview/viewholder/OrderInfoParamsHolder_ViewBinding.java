/*
 * Connects an OrderInfoParamsHolder to its item layout. The constructor looks up the
 * product_param_tv1, product_param_tv2 and product_num_tv text views by id inside the given root
 * view and stores them in the holder's public fields. Later, unbind sets those same fields back to
 * null. Construction must come first, and unbind may run only once.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class OrderInfoParamsHolder_ViewBinding implements Unbinder {
    private OrderInfoParamsHolder target;

    @UiThread
    public OrderInfoParamsHolder_ViewBinding(OrderInfoParamsHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from source or the view found is not a
        // TextView. The quoted string names the field in that error.
        target.product_param_tv1 = Utils.findRequiredViewAsType(source, R.id.product_param_tv1, "field 'product_param_tv1'", TextView.class);
        target.product_param_tv2 = Utils.findRequiredViewAsType(source, R.id.product_param_tv2, "field 'product_param_tv2'", TextView.class);
        target.product_num_tv = Utils.findRequiredViewAsType(source, R.id.product_num_tv, "field 'product_num_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoParamsHolder target = this.target;
        // A second unbind call ends up here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.product_param_tv1 = null;
        target.product_param_tv2 = null;
        target.product_num_tv = null;
    }
}
