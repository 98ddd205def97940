/*
 * Feeds a country list to a ListView and maps section codes (uppercased first sort letters) to
 * rows, so each letter's first row can show a header. getView asks getSectionForPosition for a
 * row's code and then getPositionForSection for that code's first row; a header shows only where
 * the two agree.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.view.CountryItem;

import java.util.List;

/**
 * 功能：国家地区adapter
 */
public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    // 数据
    private List<CountryItem> items = null;

    public CountrySortAdapter(Context con, List<CountryItem> items) {
        this.context = con;
        this.items = items;
    }

    public void setItems(List<CountryItem> items) {
        this.items = items;
        // The list redraws with the new items; headers are worked out again for each row.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it changes when items are replaced.
        return i;
    }

    /**
     * sectionIndex is the char code of an uppercase letter. Returns the first row whose uppercased
     * sort letter matches, or -1. For example, section 66 ('B') finds the first "b" or "B" row.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan, run once for every getView, so drawing n rows takes time that grows with
        // n squared.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getSortLetters();
            // An empty sort letter string makes charAt(0) throw.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, uppercased as getPositionForSection
        // compares it. Sort letters must be non-empty.
        return items.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; only the two index methods are implemented.
        return null;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup viewGroup) {
        CountryViewHolder viewHolder;
        CountryItem item = items.get(i);

        if (convertview == null) {
            viewHolder = new CountryViewHolder();
            // Inflated with a null parent, so the item's root layout parameters are not applied.
            convertview = LayoutInflater.from(context).inflate(R.layout.item_country, null);
            viewHolder.titleTv = (TextView) convertview.findViewById(R.id.title);
            viewHolder.catalogTv = (TextView) convertview.findViewById(R.id.catalog);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (CountryViewHolder) convertview.getTag();
        }

        int section = getSectionForPosition(i);
        // A letter header shows only on the first row with that letter. The list must be sorted by
        // sort letter so that each letter gets a single header.
        if (i == getPositionForSection(section)) {
            viewHolder.catalogTv.setVisibility(View.VISIBLE);
            // The header shows the sort letters as stored, not uppercased.
            viewHolder.catalogTv.setText(item.getSortLetters());
        } else {
            viewHolder.catalogTv.setVisibility(View.GONE);
        }

        viewHolder.titleTv.setText(items.get(i).getName());

        return convertview;
    }

    /**
     * Holds the row's views in the row's tag, so recycled rows skip findViewById.
     */
    final static class CountryViewHolder {
        TextView catalogTv;
        TextView titleTv;
    }
}
