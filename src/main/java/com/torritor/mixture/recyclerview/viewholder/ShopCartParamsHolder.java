/*
 * Keeps direct references to the views of one cart parameter row, looked up once when the holder
 * is created so that binding a row never searches the view tree again. The fields are public and
 * mutable because the adapter reads and writes them directly while binding. The swipe layout and
 * its inner row come from the same inflated item.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseViewHolder;
import com.torritor.mixture.view.SwipeMenuLayout;

/**
 * Holder for one colour/size row of a cart product (item_list_shop_cart_params). The row sits in a
 * swipe menu revealing the favourite and delete buttons. Views are looked up by the ids of the
 * same names.
 */
public class ShopCartParamsHolder extends BaseViewHolder {

    /**
     * Every field is filled only by the constructor. findViewById returns null for an id that is
     * absent from the inflated layout, so such a field stays null and fails only when the adapter
     * first touches it.
     */
    public SwipeMenuLayout sml_shop_cart_params;
    public View ll_shop_cart_params;
    public View select_layout;
    public CheckBox param_select_cb;
    public TextView product_param_tv1;
    public TextView product_param_tv2;
    public TextView product_num_tv;
    public View num_control_layout;
    public TextView sub_num_tv;
    public TextView select_num_tv;
    public TextView add_num_tv;
    public TextView num_tv;
    public View collection_iv;
    public View delete_iv;

    public ShopCartParamsHolder(View itemView) {
        super(itemView);
        // The casts require the views with these ids to be a SwipeMenuLayout, CheckBox or
        // TextView, otherwise creating the holder throws ClassCastException. The fields typed as
        // plain View need no cast.
        sml_shop_cart_params = (SwipeMenuLayout) itemView.findViewById(R.id.sml_shop_cart_params);
        ll_shop_cart_params = itemView.findViewById(R.id.ll_shop_cart_params);
        select_layout = itemView.findViewById(R.id.select_layout);
        param_select_cb = (CheckBox) itemView.findViewById(R.id.param_select_cb);
        product_param_tv1 = (TextView) itemView.findViewById(R.id.product_param_tv1);
        product_param_tv2 = (TextView) itemView.findViewById(R.id.product_param_tv2);
        product_num_tv = (TextView) itemView.findViewById(R.id.product_num_tv);
        num_control_layout = itemView.findViewById(R.id.num_control_layout);
        sub_num_tv = (TextView) itemView.findViewById(R.id.sub_num_tv);
        select_num_tv = (TextView) itemView.findViewById(R.id.select_num_tv);
        add_num_tv = (TextView) itemView.findViewById(R.id.add_num_tv);
        num_tv = (TextView) itemView.findViewById(R.id.num_tv);
        collection_iv = itemView.findViewById(R.id.collection_iv);
        delete_iv = itemView.findViewById(R.id.delete_iv);
    }
}
