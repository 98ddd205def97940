/*
 * Lists Country names as single text rows from item_list_text on top of BaseListAdapter, which
 * supplies the items and the bind callback. Each bind puts the country's name in the row and
 * attaches a click handler. The handler forwards the bind-time position to the
 * CountryItemClickListener. That listener is dereferenced with no null check, so
 * setOnItemClickListener must be called before any row can be tapped.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.entity.Country;
import com.torritor.mixture.recyclerview.viewholder.AddressCountryHolder;

public class CountryAdapter extends BaseListAdapter<Country, AddressCountryHolder> {

    public CountryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AddressCountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_text, parent, false);
        return new AddressCountryHolder(view);
    }

    @Override
    protected void bindItem(AddressCountryHolder holder, Country item, int position) {
        holder.text.setText(item.getA_name());
        // The listener is set on the text view, not the whole item view, and a new one is created
        // on every bind. The captured position is the position at bind time.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    private CountryItemClickListener listener;

    public interface CountryItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(CountryItemClickListener listener) {
        this.listener = listener;
    }

}
