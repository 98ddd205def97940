/*
 * Holds the views of one order-message list row, so the code that fills the row does not repeat
 * lookups. The @BindView fields stay null until OrderMsgListHolder_ViewBinding fills them from the
 * row view.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;

import com.torritor.mixture.adapter.BaseViewHolder;

public class OrderMsgListHolder extends BaseViewHolder {


    @BindView(R.id.ll_order_msg_item)
    public LinearLayout ll_item;//布局
    @BindView(R.id.tv_order_msg_item_order_num)
    public TextView tv_item_order_num;//订单号
    @BindView(R.id.tv_order_msg_item_dot)
    public TextView tv_item_dot;
    @BindView(R.id.tv_order_msg_item_state)
    public TextView tv_item_state;//状态
    @BindView(R.id.tv_order_msg_item_time)
    public TextView tv_item_time;//时间

    /**
     * Only hands the row view on to BaseViewHolder.
     */
    public OrderMsgListHolder(View itemView) {
        super(itemView);
    }

}
