/*
 * Lists the colours of a product, with each row showing the colour name, its selected total, step
 * and ditto controls, and a nested size list. Each row builds a ProductSizeAdapter that is given
 * the colour's position. Both levels report to the same ViewUpdater, so the listener gets the
 * colour index from here and colour plus size indexes from the nested list. setColors replaces the
 * data and redraws; setClickListener has to be called before rows bind for their controls to
 * respond.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.callback.ViewUpdater;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.info.detail.HomeInfoProductColor;
import com.torritor.mixture.recyclerview.viewholder.InfoProductColorHolder;

import java.util.List;

public class ProductColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeInfoProductColor> colors;
    /**
     * Shared with every nested size adapter; when it is null, no controls are wired at either
     * level.
     */
    private ViewUpdater clickListener;

    public ProductColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InfoProductColorHolder) {
            bindColorItem(((InfoProductColorHolder) holder), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_product_color, viewGroup, false);
        return new InfoProductColorHolder(view);
    }

    public void setClickListener(ViewUpdater clickListener) {
        this.clickListener = clickListener;
    }

    public void setColors(List<HomeInfoProductColor> colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    private void bindColorItem(final InfoProductColorHolder holder, final int position) {
        // The colour row's own figures come from getColor, and its sizes come from getSize below.
        SaleStorage color = colors.get(position).getColor();
        holder.tv_color_name.setText(color.getColor_name());
        holder.tv_color_select_num.setText(color.getTotalSelectNum());
        // The size list must be non-null, since isEmpty is called on it without a check.
        List<SaleStorage> items = colors.get(position).getSize();
        // With no sizes, no nested size adapter is set up for this row, and a reused row drops the
        // one it had.
        if (!items.isEmpty()) {
            holder.rv_size_list.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
            // The colour's position becomes productIndex, so size callbacks can say which colour
            // they belong to.
            ProductSizeAdapter sizeListAdapter = new ProductSizeAdapter(context, position);
            holder.rv_size_list.setAdapter(sizeListAdapter);
            holder.rv_size_list.setFocusableInTouchMode(false);
            // Data and listener are handed to the nested adapter after it is attached; setStorages
            // triggers its redraw.
            sizeListAdapter.setStorages(items);
            sizeListAdapter.setClickListener(clickListener);
        } else {
            holder.rv_size_list.setAdapter(null);
        }
        // With no listener, no click handlers are attached on this bind.
        if (clickListener != null) {
            holder.ll_color_select_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the count area steps by +1, the same as the add button; the step is
                    // passed as the string "1" or "-1".
                    clickListener.onColorStep(position, "1");
                }
            });
            holder.tv_color_select_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onColorStep(position, "1");
                }
            });
            holder.tv_color_select_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onColorStep(position, "-1");
                }
            });
            holder.tv_color_select_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count TextView itself is passed along with the colour index.
                    clickListener.onColorNumClick(holder.tv_color_select_num, position);
                }
            });
            holder.tv_color_ditto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onColorDitto(position);
                }
            });
        }
    }
}
