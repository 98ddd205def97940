/*
 * Renders a RecyclerView list of saved addresses, one row per AddressInfo. Each row shows a
 * multi-line block of its non-empty fields, a default marker, and edit and delete actions.
 * BaseListAdapter holds the items and calls bindItem for each row. bindItem builds the text
 * through formatAddress and wires clicks to four listener interfaces. Each callback gets only the
 * row position, and each listener must be set through its setter before its control is tapped.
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
import com.torritor.mixture.recyclerview.viewholder.AddressListHolder;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ViewUtils;

public class AddressListAdapter extends BaseListAdapter<AddressInfo, AddressListHolder> {
    public AddressListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AddressListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_address, parent, false);
        return new AddressListHolder(view);
    }

    @Override
    protected void bindItem(AddressListHolder holder, AddressInfo info, final int position) {
        // Each field goes through formatAddress, which gives either its plain text plus a newline
        // or an empty string, so missing fields leave no blank lines; the order below fixes the
        // order of lines on screen.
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
        // Trim drops the newline after the last non-empty field: contact "Ann" and city "Rome"
        // with all else empty give "Ann\nRome\n", shown as "Ann\nRome".
        str = str.trim();
        holder.address_info_tv.setText(str);

        // Labels are looked up by key on every bind, so rebound rows follow the current language.
        LangUtils.setLangText("def_addr", holder.default_addr_tv);
        LangUtils.setLangText("del", holder.addr_del_tv);
        LangUtils.setLangText("edit", holder.addr_edit_tv);

        // Only the exact string "1" marks the default address; any other value gets the unselected
        // icon and normal text color.
        if (info.getIs_default().equals("1")) {
            ViewUtils.setImageDrawableRes(holder.default_addr_iv, R.mipmap.shop_cart_selected);
            holder.default_addr_tv.setTextColor(this.context.getResources().getColor(R.color.text_red));
        } else {
            ViewUtils.setImageDrawableRes(holder.default_addr_iv, R.mipmap.shop_cart_unselect);
            holder.default_addr_tv.setTextColor(this.context.getResources().getColor(R.color.text_normal));
        }

        // Listeners capture the position passed to this bind, so callbacks report the index the
        // row had when it was last bound.
        holder.address_info_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoListener.onInfoClick(position);
            }
        });


        holder.default_addr_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the marker of the address that is already default does nothing.
                if (info.getIs_default().equals("1")) return;
                defaultListener.onDefaultClick(position);
            }
        });

        holder.edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editListener.onEditClick(position);
            }
        });

        holder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onDeleteClick(position);
            }
        });
    }

    /**
     * Returns "" for an empty field, otherwise the field converted from HTML to plain text with
     * one trailing newline, ready to be concatenated into the block.
     */
    private String formatAddress(String field) {
        if (!StringUtils.isEmpty(field)) {
            field = StringUtils.htmlToPlainText(field) + "\n";
        } else {
            field = "";
        }
        return field;
    }

    public void setDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private DeleteClickListener deleteListener;

    public void setDefaultListener(DefaultClickListener defaultListener) {
        this.defaultListener = defaultListener;
    }

    private DefaultClickListener defaultListener;

    public void setEditListener(EditClickListener editListener) {
        this.editListener = editListener;
    }

    private EditClickListener editListener;

    public void setInfoListener(AddressInfoClickListener infoListener) {
        this.infoListener = infoListener;
    }

    private AddressInfoClickListener infoListener;

    public interface DeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface DefaultClickListener {
        void onDefaultClick(int position);
    }

    public interface EditClickListener {
        void onEditClick(int position);
    }

    public interface AddressInfoClickListener {
        void onInfoClick(int position);
    }
}
