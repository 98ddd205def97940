package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Row holder with a single text view, looked up by the id "text" (the holder has no binding).
 */
public class AddressSelectHolder extends BaseViewHolder {

    public TextView text;

    public AddressSelectHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
    }
}
