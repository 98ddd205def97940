/*
 * Holds the views of one size row in a product pop-up. These are the name, stock and
 * same-as-previous marker, a row container, a select-count group with subtract, count and add
 * views, and a divider image. It mirrors the select-count group of ProductPopColorHolder but has
 * no nested list.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class ProductPopSizeHolder extends BaseViewHolder {
    @BindView(R.id.tv_product_pop_size_name)
    public TextView tv_size_name;//尺码名称
    @BindView(R.id.tv_product_pop_size_stock)
    public TextView tv_size_stock;//尺码库存
    @BindView(R.id.tv_product_pop_size_ditto)
    public TextView tv_size_ditto;//和上一个相同
    @BindView(R.id.ll_product_pop_size)
    public LinearLayout ll_product_pop_size;//布局
    @BindView(R.id.ll_product_pop_size_select_num)
    public LinearLayout ll_size_select_num;//是否选中了
    @BindView(R.id.tv_product_pop_size_select_sub)
    public TextView tv_size_select_sub;//减少
    @BindView(R.id.tv_product_pop_size_select_num)
    public TextView tv_size_select_num;//选中的数量
    @BindView(R.id.tv_product_pop_size_select_add)
    public TextView tv_size_select_add;//增加
    @BindView(R.id.iv_product_pop_size_line)
    public ImageView iv_size_line;//分割线

    /**
     * Passes the row view to BaseViewHolder. The fields are filled later by
     * ProductPopSizeHolder_ViewBinding.
     */
    public ProductPopSizeHolder(View itemView) {
        super(itemView);
    }
}
