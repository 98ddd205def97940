/*
 * Backs a grid of subcategory choices, one Sub per cell, where several cells can be selected at
 * once. selectItem toggles one Sub and records it as the last touched index. getSelectedIds
 * gathers every selected id, and getSelectedClassLevel reads the level at that index. columnCount
 * also limits how many cells are reported, and showImages switches cells between a picture tile
 * and a bordered text chip. setSubs must be called before any getter except getCount, which treats
 * a null list as empty.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.entity.Sub;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SubClassAdapter extends BaseAdapter {
    private Context context;
    private List<Sub> subs;
    /**
     * Index last passed to selectItem, 0 until then; it stays set even when that Sub is toggled
     * off.
     */
    private int selectedIndex = 0;
    private int columnCount = 3;
    private boolean showImages;

    public SubClassAdapter(Context context) {
        this.context = context;
    }

    public void setSubs(List<Sub> subs) {
        this.subs = subs;
        this.notifyDataSetChanged();
    }

    public String getSelectedClassLevel() {
        return subs.get(selectedIndex).getClass_level();
    }

    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (Sub sub: subs) {
            if (sub.isSelect()) {
                ids.add(sub.getId());
            }
        }
        return ids;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    @Override
    public int getCount() {
        // Only a column count of 3 truncates, to at most three cells: 7 subs give 3 at three
        // columns and 7 at any other value.
        if (subs == null) {
            return 0;
        }
        if (columnCount == 1) {
            return subs.size();
        } else if (columnCount == 2) {
            return subs.size();
        } else if (columnCount == 3) {
            if (subs.size() < 3) {
                return subs.size();
            } else {
                return 3;
            }
        } else {
            return subs.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not used; getView reads cells straight from subs by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ClassItemHolder holder = null;
        // A new view keeps its child views in a holder stored as its tag, and a reused view gets
        // them back from that tag.
        if (convertView == null) {
            holder = new ClassItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_textview, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.class_select_tv);
            holder.filterView = (ImageView) convertView.findViewById(R.id.filter_pic);
            holder.bgView = convertView.findViewById(R.id.bg_view);
            convertView.setTag(holder);
        } else {
            holder = (ClassItemHolder) convertView.getTag();
        }

        Sub sub = subs.get(i);
        // A Sub with an empty id is shown as the localized "all categories" entry.
        if (StringUtils.isEmpty(sub.getId())) {
            holder.nameView.setText(LangUtils.getLangByKey("all_categories"));
        } else {
            holder.nameView.setText(sub.getClass_name());
        }
        if (showImages) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            params.height = DensityUtil.dpToPx(40);
            holder.nameView.setLayoutParams(params);
            holder.filterView.setVisibility(View.VISIBLE);
            holder.bgView.setVisibility(View.VISIBLE);
            // Without a picture the loader gets an empty path; otherwise the URL joins the picture
            // base URL, the Sub's path and the file url.
            String path = "";
            if (sub.getPic() != null) {
                path = AppUrl.getPicUrl() + sub.getPics_path() + sub.getPic().getFile_url();
            }
            ImageUtils.loadImageWithPlaceholder(this.context,
                    path,
                    R.mipmap.image_default,
                    R.mipmap.image_default,
                    holder.filterView);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_normal));
            holder.nameView.setTextSize(12);
            holder.filterView.setVisibility(View.GONE);
            holder.bgView.setVisibility(View.GONE);
            // Selection is drawn only in text mode, as a red border versus a plain one.
            if (sub.isSelect()) {
                holder.nameView.setBackgroundResource(R.mipmap.red_rectangle_border_bg);
            } else {
                holder.nameView.setBackgroundResource(R.mipmap.rectangle_border_bg);
            }
        }
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged, so it applies from the next refresh.
     */
    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        this.notifyDataSetChanged();
    }

    /**
     * Toggles the Sub at position rather than setting it, so tapping twice deselects it, and other
     * Subs keep their state. One refresh covers both the new columnCount and the toggle.
     */
    public void selectItem(int columnCount, int position) {
        this.columnCount = columnCount;
        this.selectedIndex = position;
        if (subs.get(position).isSelect()) {
            subs.get(selectedIndex).setSelect(false);
        } else {
            subs.get(selectedIndex).setSelect(true);
        }
        this.notifyDataSetChanged();

    }

    class ClassItemHolder {
        ImageView filterView;
        TextView nameView;
        View bgView;
    }
}
