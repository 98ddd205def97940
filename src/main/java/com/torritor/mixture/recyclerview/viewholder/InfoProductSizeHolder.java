/*
 * Holds the views of one product size row: a container, the size name, a stock text, a ditto
 * label, and a quantity stepper of subtract, number and add texts in a LinearLayout, plus a
 * divider image. InfoProductSizeHolder_ViewBinding assigns and clears these fields.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class InfoProductSizeHolder extends BaseViewHolder {

    @BindView(R.id.rl_info_product_size)
    public RelativeLayout rl_info_product_size;
    @BindView(R.id.tv_info_product_size_name)
    public TextView tv_size_name;
    @BindView(R.id.tv_info_product_size_stock)
    public TextView tv_size_stock;
    @BindView(R.id.tv_info_product_size_ditto)
    public TextView tv_size_ditto;
    @BindView(R.id.ll_info_product_size_select_num)
    public LinearLayout ll_size_select_num;
    @BindView(R.id.tv_info_product_size_select_sub)
    public TextView tv_size_select_sub;
    @BindView(R.id.tv_info_product_size_select_num)
    public TextView tv_size_select_num;
    @BindView(R.id.tv_info_product_size_select_add)
    public TextView tv_size_select_add;
    @BindView(R.id.iv_info_product_size_line)
    public ImageView iv_size_line;

    public InfoProductSizeHolder(View itemView) {
        super(itemView);
    }
}
