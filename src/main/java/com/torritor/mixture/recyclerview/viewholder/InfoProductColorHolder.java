package com.torritor.mixture.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Holder for one product color row with minus, count and plus controls and a nested list of sizes.
 * Fields are set by its view binding.
 */
public class InfoProductColorHolder extends BaseViewHolder {

    @BindView
    public RelativeLayout rl_color;
    @BindView
    public TextView tv_color_name;
    @BindView
    public TextView tv_color_ditto;
    @BindView
    public LinearLayout ll_color_select_num;
    @BindView
    public TextView tv_color_select_sub;
    @BindView
    public TextView tv_color_select_num;
    @BindView
    public TextView tv_color_select_add;
    @BindView
    public ImageView iv_color_line;
    @BindView
    public RecyclerView rv_size_list;

    public InfoProductColorHolder(View itemView) {
        super(itemView);
    }
}
