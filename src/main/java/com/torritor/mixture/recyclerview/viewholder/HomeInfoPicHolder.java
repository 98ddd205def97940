/*
 * Holds one ImageView found by sdv_home_info_item_pic, the same id HomeInfoHolder uses for its
 * single picture.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class HomeInfoPicHolder extends BaseViewHolder {

    @BindView(R.id.sdv_home_info_item_pic)
    public ImageView sdv_item_pic;

    public HomeInfoPicHolder(View itemView) {
        super(itemView);
    }
}
