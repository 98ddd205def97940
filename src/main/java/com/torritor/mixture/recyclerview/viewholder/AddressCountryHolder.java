/*
 * Holds the single TextView, looked up by the id text, that shows one entry of an address country
 * list.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class AddressCountryHolder extends BaseViewHolder {

    @BindView(R.id.text)
    public TextView text;

    public AddressCountryHolder(View itemView) {
        super(itemView);
    }
}
