/*
 * Binds the sixteen view fields of a ProductViewHolder to the views in one product cell and clears
 * them again. The constructor groups its lookups as product details, then stock, then collect icon
 * and dividers. Each view is resolved under source and cast to the field's type. Unbind releases
 * the holder reference first and then nulls the fields in the same grouping. After unbind, the
 * holder keeps no view from that cell.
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

public class ProductViewHolder_ViewBinding implements Unbinder {
    private ProductViewHolder target;

    @UiThread
    public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
        this.target = target;

        // Any id missing from the cell layout makes construction throw. A layout variant without
        // promotion_ll, for example, cannot use this holder.
        target.product_view_ll = Utils.findRequiredViewAsType(source, R.id.product_view_ll, "field 'product_view_ll'", LinearLayout.class);
        target.product_name_tv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'product_name_tv'", TextView.class);
        target.promotion_ll = Utils.findRequiredViewAsType(source, R.id.promotion_ll, "field 'promotion_ll'", LinearLayout.class);
        target.promotion_tv = Utils.findRequiredViewAsType(source, R.id.promotion_tv, "field 'promotion_tv'", TextView.class);
        target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
        target.product_pic_sdv = Utils.findRequiredViewAsType(source, R.id.product_pic_sdv, "field 'product_pic_sdv'", ImageView.class);
        target.product_no_tv = Utils.findRequiredViewAsType(source, R.id.product_no_tv, "field 'product_no_tv'", TextView.class);
        target.product_origin_price_tv = Utils.findRequiredViewAsType(source, R.id.product_origin_price_tv, "field 'product_origin_price_tv'", TextView.class);
        target.product_price_tv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'product_price_tv'", TextView.class);

        // The stock group is bound separately from the price views but follows the same rule: all
        // three views must exist.
        target.product_stock_ll = Utils.findRequiredViewAsType(source, R.id.product_stock_ll, "field 'product_stock_ll'", LinearLayout.class);
        target.product_stock_num_tv = Utils.findRequiredViewAsType(source, R.id.product_stock_num_tv, "field 'product_stock_num_tv'", TextView.class);
        // The id and field name differ here. The description string names product_storage, so an
        // error points at the Java field.
        target.product_storage = Utils.findRequiredViewAsType(source, R.id.product_stock_name_num_tv, "field 'product_storage'", TextView.class);

        target.collect_iv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collect_iv'", ImageView.class);
        // The two grid dividers come from ids whose names differ from the short field names
        // iv_hor_line and iv_ver_line.
        target.iv_hor_line = Utils.findRequiredViewAsType(source, R.id.iv_grid_pruduct_hor_line, "field 'iv_hor_line'", ImageView.class);
        target.iv_ver_line = Utils.findRequiredViewAsType(source, R.id.iv_grid_pruduct_ver_line, "field 'iv_ver_line'", ImageView.class);
        target.iv_top_line = Utils.findRequiredViewAsType(source, R.id.iv_top_line, "field 'iv_top_line'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductViewHolder target = this.target;
        // Once target is null, every later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.product_view_ll = null;
        target.product_name_tv = null;
        target.promotion_ll = null;
        target.promotion_tv = null;
        target.new_tv = null;
        target.product_pic_sdv = null;
        target.product_no_tv = null;
        target.product_origin_price_tv = null;
        target.product_price_tv = null;

        target.product_stock_ll = null;
        target.product_stock_num_tv = null;
        target.product_storage = null;

        target.collect_iv = null;
        target.iv_hor_line = null;
        target.iv_ver_line = null;
        target.iv_top_line = null;
    }
}
