/*
 * Holds the views of one product cell. These are the name, picture, number, original and current
 * price, promotion and new labels, a stock group, a collect icon and three divider images. Each
 * divider is its own view, so one cell can show some lines and hide others.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class ProductViewHolder extends BaseViewHolder {


    @BindView(R.id.product_view_ll)
    public LinearLayout product_view_ll;
    @BindView(R.id.product_name_tv)
    public TextView product_name_tv;

    @BindView(R.id.promotion_ll)
    public LinearLayout promotion_ll;
    @BindView(R.id.promotion_tv)
    public TextView promotion_tv;
    @BindView(R.id.new_tv)
    public TextView new_tv;
    @BindView(R.id.product_pic_sdv)
    public ImageView product_pic_sdv;
    @BindView(R.id.product_no_tv)
    public TextView product_no_tv;
    @BindView(R.id.product_origin_price_tv)
    public TextView product_origin_price_tv;
    @BindView(R.id.product_price_tv)
    public TextView product_price_tv;

    @BindView(R.id.product_stock_ll)
    public LinearLayout product_stock_ll;
    @BindView(R.id.product_stock_num_tv)
    public TextView product_stock_num_tv;
    /**
     * The field name differs from its id, product_stock_name_num_tv. The binding uses this field
     * name in its error message.
     */
    @BindView(R.id.product_stock_name_num_tv)
    public TextView product_storage;

    @BindView(R.id.collect_iv)
    public ImageView collect_iv;
    @BindView(R.id.iv_grid_pruduct_hor_line)
    public ImageView iv_hor_line;//横向分割线
    @BindView(R.id.iv_grid_pruduct_ver_line)
    public ImageView iv_ver_line;//竖向分割线
    @BindView(R.id.iv_top_line)
    public ImageView iv_top_line;//最上方分割线

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
