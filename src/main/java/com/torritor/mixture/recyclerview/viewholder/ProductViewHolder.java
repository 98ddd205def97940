package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Product cell holder with name, promotion, new mark, picture, number, prices, stock and collect
 * views, plus horizontal, vertical and top separator lines.
 */
public class ProductViewHolder extends BaseViewHolder {


    @BindView
    public LinearLayout product_view_ll;
    @BindView
    public TextView product_name_tv;

    @BindView
    public LinearLayout promotion_ll;
    @BindView
    public TextView promotion_tv;
    @BindView
    public TextView new_tv;
    @BindView
    public ImageView product_pic_sdv;
    @BindView
    public TextView product_no_tv;
    @BindView
    public TextView product_origin_price_tv;
    @BindView
    public TextView product_price_tv;

    @BindView
    public LinearLayout product_stock_ll;
    @BindView
    public TextView product_stock_num_tv;
    /**
     * product_storage is bound to the layout id product_stock_name_num_tv, not to an id of its own
     * name.
     */
    @BindView
    public TextView product_storage;

    @BindView
    public ImageView collect_iv;
    @BindView
    public ImageView iv_hor_line;//横向分割线
    @BindView
    public ImageView iv_ver_line;//竖向分割线
    @BindView
    public ImageView iv_top_line;//最上方分割线

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
