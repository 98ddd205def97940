/*
 * Lists orders in a RecyclerView with one OrderViewHolder row each, showing the number, state,
 * product count, box and piece totals, and price. Labels are looked up through LangUtils by key on
 * each bind, and the sale config decides whether the box total row shows. Tapping a row opens
 * OrderInfoActivity through LoginNavigator, passing the order id in a Bundle under "order_id".
 * setOrders replaces the list and redraws every row.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.activity.OrderInfoActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.order.Order;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setOrders is called, in which case getItemCount reports 0.
     */
    private List<Order> orders;

    public OrderListAdapter(Context c) {
        this.context = c;
    }

    @Override
    public int getItemCount() {
        if (orders == null) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderViewHolder.
        OrderViewHolder holder = (OrderViewHolder) viewholder;
        // Each label is the localized text for its key followed by ": ".
        holder.prodNumView.setText(LangUtils.getLangByKey("prod_number")+": ");
        holder.boxQuantityView.setText(LangUtils.getLangByKey("quantity_2")+": ");
        holder.numberView.setText(LangUtils.getLangByKey("quantity")+": ");

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order is read from the list at tap time, using the position captured when
                // the row was bound.
                bundle.putString("order_id", orders.get(position).getId());
                LoginNavigator.launchActivityWithBundle(context, OrderInfoActivity.class, bundle);
            }
        });

        // Storage format "1" hides the box total row and "2" shows it; any other value leaves the
        // visibility the row already had.
        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            holder.boxNumLayout.setVisibility(View.GONE);
        } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
            holder.boxNumLayout.setVisibility(View.VISIBLE);
        }
        holder.orderCodeView.setText(orders.get(position).getApp_sale_order_no());
        holder.orderStateView.setText(orders.get(position).getDd_app_sale_order_state());
        holder.productNumView.setText(orders.get(position).getProduct_qn());
        holder.boxNumView.setText(orders.get(position).getDml_sum_qua());
        holder.numView.setText(orders.get(position).getDml_sum_quantity());
        // The price is the currency symbol followed directly by the money string, with no space
        // between them.
        holder.priceView.setText(AppPreferences.getCurrencySymbol() + orders.get(position).getDml_money());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_order, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Looks up each child view once per inflated row, so binds only set text and visibility.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView orderCodeView, orderStateView, productNumView,prodNumView,boxQuantityView,
                numberView, boxNumView, numView, priceView;
        LinearLayout boxNumLayout;

        /**
         * The ids come from the item_list_order layout that onCreateViewHolder inflates.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView.findViewById(R.id.order_layout);
            orderCodeView = (TextView) itemView.findViewById(R.id.order_code_tv);
            orderStateView = (TextView) itemView.findViewById(R.id.order_state_tv);
            productNumView = (TextView) itemView.findViewById(R.id.product_num_tv);
            prodNumView=  (TextView) itemView.findViewById(R.id.prod_num_tv);
            boxQuantityView= (TextView) itemView.findViewById(R.id.box_quantity_tv);
            numberView= (TextView) itemView.findViewById(R.id.number_tv);
            boxNumLayout = (LinearLayout) itemView.findViewById(R.id.box_num_layout);
            boxNumView = (TextView) itemView.findViewById(R.id.box_num_tv);
            numView = (TextView) itemView.findViewById(R.id.num_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;

        notifyDataSetChanged();
    }

    public void onFilterChanged(String query) {
    }
}
