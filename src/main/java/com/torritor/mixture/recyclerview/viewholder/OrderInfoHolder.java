package com.torritor.mixture.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Holder for one ordered product with picture, name, number, price, quantity and a nested
 * parameter list. Fields are set by its view binding.
 */
public class OrderInfoHolder extends BaseViewHolder {

    @BindView
    public ImageView product_pic_iv;
    @BindView
    public TextView product_name_tv;
    @BindView
    public TextView product_no_tv;
    @BindView
    public TextView product_price_tv;
    @BindView
    public TextView num_tv;
    @BindView
    public LinearLayout param_layout;
    @BindView
    public RecyclerView params_recyclerview;

    public OrderInfoHolder(View itemView) {
        super(itemView);
    }
}
