package com.torritor.mixture.recyclerview.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.mixture.adapter.BaseViewHolder;

/**
 * Row holder for the order message list. The field names differ from the layout ids, which are
 * paired in OrderMsgListHolder_ViewBinding.
 */
public class OrderMsgListHolder extends BaseViewHolder {


    @BindView
    public LinearLayout ll_item;//布局
    @BindView
    public TextView tv_item_order_num;//订单号
    @BindView
    public TextView tv_item_dot;
    @BindView
    public TextView tv_item_state;//状态
    @BindView
    public TextView tv_item_time;//时间

    public OrderMsgListHolder(View itemView) {
        super(itemView);
    }

}
