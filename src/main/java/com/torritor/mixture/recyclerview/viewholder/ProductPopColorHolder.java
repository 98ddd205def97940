/*
 * Holds the views for one color row in a product pop-up. These include a select-count group with
 * subtract and add views, a divider image, and a nested RecyclerView for that color's sizes. The
 * nested list is only a reference here. It shows nothing until an adapter and layout manager are
 * set on it by the code that fills the row.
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

public class ProductPopColorHolder extends BaseViewHolder {


    @BindView(R.id.rl_product_pop_color)
    public RelativeLayout rl_color;//布局
    @BindView(R.id.tv_product_pop_color_name)
    public TextView tv_color_name;//颜色名称
    @BindView(R.id.tv_product_pop_color_ditto)
    public TextView tv_color_ditto;//和上一个颜色相同
    @BindView(R.id.ll_product_pop_color_select_num)
    public LinearLayout ll_color_select_num;//是否选中了颜色
    @BindView(R.id.tv_product_pop_color_select_sub)
    public TextView tv_color_select_sub;//减少颜色
    @BindView(R.id.tv_product_pop_color_select_num)
    public TextView tv_color_select_num;//颜色选中的个数
    @BindView(R.id.tv_product_pop_color_select_add)
    public TextView tv_color_select_add;//增加颜色
    @BindView(R.id.iv_product_pop_color_line)
    public ImageView iv_color_line;//分割线
    /**
     * Each color row has its own nested list field. When this holder is reused for another row,
     * that same list instance comes with it.
     */
    @BindView(R.id.rv_product_pop_size_list)
    public RecyclerView rv_size_list;//尺码列表

    public ProductPopColorHolder(View itemView) {
        super(itemView);
    }
}
