/*
 * Assigns all nine view fields of an InfoProductSizeHolder from the source view and nulls them on
 * unbind. A missing id or a view of another type throws IllegalStateException naming the field.
 * The container rl_info_product_size is looked up fourth, not first, but each lookup is
 * independent, so the order changes nothing.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class InfoProductSizeHolder_ViewBinding implements Unbinder {
    private InfoProductSizeHolder target;

    @UiThread
    public InfoProductSizeHolder_ViewBinding(InfoProductSizeHolder target, View source) {
        this.target = target;

        target.tv_size_name = Utils.findRequiredViewAsType(source, R.id.tv_info_product_size_name, "field 'tv_size_name'", TextView.class);
        target.tv_size_stock = Utils.findRequiredViewAsType(source, R.id.tv_info_product_size_stock, "field 'tv_size_stock'", TextView.class);
        target.tv_size_ditto = Utils.findRequiredViewAsType(source, R.id.tv_info_product_size_ditto, "field 'tv_size_ditto'", TextView.class);
        target.rl_info_product_size = Utils.findRequiredViewAsType(source, R.id.rl_info_product_size, "field 'rl_info_product_size'", RelativeLayout.class);
        target.ll_size_select_num = Utils.findRequiredViewAsType(source, R.id.ll_info_product_size_select_num, "field 'll_size_select_num'", LinearLayout.class);
        target.tv_size_select_sub = Utils.findRequiredViewAsType(source, R.id.tv_info_product_size_select_sub, "field 'tv_size_select_sub'", TextView.class);
        target.tv_size_select_num = Utils.findRequiredViewAsType(source, R.id.tv_info_product_size_select_num, "field 'tv_size_select_num'", TextView.class);
        target.tv_size_select_add = Utils.findRequiredViewAsType(source, R.id.tv_info_product_size_select_add, "field 'tv_size_select_add'", TextView.class);
        target.iv_size_line = Utils.findRequiredViewAsType(source, R.id.iv_info_product_size_line, "field 'iv_size_line'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoProductSizeHolder target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fields are reset here, matching the nine assigned in the constructor, so none
        // keeps a stale view.
        target.tv_size_name = null;
        target.tv_size_stock = null;
        target.tv_size_ditto = null;
        target.rl_info_product_size = null;
        target.ll_size_select_num = null;
        target.tv_size_select_sub = null;
        target.tv_size_select_num = null;
        target.tv_size_select_add = null;
        target.iv_size_line = null;
    }
}
