/*
 * Connects a ProductPopColorHolder to its row layout and later releases it. The constructor looks
 * up nine views under source, across RelativeLayout, TextView, LinearLayout, ImageView and
 * RecyclerView. It casts each to its field's type. Unbind nulls the holder reference first, so a
 * repeated call fails fast, and then clears the nine fields.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductPopColorHolder_ViewBinding implements Unbinder {
    private ProductPopColorHolder target;

    @UiThread
    public ProductPopColorHolder_ViewBinding(ProductPopColorHolder target, View source) {
        this.target = target;

        // The requested class must match the view in the layout. If rl_product_pop_color were not
        // a RelativeLayout, binding would throw instead of giving the holder a view of the wrong
        // type.
        target.rl_color = Utils.findRequiredViewAsType(source, R.id.rl_product_pop_color, "field 'rl_color'", RelativeLayout.class);
        target.tv_color_name = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_color_name, "field 'tv_color_name'", TextView.class);
        target.tv_color_ditto = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_color_ditto, "field 'tv_color_ditto'", TextView.class);
        target.ll_color_select_num = Utils.findRequiredViewAsType(source, R.id.ll_product_pop_color_select_num, "field 'll_color_select_num'", LinearLayout.class);
        target.tv_color_select_sub = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_color_select_sub, "field 'tv_color_select_sub'", TextView.class);
        target.tv_color_select_num = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_color_select_num, "field 'tv_color_select_num'", TextView.class);
        target.tv_color_select_add = Utils.findRequiredViewAsType(source, R.id.tv_product_pop_color_select_add, "field 'tv_color_select_add'", TextView.class);
        target.iv_color_line = Utils.findRequiredViewAsType(source, R.id.iv_product_pop_color_line, "field 'iv_color_line'", ImageView.class);
        // The nested size list is bound like any other view. Only the reference is stored; nothing
        // here sets its adapter.
        target.rv_size_list = Utils.findRequiredViewAsType(source, R.id.rv_product_pop_size_list, "field 'rv_size_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductPopColorHolder target = this.target;
        // This guard makes unbind a one-shot call, because the holder reference is cleared right
        // after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_color = null;
        target.tv_color_name = null;
        target.tv_color_ditto = null;
        target.ll_color_select_num = null;
        target.tv_color_select_sub = null;
        target.tv_color_select_num = null;
        target.tv_color_select_add = null;
        target.iv_color_line = null;
        target.rv_size_list = null;
    }
}
