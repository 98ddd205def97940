/*
 * Shows saved addresses as a tappable list, each row a single text block built from the non-empty
 * AddressInfo fields. Tapping a row reports its position through AddressClickListener, which must
 * be set before any tap; BaseListAdapter holds the items and calls bindItem per row.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.entity.address.AddressInfo;
import com.torritor.mixture.recyclerview.viewholder.AddressSelectHolder;
import com.torritor.mixture.util.StringUtils;

public class AddressSelectAdapter extends BaseListAdapter<AddressInfo, AddressSelectHolder> {
    public AddressSelectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AddressSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_address_select, parent, false);
        return new AddressSelectHolder(view);
    }

    @Override
    protected void bindItem(AddressSelectHolder holder, AddressInfo info, final int position) {
        // Fields are joined in fixed order, each adding its plain text and a newline or nothing
        // when empty; trim then removes the final newline.
        String contact = formatAddress(info.getContact());
        String street1 = formatAddress(info.getStreet1());
        String street2 = formatAddress(info.getStreet2());
        String city = formatAddress(info.getCity());
        String province = formatAddress(info.getProvinces());
        String country = formatAddress(info.getCountry_name());
        String postcode = formatAddress(info.getPost_code());
        String phone = formatAddress(info.getPhone());
        String mobile = formatAddress(info.getMobile());
        String email = formatAddress(info.getEmail());
        String str = contact + street1 + street2 + city + province + country + postcode + phone + mobile + email;
        str = str.trim();
        holder.text.setText(str);
        // The position is captured at bind time, so the callback reports the index the row had
        // when last bound.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressListener.onAddressClick(position);
            }
        });
    }

    /**
     * Empty input becomes ""; anything else is stripped of HTML and ends with exactly one newline.
     */
    private String formatAddress(String field) {
        if (!StringUtils.isEmpty(field)) {
            field = StringUtils.htmlToPlainText(field) + "\n";
        } else {
            field = "";
        }
        return field;
    }

    public void setAddressListener(AddressClickListener addressListener) {
        this.addressListener = addressListener;
    }

    private AddressClickListener addressListener;


    public interface AddressClickListener{
        void onAddressClick(int position);
    }
}
