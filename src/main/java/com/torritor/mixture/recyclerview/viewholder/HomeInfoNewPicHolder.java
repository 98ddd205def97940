/*
 * Holds one picture, a custom WHImageView found by the id iv_home_info_item, for an image-only
 * entry in the home feed.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;
import com.torritor.mixture.view.WHImageView;

public class HomeInfoNewPicHolder extends BaseViewHolder {

    @BindView(R.id.iv_home_info_item)
    public WHImageView iv_home_info_item;

    public HomeInfoNewPicHolder(View itemView) {
        super(itemView);
    }
}
