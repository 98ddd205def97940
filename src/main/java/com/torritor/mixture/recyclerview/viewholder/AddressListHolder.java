/*
 * Holds the views of one saved-address row: the address text, a default-address marker shown as
 * both an image and a text, and separate edit and delete containers with their own labels.
 * AddressListHolder_ViewBinding fills these public fields from the ids in the annotations and
 * clears them on unbind.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class AddressListHolder extends BaseViewHolder {

    @BindView(R.id.address_info_tv)
    public TextView address_info_tv;
    @BindView(R.id.default_addr_iv)
    public ImageView default_addr_iv;
    @BindView(R.id.default_addr_tv)
    public TextView default_addr_tv;
    @BindView(R.id.edit_layout)
    public LinearLayout edit_layout;
    @BindView(R.id.delete_layout)
    public LinearLayout delete_layout;
    @BindView(R.id.addr_del_tv)
    public TextView addr_del_tv;
    @BindView(R.id.addr_edit_tv)
    public TextView addr_edit_tv;

    public AddressListHolder(View itemView) {
        super(itemView);
    }
}
