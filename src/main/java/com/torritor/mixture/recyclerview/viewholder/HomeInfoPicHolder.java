package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Holder for one picture. The field is filled by its view binding.
 */
public class HomeInfoPicHolder extends BaseViewHolder {

    @BindView
    public ImageView sdv_item_pic;

    public HomeInfoPicHolder(View itemView) {
        super(itemView);
    }
}
