/*
 * Shows each selected SaleStorage as a row of one or two parameter texts plus a quantity, using
 * item_list_product_submit_params. The global config's sale color and size flags decide which
 * parameters appear. The list passed to the constructor is kept by reference and there is no
 * setter, so later changes to it are not announced to the RecyclerView by this class.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.SaleStorage;

import java.util.List;

public class SaleStorageAdapter extends RecyclerView.Adapter<SaleStorageAdapter.ParamViewHolder> {

    private Context context;
    private List<SaleStorage> storages;

    public SaleStorageAdapter(Context context, List<SaleStorage> storages) {
        this.context = context;
        this.storages = storages;
    }

    @Override
    public void onBindViewHolder(ParamViewHolder holder, int position) {
        // With both flags "1", paramTv1 shows the color and paramTv2 the size. With only color or
        // only size, paramTv1 shows that one and paramTv2 is removed from layout. With neither,
        // both parameter texts keep whatever the layout or a previous bind left.
        if (ConfigManager.getConfig().getSale().getColor().equals("1") && ConfigManager.getConfig().getSale().getSize().equals("1")) {
            holder.paramTv1.setText("" + storages.get(position).getColor_name().toUpperCase());
            holder.paramTv2.setText("" + storages.get(position).getSize_name().toUpperCase());
        } else if (ConfigManager.getConfig().getSale().getColor().equals("1")) {
            holder.paramTv1.setText("" + storages.get(position).getColor_name().toUpperCase());
            holder.paramTv2.setVisibility(View.GONE);
        } else if (ConfigManager.getConfig().getSale().getSize().equals("1")) {
            holder.paramTv1.setText("" + storages.get(position).getSize_name().toUpperCase());
            holder.paramTv2.setVisibility(View.GONE);
        }

        // With a capability value the quantity reads capability, "x", then the selected number
        // (for example "6x2"). Without one it reads "x2".
        if (!TextUtils.isEmpty(storages.get(position).getEdml_capability())) {
            holder.numTv.setText(storages.get(position).getEdml_capability() + "x" + storages.get(position).getSelectNum());
        } else {
            holder.numTv.setText("x" + storages.get(position).getSelectNum());
        }

    }

    @Override
    public int getItemCount() {
        return storages == null ? 0 : storages.size();
    }

    @Override
    public ParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_product_submit_params, parent, false);
        return new ParamViewHolder(view);
    }

    /**
     * A non-static inner holder that looks up its three text views by id once at creation, so
     * binds only set text and visibility.
     */
    class ParamViewHolder extends RecyclerView.ViewHolder {

        TextView paramTv1;
        TextView paramTv2;
        TextView numTv;

        public ParamViewHolder(View itemView) {
            super(itemView);
            paramTv1 = itemView.findViewById(R.id.product_param_tv1);
            paramTv2 = itemView.findViewById(R.id.product_param_tv2);
            numTv = itemView.findViewById(R.id.product_num_tv);
        }
    }

}
