/*
 * Shows ordered products, where each item is a list of OrderDetail lines for one product. The
 * picture, name, number and price come from the first line only. The whole list feeds a nested
 * OrderParamsAdapter for the per-line colour, size and quantity rows. The sale config chooses
 * between that nested list and a single quantity text.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.order.OrderDetail;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.recyclerview.viewholder.OrderInfoHolder;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.StringUtils;

import java.util.List;

public class OrderProductAdapter extends BaseListAdapter<List<OrderDetail>, OrderInfoHolder> {

    public OrderProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(OrderInfoHolder holder, List<OrderDetail> data, int position) {
        // Stays empty when the first line has no pictures.
        String url = "";
        if (data.get(0).getPics().size() != 0) {

            url = AppUrl.getPicUrl() + data.get(0).getPics_path();

            // The URL is the host, the first line's pictures path, "small_" and the first
            // picture's file name joined together.
            url = url + "small_" + data.get(0).getPics().get(0).getFile_url();

        }
        ImageUtils.loadImageWithDefault(context, url, 5, holder.product_pic_iv);

        // Name and number pass through htmlToPlainText before display.
        holder.product_name_tv.setText(StringUtils.htmlToPlainText(data.get(0).getProduct_name()));
        holder.product_no_tv.setText(StringUtils.htmlToPlainText(data.get(0).getProduct_no()));
        holder.product_price_tv.setText(AppPreferences.getCurrencySymbol() + data.get(0).getDml_price());
        // The parameter list is hidden, and x plus the quantity shown, only when neither colour
        // nor size is "1" and the storage format is "1". For example, color "0", size "0" and
        // format "2" still show the nested list.
        if (!ConfigManager.getConfig().getSale().getColor().equals("1") && !ConfigManager.getConfig().getSale().getSize().equals("1")) {
            if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
                holder.param_layout.setVisibility(View.GONE);
                holder.num_tv.setText("x" + StringUtils.formatStringDecimal(data.get(0).getEdml_quantity(),0));
            } else {
                holder.param_layout.setVisibility(View.VISIBLE);
                // A new layout manager and params adapter are made on every bind, so a reused row
                // shows the current product's lines.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.params_recyclerview.setLayoutManager(layoutManager);
                OrderParamsAdapter paramsAdapter = new OrderParamsAdapter(context, data);
                holder.params_recyclerview.setAdapter(paramsAdapter);
            }

        } else {
            holder.param_layout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.params_recyclerview.setLayoutManager(layoutManager);
            OrderParamsAdapter paramsAdapter = new OrderParamsAdapter(context, data);
            holder.params_recyclerview.setAdapter(paramsAdapter);
        }
    }

    @NonNull
    @Override
    public OrderInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_product_submit, parent, false);
        return new OrderInfoHolder(view);
    }
}
