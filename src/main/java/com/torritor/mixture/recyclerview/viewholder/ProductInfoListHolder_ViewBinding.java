/*
 * Binds and releases the six TextView fields of a ProductInfoListHolder. The constructor resolves
 * each field from the row's root view by an id of the same name. A layout that lacks any of them
 * therefore fails at bind time, not on first use. Unbind clears the stored holder first and then
 * sets every field back to null.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductInfoListHolder_ViewBinding implements Unbinder {
    private ProductInfoListHolder target;

    @UiThread
    public ProductInfoListHolder_ViewBinding(ProductInfoListHolder target, View source) {
        this.target = target;

        target.product_param_tv = Utils.findRequiredViewAsType(source, R.id.product_param_tv, "field 'product_param_tv'", TextView.class);
        target.product_stock_tv = Utils.findRequiredViewAsType(source, R.id.product_stock_tv, "field 'product_stock_tv'", TextView.class);
        target.product_num_tv = Utils.findRequiredViewAsType(source, R.id.product_num_tv, "field 'product_num_tv'", TextView.class);
        // The sub, num and add control views are looked up in that order. The order has no effect,
        // since each lookup is independent of the others.
        target.sub_control_tv = Utils.findRequiredViewAsType(source, R.id.sub_control_tv, "field 'sub_control_tv'", TextView.class);
        target.num_control_tv = Utils.findRequiredViewAsType(source, R.id.num_control_tv, "field 'num_control_tv'", TextView.class);
        target.add_control_tv = Utils.findRequiredViewAsType(source, R.id.add_control_tv, "field 'add_control_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductInfoListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.product_param_tv = null;
        target.product_stock_tv = null;
        target.product_num_tv = null;
        target.sub_control_tv = null;
        target.num_control_tv = null;
        target.add_control_tv = null;
    }
}
