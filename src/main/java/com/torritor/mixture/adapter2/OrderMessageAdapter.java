/*
 * Shows order messages in a RecyclerView, one item_order_msg row per OrderMessageList entry, held
 * by OrderMsgListHolder. setItems replaces the list and redraws every row. bindItem fills in the
 * order number, state and formatted push time, plus an unread dot. Row taps go to the optional
 * OnItemClickListener with the row position.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.entity.order.message.OrderMessageList;
import com.torritor.mixture.recyclerview.viewholder.OrderMsgListHolder;
import com.torritor.mixture.util.DateUtil;

import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrderMessageList> items;

    private OnItemClickListener itemClickListener;

    public OrderMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Before setItems is called, or after a null list is set, the list is empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates OrderMsgListHolder, so this check always passes for rows
        // from this adapter.
        if (holder instanceof OrderMsgListHolder) {
            bindItem((OrderMsgListHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_msg, parent, false);
        return new OrderMsgListHolder(v);
    }

    public void setItems(List<OrderMessageList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void bindItem(OrderMsgListHolder holder, final int position) {
        OrderMessageList item = items.get(position);
        holder.tv_item_order_num.setText(item.getApp_sale_order_no());
        holder.tv_item_state.setText(item.getDd_app_sale_order_state());
        holder.tv_item_time.setText(DateUtil.formatDate(item.getPush_time()));
        // The read flag "0" means unread and shows the dot. Both branches set visibility because a
        // recycled row keeps the state left by its previous item.
        if (item.getIs_read().equals("0")) {
            holder.tv_item_dot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_dot.setVisibility(View.GONE);
        }
        // The listener is attached while binding, so set it before rows bind. Each handler
        // captures the position of its own bind.
        if (itemClickListener != null) {
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position that was bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
