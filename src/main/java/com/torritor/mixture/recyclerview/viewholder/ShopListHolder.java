/*
 * Holds the logo, name and delete views of one shop cell, each looked up once when the holder is
 * built.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Holder for one shop cell of item_shop: logo, name and delete button. Views are looked up by
 * the ids of the same names.
 */
public class ShopListHolder extends BaseViewHolder {

    public ImageView shop_iv;
    public TextView shop_name_tv;
    public View delete_iv;

    public ShopListHolder(View itemView) {
        super(itemView);
        // A layout without one of these ids leaves that field null rather than failing here.
        shop_iv = (ImageView) itemView.findViewById(R.id.shop_iv);
        shop_name_tv = (TextView) itemView.findViewById(R.id.shop_name_tv);
        delete_iv = itemView.findViewById(R.id.delete_iv);
    }
}
