/*
 * Feeds season names to a list or grid through BaseAdapter, one TextView cell per season.
 * displayMode sets both how many cells show and whether the selected season is highlighted. Mode 3
 * caps the count at three, and mode 2 draws the selected season with a red border. selectSeason
 * marks one season and switches the mode; getSelectedId reads that mark back.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.entity.Season;

import java.util.ArrayList;
import java.util.List;

public class SeasonAdapter extends BaseAdapter {

    private Context context;
    private List<Season> seasons;
    /**
     * Starts at 3, so a new adapter shows at most three seasons.
     */
    private int displayMode = 3;

    public SeasonAdapter(Context context) {
        this.context = context;
        this.seasons = new ArrayList<>();
    }

    public void setSeasons(List<Season> seasons) {
        // Does not call notifyDataSetChanged; the cells refresh on the next setDisplayMode,
        // selectSeason or other refresh.
        this.seasons = seasons;
    }

    @Override
    public int getCount() {
        if (seasons == null) return 0;
        if (displayMode == 1) return seasons.size();
        if (displayMode == 2) return seasons.size();
        // 5 seasons show 3 and 2 show 2; modes 1, 2 and any other value show all of them.
        if (displayMode == 3) return seasons.size() < 3 ? seasons.size() : 3;
        return seasons.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeasonViewHolder holder;
        if (convertView == null) {
            holder = new SeasonViewHolder();
            // Inflated without a parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_textview, null);
            holder.selectTv = (TextView) convertView.findViewById(R.id.class_select_tv);
            convertView.setTag(holder);
        } else {
            holder = (SeasonViewHolder) convertView.getTag();
        }
        Season season = seasons.get(position);
        holder.selectTv.setText(season.getPv_name());
        // Only mode 2 highlights; every other mode gives each cell the plain border, so a recycled
        // cell never keeps the red one.
        if (displayMode == 2 && season.isSelect()) {
            holder.selectTv.setBackgroundResource(R.mipmap.red_rectangle_border_bg);
        } else {
            holder.selectTv.setBackgroundResource(R.mipmap.rectangle_border_bg);
        }

        return convertView;
    }

    class SeasonViewHolder {
        TextView selectTv;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    public void selectSeason(int displayMode, int position) {
        this.displayMode = displayMode;
        for (Season season : seasons) {
            season.setSelect(false);
        }
        // position must be within seasons; all seasons are cleared first, so this call leaves
        // exactly one selected.
        seasons.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        String id = "";
        // With several seasons selected, the last one wins; with none, the initial empty id is
        // returned.
        for (Season season : seasons) {
            if (season.isSelect()) {
                id = season.getId();
            }
        }
        return id;
    }
}
