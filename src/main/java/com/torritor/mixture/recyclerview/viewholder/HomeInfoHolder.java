/*
 * Holds the views of one home feed entry: name, top image, time, an expandable text block with a
 * more button, a nested picture RecyclerView, a single picture, a plain View and a WebView.
 * HomeInfoHolder_ViewBinding assigns these fields and clears them on unbind. The id
 * sdv_home_info_item_pic is also bound by HomeInfoPicHolder.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;
import com.torritor.mixture.view.ExpandTextView;

public class HomeInfoHolder extends BaseViewHolder {

    @BindView(R.id.tv_home_info_item_name)
    public TextView tv_item_name;
    @BindView(R.id.iv_home_info_item_top)
    public ImageView iv_item_top;
    @BindView(R.id.tv_home_info_item_time)
    public TextView tv_item_time;
    @BindView(R.id.ll_home_info_item_text)
    public LinearLayout ll_item_text;
    @BindView(R.id.tv_home_info_item_text)
    public ExpandTextView tv_item_text;
    @BindView(R.id.ib_home_info_item_text_more)
    public ImageButton ib_item_text_more;
    @BindView(R.id.rv_home_info_item_pic)
    public RecyclerView rv_item_pic;
    @BindView(R.id.sdv_home_info_item_pic)
    public ImageView sdv_item_pic;
    /**
     * Declared as a plain View, so its binding does no type check.
     */
    @BindView(R.id.view_home_info_item)
    public View view_item;
    @BindView(R.id.web_home_info_item)
    public WebView web_item;

    public HomeInfoHolder(View itemView) {
        super(itemView);
    }
}
