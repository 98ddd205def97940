package com.torritor.mixture.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;
import com.torritor.mixture.view.ExpandTextView;

/**
 * Holder for one home info entry with name, time, expandable text, picture list, single picture
 * and web content. Fields are filled by its view binding and nulled on unbind.
 */
public class HomeInfoHolder extends BaseViewHolder {

    @BindView
    public TextView tv_item_name;
    @BindView
    public ImageView iv_item_top;
    @BindView
    public TextView tv_item_time;
    @BindView
    public LinearLayout ll_item_text;
    @BindView
    public ExpandTextView tv_item_text;
    @BindView
    public ImageButton ib_item_text_more;
    @BindView
    public RecyclerView rv_item_pic;
    @BindView
    public ImageView sdv_item_pic;
    @BindView
    public View view_item;
    @BindView
    public WebView web_item;

    public HomeInfoHolder(View itemView) {
        super(itemView);
    }
}
