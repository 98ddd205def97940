/*
 * Keeps the six TextViews of one product-info list row. Three of them form a sub, num and add
 * control group. All fields stay null until ProductInfoListHolder_ViewBinding assigns them from
 * the row view.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class ProductInfoListHolder extends BaseViewHolder {


    @BindView(R.id.product_param_tv)
    public TextView product_param_tv;
    @BindView(R.id.product_stock_tv)
    public TextView product_stock_tv;
    @BindView(R.id.product_num_tv)
    public TextView product_num_tv;
    @BindView(R.id.sub_control_tv)
    public TextView sub_control_tv;
    @BindView(R.id.num_control_tv)
    public TextView num_control_tv;
    @BindView(R.id.add_control_tv)
    public TextView add_control_tv;

    public ProductInfoListHolder(View itemView) {
        super(itemView);
    }
}
