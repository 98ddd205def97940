/*
 * Lists a product's sale storages as rows, each with a quantity stepper. A row shows a variant
 * label, a stock line, a number chosen by the configured storage format, and the current selected
 * count. The minus, plus and count views report to a QuantityInputListener, which receives the
 * count TextView and does the actual changing. The list starts empty; setStorages replaces it and
 * redraws.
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
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.presenter.QuantityInputListener;
import com.torritor.mixture.recyclerview.viewholder.ProductInfoListHolder;
import com.torritor.mixture.util.LangUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SaleStorage> storages;

    private QuantityInputListener onNumChangeListener;

    public ProductInfoListAdapter(Context context) {
        this.context = context;
        // Starting with an empty list keeps getItemCount at zero until setStorages is called;
        // getItemCount also allows a later null list.
        storages = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return storages == null ? 0 : storages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductInfoListHolder) {
            bindItem((ProductInfoListHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_product_select, parent, false);
        return new ProductInfoListHolder(v);
    }

    public void setStorages(List<SaleStorage> storages) {
        this.storages = storages;
        notifyDataSetChanged();
    }

    public void setOnNumChangeListener(QuantityInputListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    private void bindItem(final ProductInfoListHolder holder, final int position) {
        SaleStorage storage = storages.get(position);

        // The count is shown as text, and the plus and minus limits below compare against this
        // text.
        holder.num_control_tv.setText(storage.getSelectNum() + "");

        String stock = storage.getStockName();

        // Reset to visible because a recycled row may have been hidden by the no-size, no-colour
        // branch.
        holder.product_stock_tv.setVisibility(View.VISIBLE);
        // The label is the size name, otherwise the colour name, upper-cased; for example, size
        // "m" shows "M" with the stock line below it. With neither name, the stock text moves into
        // the label and the separate stock line is hidden.
        if (storage.getSize_name() != null) {
            holder.product_param_tv.setText(storage.getSize_name().toUpperCase());
            holder.product_stock_tv.setText(LangUtils.getLangByKey("stock") + ":" + stock);
        } else {
            if (storage.getColor_name() != null) {
                holder.product_param_tv.setText(storage.getColor_name().toUpperCase());
                holder.product_stock_tv.setText(LangUtils.getLangByKey("stock") + ":" + stock);
            } else {
                holder.product_param_tv.setText(LangUtils.getLangByKey("stock") + ":" + stock);
                holder.product_stock_tv.setVisibility(View.GONE);
            }
        }

        // Storage format "1" blanks the number and "2" shows dml capability. Any other value sets
        // nothing here, so the view keeps its earlier text.
        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            holder.product_num_tv.setText("");
        } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
            holder.product_num_tv.setText(storage.getDml_capability() + "");
        }

        holder.sub_control_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNumChangeListener != null) {
                    // Minus is only sent while the displayed count is not "0", so taps from here
                    // never ask for a step below zero.
                    if (!holder.num_control_tv.getText().toString().equals("0")) {
                        // The listener gets the step, the row and the count view, so it can update
                        // the storage and the shown number together.
                        onNumChangeListener.onNumStep(-1, position, holder.num_control_tv);
                    }
                }
            }
        });
        holder.add_control_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNumChangeListener != null) {
                    // Plus stops once the displayed count reads "9999", which caps taps from this
                    // row at that value.
                    if (!holder.num_control_tv.getText().toString().equals("9999")) {
                        onNumChangeListener.onNumStep(1, position, holder.num_control_tv);
                    }
                }
            }
        });
        holder.num_control_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNumChangeListener != null) {
                    // Tapping the count hands the count view and the row to onNumClick.
                    onNumChangeListener.onNumClick(holder.num_control_tv, position);
                }
            }
        });
    }
}
