/*
 * Holds three views of one item in the recom-match list: a container LinearLayout, an ImageView
 * and a TextView. They stay null until ProductRecomMatchHolder_ViewBinding assigns them from the
 * item view.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class ProductRecomMatchHolder extends BaseViewHolder {


    @BindView(R.id.ll_recom_match)
    public LinearLayout ll_recom_match;
    @BindView(R.id.sdv_recom_match_pic)
    public ImageView sdv_recom_match_pic;
    @BindView(R.id.tv_recom_match_no)
    public TextView tv_recom_match_no;

    public ProductRecomMatchHolder(View itemView) {
        super(itemView);
    }
}
