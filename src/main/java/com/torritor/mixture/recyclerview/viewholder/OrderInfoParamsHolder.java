package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Holder for one parameter line of an ordered product: two parameter texts and a quantity. Fields
 * are set by view binding.
 */
public class OrderInfoParamsHolder extends BaseViewHolder {

    @BindView
    public TextView product_param_tv1;
    @BindView
    public TextView product_param_tv2;
    @BindView
    public TextView product_num_tv;

    public OrderInfoParamsHolder(View itemView) {
        super(itemView);
    }
}
