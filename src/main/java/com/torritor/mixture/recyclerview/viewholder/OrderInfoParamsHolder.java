/*
 * Holds the views of one product parameter row: two parameter texts and a quantity text, looked up
 * by product_param_tv1, product_param_tv2 and product_num_tv.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class OrderInfoParamsHolder extends BaseViewHolder {

    @BindView(R.id.product_param_tv1)
    public TextView product_param_tv1;
    @BindView(R.id.product_param_tv2)
    public TextView product_param_tv2;
    @BindView(R.id.product_num_tv)
    public TextView product_num_tv;

    public OrderInfoParamsHolder(View itemView) {
        super(itemView);
    }
}
