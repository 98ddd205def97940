/*
 * Lists the sizes under one colour, with each row showing the size name, a stock text and the
 * selected count, plus step, direct-entry and ditto controls. productIndex, fixed at construction,
 * goes first in every ViewUpdater callback, followed by this row's position. Stock can be shown as
 * a word instead of a number when the config sets a display cap.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.callback.ViewUpdater;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.recyclerview.viewholder.InfoProductSizeHolder;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;

import java.util.List;

public class ProductSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SaleStorage> storages;
    private ViewUpdater clickListener;
    private int productIndex; //所在颜色的index
    public ProductSizeAdapter(Context context, int productIndex) {
        this.context = context;
        this.productIndex = productIndex;
    }

    @Override
    public int getItemCount() {
        return storages == null ? 0 : storages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InfoProductSizeHolder) {
            bindSizeItem(((InfoProductSizeHolder) holder), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_product_size, viewGroup, false);
        return new InfoProductSizeHolder(view);
    }

    public void setClickListener(ViewUpdater clickListener) {
        this.clickListener = clickListener;
    }

    public void setStorages(List<SaleStorage> storages) {
        this.storages = storages;
        notifyDataSetChanged();
    }

    private void bindSizeItem(final InfoProductSizeHolder holder, final int position) {
        // storage is final so the click handlers below can capture it.
        final SaleStorage storage = storages.get(position);
        holder.tv_size_name.setText(storage.getSize_name());
        String quantityComment;
        // When show_max_app_storage is set, stock above that cap shows the "adequate" text instead
        // of the number. For example, with a cap of 100, stock "150" shows the text, while "80" or
        // exactly "100" shows the stock string as given.
        if(!StringUtils.isEmpty(ConfigManager.getConfig().getShow_max_app_storage())) {
            Integer maxStockAmount = NumberUtils.parseIntOrZero(ConfigManager.getConfig().getShow_max_app_storage());
            Float  currentStockAmount= NumberUtils.parseFloatOrZero(storage.getEdml_quantity());
            // The Integer and Float are unboxed, and the int is widened to float for the
            // comparison.
            if(maxStockAmount<currentStockAmount){
                quantityComment = LangUtils.getLangByKey("adequate");
            }else{
                quantityComment = storage.getEdml_quantity();
            }

        }else {
            quantityComment = storage.getEdml_quantity();
        }

        holder.tv_size_stock.setText(quantityComment);
        // Appending "" makes the argument a String, so setText always treats it as text.
        holder.tv_size_select_num.setText(storage.getSelectNum() + "");
        if (clickListener != null) {
            holder.rl_info_product_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row steps the size by +1, the same as the add button.
                    clickListener.onSizeStep(productIndex, position, "1");
                }
            });
            holder.tv_size_select_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onSizeStep(productIndex, position, "1");
                }
            });
            holder.tv_size_select_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onSizeStep(productIndex, position, "-1");
                }
            });
            holder.tv_size_select_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count TextView itself is passed along with the colour and size indexes.
                    clickListener.onSizeNumClick(holder.tv_size_select_num, productIndex, position);
                }
            });
            holder.tv_size_ditto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ditto reports the colour and size indexes of the row that was tapped.
                    clickListener.onSizeDitto(productIndex, position);
                }
            });
        }

    }
}
