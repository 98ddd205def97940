/*
 * Assigns all nine view fields of an InfoProductColorHolder from the row's source view and sets
 * them to null on unbind. Each lookup checks that the id exists and has the declared type, and
 * otherwise throws IllegalStateException naming the field, so one stale id stops the whole bind.
 * Construction must come before unbind, and unbind may run only once.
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

public class InfoProductColorHolder_ViewBinding implements Unbinder {
    private InfoProductColorHolder target;

    @UiThread
    public InfoProductColorHolder_ViewBinding(InfoProductColorHolder target, View source) {
        this.target = target;

        target.rl_color = Utils.findRequiredViewAsType(source, R.id.rl_info_product_color, "field 'rl_color'", RelativeLayout.class);
        target.tv_color_name = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_name, "field 'tv_color_name'", TextView.class);
        target.tv_color_ditto = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_ditto, "field 'tv_color_ditto'", TextView.class);
        target.ll_color_select_num = Utils.findRequiredViewAsType(source, R.id.ll_info_product_color_select_num, "field 'll_color_select_num'", LinearLayout.class);
        target.tv_color_select_sub = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_sub, "field 'tv_color_select_sub'", TextView.class);
        target.tv_color_select_num = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_num, "field 'tv_color_select_num'", TextView.class);
        target.tv_color_select_add = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_add, "field 'tv_color_select_add'", TextView.class);
        target.iv_color_line = Utils.findRequiredViewAsType(source, R.id.iv_info_product_color_line, "field 'iv_color_line'", ImageView.class);
        // The nested size list is bound like any other view; its own adapter and layout manager
        // are not set in this class.
        target.rv_size_list = Utils.findRequiredViewAsType(source, R.id.rv_info_product_size_list, "field 'rv_size_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoProductColorHolder target = this.target;
        // Clearing target before the fields is what lets a repeated unbind be detected and
        // rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset, including the nested RecyclerView, so the holder keeps no
        // reference to the old row's views.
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
