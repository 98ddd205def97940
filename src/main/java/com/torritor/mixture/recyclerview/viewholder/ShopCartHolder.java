/*
 * Looks up every view of a cart row once, when the holder is created, and keeps the views in
 * public fields that the adapter reads and writes on each bind. Nothing here sets text, visibility
 * or listeners. Containers and buttons whose concrete type is never needed are plain View fields.
 * The others are cast to the type their use requires, so a layout change of type fails with a
 * ClassCastException as soon as a row is created.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseViewHolder;
import com.torritor.mixture.view.SwipeMenuLayout;

/**
 * Holder for one cart product (item_list_shop_cart): picture, name, number and price, the count
 * controls of a single-spec product, the nested colour/size list and totals of a multi-spec one.
 * The row sits in a swipe menu revealing the favourite and delete buttons. Views are looked up by
 * the ids of the same names.
 */
public class ShopCartHolder extends BaseViewHolder {

    /**
     * The fields are public so the adapter can reach them directly without getters.
     */
    public SwipeMenuLayout sml_shop_cart_product;
    /**
     * Plain View fields accept any widget type in the layout, since only generic View calls reach
     * them.
     */
    public View product_info_layout;
    public View select_layout;
    public CheckBox product_select_cb;
    public ImageView product_pic_iv;
    public TextView product_name_tv;
    public TextView product_no_tv;
    public TextView product_price_tv;
    public TextView promotion_tv;
    public TextView new_tv;
    public View num_control_layout;
    public TextView sub_num_tv;
    public TextView select_num_tv;
    public TextView add_num_tv;
    public TextView num_tv;
    public View param_layout;
    /**
     * A nested list inside the row. It needs its own adapter and layout manager, which are not set
     * here.
     */
    public RecyclerView params_recyclerview;
    public View count_layout;
    public View count_box_layout;
    public TextView count_box_tv;
    public TextView count_num_tv;
    public TextView count_price_tv;
    public TextView all_cartons_tv;
    public TextView all_quantity_tv;
    public View collection_iv;
    public View delete_iv;

    /**
     * findViewById returns null for an id that is missing from the layout, so such a field stays
     * null and the failure shows up later when the adapter uses it.
     */
    public ShopCartHolder(View itemView) {
        // The super call has to come first, and it stores itemView before the lookups below use
        // it.
        super(itemView);
        // The swipe container wraps the row, so the product, favourite and delete views are all
        // looked up under it.
        sml_shop_cart_product = (SwipeMenuLayout) itemView.findViewById(R.id.sml_shop_cart_product);
        product_info_layout = itemView.findViewById(R.id.product_info_layout);
        select_layout = itemView.findViewById(R.id.select_layout);
        product_select_cb = (CheckBox) itemView.findViewById(R.id.product_select_cb);
        product_pic_iv = (ImageView) itemView.findViewById(R.id.product_pic_iv);
        product_name_tv = (TextView) itemView.findViewById(R.id.product_name_tv);
        product_no_tv = (TextView) itemView.findViewById(R.id.product_no_tv);
        product_price_tv = (TextView) itemView.findViewById(R.id.product_price_tv);
        promotion_tv = (TextView) itemView.findViewById(R.id.promotion_tv);
        new_tv = (TextView) itemView.findViewById(R.id.new_tv);
        num_control_layout = itemView.findViewById(R.id.num_control_layout);
        sub_num_tv = (TextView) itemView.findViewById(R.id.sub_num_tv);
        select_num_tv = (TextView) itemView.findViewById(R.id.select_num_tv);
        add_num_tv = (TextView) itemView.findViewById(R.id.add_num_tv);
        num_tv = (TextView) itemView.findViewById(R.id.num_tv);
        param_layout = itemView.findViewById(R.id.param_layout);
        // The cast here means the layout has to use a RecyclerView of this support-library class.
        params_recyclerview = (RecyclerView) itemView.findViewById(R.id.params_recyclerview);
        count_layout = itemView.findViewById(R.id.count_layout);
        count_box_layout = itemView.findViewById(R.id.count_box_layout);
        count_box_tv = (TextView) itemView.findViewById(R.id.count_box_tv);
        count_num_tv = (TextView) itemView.findViewById(R.id.count_num_tv);
        count_price_tv = (TextView) itemView.findViewById(R.id.count_price_tv);
        all_cartons_tv = (TextView) itemView.findViewById(R.id.all_cartons_tv);
        all_quantity_tv = (TextView) itemView.findViewById(R.id.all_quantity_tv);
        // The favourite and delete buttons are plain Views because the row only needs them to take
        // clicks.
        collection_iv = itemView.findViewById(R.id.collection_iv);
        delete_iv = itemView.findViewById(R.id.delete_iv);
    }
}
