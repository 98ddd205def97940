/*
 * Lists a product's colors in a RecyclerView, with each row showing the color name and selected
 * count and holding a nested list of that color's sizes. setProductColors swaps in the data and
 * refreshes the list. Each bind builds a fresh ProductPopSizeAdapter for the row's sizes and hands
 * it the same ViewUpdater, so size actions and color actions reach one callback. setListener
 * should come before the data is set, because rows bound while no listener is present get no click
 * handlers.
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
import com.torritor.mixture.recyclerview.viewholder.ProductPopColorHolder;

import java.util.List;

public class ProductPopColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per row; null is treated as an empty list.
     */
    private List<HomeInfoProductColor> productColors;
    private Context context;
    private ViewUpdater listener;


    public ProductPopColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing before setProductColors is called.
        return productColors == null ? 0 : productColors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ProductPopColorHolder, so this check always passes.
        if(holder instanceof ProductPopColorHolder){
            bindColorItem((ProductPopColorHolder) holder, position);
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_product_pop_color, parent, false);
        return new ProductPopColorHolder(view);
    }



    public void setListener(ViewUpdater listener) {
        this.listener = listener;
    }

    public void setProductColors(List<HomeInfoProductColor> productColors) {
        this.productColors = productColors;
        notifyDataSetChanged();
    }

    private void bindColorItem(ProductPopColorHolder holder, final int position) {
        SaleStorage color = productColors.get(position).getColor();
        holder.tv_color_name.setText(color.getColor_name());
        holder.tv_color_select_num.setText(color.getTotalSelectNum());
        List<SaleStorage> size = productColors.get(position).getSize();
        // The size list must not be null. A new size adapter is set only when sizes exist; a
        // recycled holder for an empty row drops its earlier adapter.
        if (!size.isEmpty()) {

            holder.rv_size_list.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this.context));
            // A new size adapter, given this row's position, is made on every bind, so a recycled
            // row never keeps another color's sizes.
            ProductPopSizeAdapter sizeAdapter = new ProductPopSizeAdapter(this.context, position);
            holder.rv_size_list.setAdapter(sizeAdapter);
            holder.rv_size_list.setFocusableInTouchMode(false);
            sizeAdapter.setStorages(size);
            sizeAdapter.setOnStockSelectListener(listener);

        } else {
            holder.rv_size_list.setAdapter(null);
        }

        // With no listener the handlers are left as they were, so a recycled holder keeps the ones
        // from its earlier bind.
        if (null != listener) {
            holder.ll_color_select_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the count area and tapping the add button both step this color by
                    // "1"; the sub button steps it by "-1".
                    listener.onColorStep(position, "1");
                }
            });
            holder.tv_color_select_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onColorStep(position, "1");
                }
            });
            holder.tv_color_select_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onColorStep(position, "-1");
                }
            });
            holder.tv_color_select_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count TextView is passed to the callback together with the row position.
                    listener.onColorNumClick(holder.tv_color_select_num,position);
                }
            });
            holder.tv_color_ditto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onColorDitto(position);
                }
            });
        }
    }
}
