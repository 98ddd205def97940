package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Holder for one size row. Besides the select counter, it shows the size stock and a ditto mark
 * for a size that matches the one above.
 */
public class ProductPopSizeHolder extends BaseViewHolder {
    @BindView
    public TextView tv_size_name;//尺码名称
    @BindView
    public TextView tv_size_stock;//尺码库存
    @BindView
    public TextView tv_size_ditto;//和上一个相同
    @BindView
    public LinearLayout ll_product_pop_size;//布局
    @BindView
    public LinearLayout ll_size_select_num;//是否选中了
    @BindView
    public TextView tv_size_select_sub;//减少
    @BindView
    public TextView tv_size_select_num;//选中的数量
    @BindView
    public TextView tv_size_select_add;//增加
    @BindView
    public ImageView iv_size_line;//分割线

    public ProductPopSizeHolder(View itemView) {
        super(itemView);
    }
}
