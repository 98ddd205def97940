package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Row holder for one saved address. The public fields stay null until the matching view binding
 * fills them, and are null again after unbind.
 */
public class AddressListHolder extends BaseViewHolder {

    @BindView
    public TextView address_info_tv;
    @BindView
    public ImageView default_addr_iv;
    @BindView
    public TextView default_addr_tv;
    @BindView
    public LinearLayout edit_layout;
    @BindView
    public LinearLayout delete_layout;
    @BindView
    public TextView addr_del_tv;
    @BindView
    public TextView addr_edit_tv;

    public AddressListHolder(View itemView) {
        super(itemView);
    }
}
