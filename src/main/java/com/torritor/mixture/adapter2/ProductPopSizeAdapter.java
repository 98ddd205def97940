/*
 * Lists sizes for one product in a popup, each row with the size name, stock text, selected count
 * and step controls. The adapter never changes counts itself. Every tap is passed to the
 * ViewUpdater with the constructor's productIndex and the row position, so the listener can find
 * the storage, change it and refresh. The listener must be set before rows bind; rows bound
 * without it get no click handlers.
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
import com.torritor.mixture.recyclerview.viewholder.ProductPopSizeHolder;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;

import java.util.List;

public class ProductPopSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private ViewUpdater onStockSelectListener;

    private List<SaleStorage> storages;

    /**
     * Given at construction and passed back unchanged in every callback, so the listener knows
     * which product the row belongs to.
     */
    private int productIndex;

    public ProductPopSizeAdapter(Context context, int index) {
        this.context = context;
        productIndex = index;
    }

    @Override
    public int getItemCount() {
        // The list is empty until setStorages is called.
        return storages == null ? 0 : storages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductPopSizeHolder) {
            bindItem((ProductPopSizeHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_product_pop_size, parent, false);
        return new ProductPopSizeHolder(v);
    }

    public void setOnStockSelectListener(ViewUpdater onStockSelectListener) {
        this.onStockSelectListener = onStockSelectListener;
    }

    public void setStorages(List<SaleStorage> storages) {
        this.storages = storages;
        notifyDataSetChanged();
    }

    private void bindItem(ProductPopSizeHolder holder, final int position) {
        SaleStorage storage = storages.get(position);
        holder.tv_size_name.setText(storages.get(position).getSize_name());
        String stock = "";
        // Above the configured maximum the exact quantity is replaced by a text
        if (!StringUtils.isEmpty(ConfigManager.getConfig().getShow_max_app_storage())) {
            // The configured maximum is compared as a whole number against the quantity as a
            // float. For example, max "50" with quantity "60.0" shows the adequate text, while
            // quantity "50" shows "50" as given.
            if (NumberUtils.parseIntOrZero(ConfigManager.getConfig().getShow_max_app_storage()) < NumberUtils.parseFloatOrZero(storage.getEdml_quantity())) {
                stock = LangUtils.getLangByKey("adequate");
            } else {
                stock = storage.getEdml_quantity();
            }
        } else {
            stock = storage.getEdml_quantity();
        }
        holder.tv_size_stock.setText(stock);
        // The count comes from the storage's selectNum; a change shows only after the listener
        // updates the storage and the row is rebound.
        holder.tv_size_select_num.setText(storage.getSelectNum() + "");
        if (onStockSelectListener != null) {
            holder.ll_product_pop_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row does the same as plus: a step of "1" passed as a string,
                    // with no upper limit checked here.
                    onStockSelectListener.onSizeStep(productIndex, position, "1");
                }
            });
            holder.tv_size_select_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStockSelectListener.onSizeStep(productIndex, position, "1");
                }
            });
            holder.tv_size_select_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus sends "-1" without checking the current count, so any lower bound is
                    // up to the listener.
                    onStockSelectListener.onSizeStep(productIndex, position, "-1");
                }
            });
            holder.tv_size_select_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the count hands the count view to the listener along with the
                    // product and row, so it can edit the number directly.
                    onStockSelectListener.onSizeNumClick(holder.tv_size_select_num, productIndex, position);
                }
            });
            holder.tv_size_ditto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ditto control sends only the product and row; what it copies is decided
                    // by the listener.
                    onStockSelectListener.onSizeDitto(productIndex, position);
                }
            });
        }
    }

}
