package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Holder for one product size row with stock, minus, count and plus controls. Fields are set by
 * its view binding.
 */
public class InfoProductSizeHolder extends BaseViewHolder {

    @BindView
    public RelativeLayout rl_info_product_size;
    @BindView
    public TextView tv_size_name;
    @BindView
    public TextView tv_size_stock;
    @BindView
    public TextView tv_size_ditto;
    @BindView
    public LinearLayout ll_size_select_num;
    @BindView
    public TextView tv_size_select_sub;
    @BindView
    public TextView tv_size_select_num;
    @BindView
    public TextView tv_size_select_add;
    @BindView
    public ImageView iv_size_line;

    public InfoProductSizeHolder(View itemView) {
        super(itemView);
    }
}
