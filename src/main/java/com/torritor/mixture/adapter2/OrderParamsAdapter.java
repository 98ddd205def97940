/*
 * Fills a list of OrderDetail lines, each row showing colour and/or size names in upper case and a
 * capability-by-quantity text. The sale config's color and size flags decide which names appear.
 * The list is handed over in the constructor and not through a setter.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.entity.order.OrderDetail;
import com.torritor.mixture.recyclerview.viewholder.OrderInfoParamsHolder;
import com.torritor.mixture.util.StringUtils;

import java.util.List;

public class OrderParamsAdapter extends BaseListAdapter<OrderDetail, OrderInfoParamsHolder> {

    public OrderParamsAdapter(Context context, List<OrderDetail> items) {
        super(context);
        // Sets the base class's items field directly, so the rows are fixed by what the caller
        // passes here.
        this.items = items;
    }

    @Override
    protected void bindItem(OrderInfoParamsHolder holder, OrderDetail data, int position) {
        // With both flags "1", the colour goes in the first text and the size in the second. With
        // only one flag "1", that name goes in the first text and the second is hidden. With
        // neither, the second is hidden and the first is left unchanged.
        if (ConfigManager.getConfig().getSale().getColor().equals("1") && ConfigManager.getConfig().getSale().getSize().equals("1")) {
            holder.product_param_tv1.setText(data.getColor_name().toUpperCase() + "");
            holder.product_param_tv2.setText(data.getSize_name().toUpperCase() + "");
        } else if (ConfigManager.getConfig().getSale().getColor().equals("1")) {
            holder.product_param_tv1.setText(data.getColor_name().toUpperCase() + "");
            holder.product_param_tv2.setVisibility(View.GONE);
        } else if (ConfigManager.getConfig().getSale().getSize().equals("1")) {
            holder.product_param_tv1.setText(data.getSize_name().toUpperCase() + "");
            holder.product_param_tv2.setVisibility(View.GONE);
        } else {
            holder.product_param_tv2.setVisibility(View.GONE);
        }
        // The count reads capability, "x", then the quantity from formatStringDecimal with 0
        // passed; for example, capability 6 gives "6x" followed by that formatted quantity.
        String all_num = data.getEdml_capability() + "x" + StringUtils.formatStringDecimal(data.getEdml_quantity(),0);
        holder.product_num_tv.setText(all_num + "");
    }

    @NonNull
    @Override
    public OrderInfoParamsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_product_submit_params, parent, false);
        return new OrderInfoParamsHolder(view);
    }
}
