/*
 * Assigns and clears the nine view fields of a ProductPopSizeHolder. The constructor resolves each
 * id under the row's root view and casts the result to TextView, LinearLayout or ImageView to
 * match the field. Unbind returns the holder to an unbound state: it drops the stored reference
 * and nulls every field it set, in the same order.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductPopSizeHolder_ViewBinding implements Unbinder {
    private ProductPopSizeHolder target;

    @UiThread
    public ProductPopSizeHolder_ViewBinding(ProductPopSizeHolder target, View source) {
        this.target = target;

        target.tv_size_name = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_size_name, "field 'tv_size_name'", TextView.class);
        target.tv_size_stock = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_size_stock, "field 'tv_size_stock'", TextView.class);
        target.tv_size_ditto = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_size_ditto, "field 'tv_size_ditto'", TextView.class);
        // Here the field name equals the id name, while the sibling fields use shorter names than
        // their ids. When a lookup error names a field, search for the description string, not the
        // id.
        target.ll_product_pop_size = Utils.findRequiredViewAsType(source, R.id.ll_product_pop_size, "field 'll_product_pop_size'", LinearLayout.class);
        target.ll_size_select_num = Utils.findRequiredViewAsType(source, R.id.ll_product_pop_size_select_num, "field 'll_size_select_num'", LinearLayout.class);
        target.tv_size_select_sub = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_size_select_sub, "field 'tv_size_select_sub'", TextView.class);
        target.tv_size_select_num = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_size_select_num, "field 'tv_size_select_num'", TextView.class);
        target.tv_size_select_add = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_size_select_add, "field 'tv_size_select_add'", TextView.class);
        target.iv_size_line = Utils.findRequiredViewAsType(source, R.id.iv_product_pop_size_line, "field 'iv_size_line'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductPopSizeHolder target = this.target;
        // A null target means unbind already ran for this binding, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_size_name = null;
        target.tv_size_stock = null;
        target.tv_size_ditto = null;
        target.ll_product_pop_size = null;
        target.ll_size_select_num = null;
        target.tv_size_select_sub = null;
        target.tv_size_select_num = null;
        target.tv_size_select_add = null;
        target.iv_size_line = null;
    }
}
