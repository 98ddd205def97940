/*
 * Holds the views of one product colour row: a container, the colour name, a ditto label, and a
 * quantity stepper made of subtract, number and add texts inside a LinearLayout. It also holds a
 * divider image and a nested RecyclerView for that colour's sizes.
 * InfoProductColorHolder_ViewBinding assigns and clears these fields.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class InfoProductColorHolder extends BaseViewHolder {

    @BindView(R.id.rl_info_product_color)
    public RelativeLayout rl_color;
    @BindView(R.id.tv_info_product_color_name)
    public TextView tv_color_name;
    @BindView(R.id.tv_info_product_color_ditto)
    public TextView tv_color_ditto;
    @BindView(R.id.ll_info_product_color_select_num)
    public LinearLayout ll_color_select_num;
    @BindView(R.id.tv_info_product_color_select_sub)
    public TextView tv_color_select_sub;
    @BindView(R.id.tv_info_product_color_select_num)
    public TextView tv_color_select_num;
    @BindView(R.id.tv_info_product_color_select_add)
    public TextView tv_color_select_add;
    @BindView(R.id.iv_info_product_color_line)
    public ImageView iv_color_line;
    @BindView(R.id.rv_info_product_size_list)
    public RecyclerView rv_size_list;

    public InfoProductColorHolder(View itemView) {
        super(itemView);
    }
}
