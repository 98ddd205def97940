/*
 * Shows a paged list of order messages with pull-to-refresh and load-more, and opens an order's
 * details when a message is tapped. initData wires the RecyclerView, its header/footer wrapper
 * adapter and the refresh layout; initListeners creates the OrderMessagePresenter and requests a
 * page. The presenter holds the messages and the paging state. The public methods below let the
 * presenter, which is built with this activity, push items and switch refresh and load-more on or
 * off. Opening an unread message sets a flag that makes onResume reset paging and reload.
 */
package com.torritor.mixture.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.OrderMessageAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.order.message.OrderMessageList;
import com.torritor.mixture.presenter.OrderMessagePresenter;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.HintDialog;
import com.torritor.mixture.view.RefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class OrderMsgActivity extends BaseActivity {
    @BindView(R.id.order_msg_view)
    View mOrderMsgView;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    @BindView(R.id.rfl_order_message)
    RefreshLayout rfl_order_message;

    @BindView(R.id.rv_order_msg_list)
    RecyclerView rv_order_msg_list;

    @BindView(R.id.tv_order_msg_order_num)
    TextView tv_order_msg_order_num;

    @BindView(R.id.tv_order_msg_state)
    TextView tv_order_msg_state;

    @BindView(R.id.tv_order_msg_time)
    TextView tv_order_msg_time;
    private OrderMessageAdapter adapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    private OrderMessagePresenter presenter;
    /**
     * Set when an unread message is opened; onResume consumes it and reloads the list.
     */
    private boolean unreadChanged = false;

    private void initMessageList() {
        this.rv_order_msg_list.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        this.adapter = new OrderMessageAdapter(this);
        // The message adapter is wrapped in RecyclerAdapterWithHF, and the wrapper is what the
        // RecyclerView displays. showMessages updates the inner adapter.
        this.wrapperAdapter = new RecyclerAdapterWithHF(this.adapter);
        this.rv_order_msg_list.setAdapter(this.wrapperAdapter);
        this.rfl_order_message.setRefreshEnable(true);
        this.rfl_order_message.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                OrderMsgActivity.this.reloadMessages();
            }
        });
        this.rfl_order_message.setLoadMoreEnable(true);
        this.rfl_order_message.setLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Unlike reloadMessages, this has no null check, so it expects initListeners to
                // have created the presenter before the user reaches the end of the list.
                OrderMsgActivity.this.presenter.loadNextPage();
            }
        });
        this.adapter.setOnItemClickListener(new OrderMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the presenter's list, so the adapter's items must be
                // in the same order as presenter.getMessages().
                OrderMessageList message = presenter.getMessages().get(position);
                // An is_read value of "0" marks the message as unread. Only in that case is a
                // reload scheduled for when the user comes back.
                if (message.getIs_read().equals("0"))
                    OrderMsgActivity.this.unreadChanged = true;
                OrderMsgActivity.this.openOrderInfo(message.getId());
            }
        });
    }

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, this.mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, this.mOrderMsgView);
        initMessageList();
    }

    @Override
    protected void initListeners() {
        this.presenter = new OrderMessagePresenter(this);
        // Requests a page as soon as the presenter exists. The refresh and load-more listeners use
        // this same instance.
        this.presenter.loadNextPage();
    }

    @OnClick(R.id.ib_clear_unread_order)
    void clearUnreadOrder() {
        HintDialog dialog = new HintDialog(this.context);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only when the user confirms. The "all" argument asks the presenter to mark
                // every message as read.
                OrderMsgActivity.this.presenter.markRead("all");
            }
        });
        dialog.setMessage("All marked as read?");
        dialog.show();
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("order_message_list", this.mTitleTv);
        LangUtils.setLangTextUpper("order_number", this.tv_order_msg_order_num);
        LangUtils.setLangTextUpper("order_status", this.tv_order_msg_state);
        LangUtils.setLangTextUpper("order_date", this.tv_order_msg_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_message;
    }

    /**
     * Restarts paging. Load-more is re-enabled because disableLoadMore may have turned it off;
     * then the presenter's all-loaded flag is cleared and its page reset to 0 before a page is
     * requested. Before initListeners the presenter is null, so only the load-more flag changes.
     */
    public void reloadMessages() {
        this.rfl_order_message.setLoadMoreEnable(true);
        if (this.presenter != null) {
            this.presenter.setAllLoaded(false);
            this.presenter.setPage(0);
            this.presenter.loadNextPage();
        }
    }

    /**
     * Besides switching load-more off, this scrolls the list up by one pixel.
     */
    public void disableLoadMore() {
        this.rfl_order_message.setLoadMoreEnable(false);
        this.rv_order_msg_list.scrollBy(0, -1);
    }

    public void finishRefresh() {
        // This field becomes null once the view binding is unbound, so a late call after teardown
        // does nothing instead of throwing.
        if (this.rfl_order_message != null)
            this.rfl_order_message.stopRefresh();
    }

    public void setLoadMoreEnable(boolean enable) {
        this.rfl_order_message.setLoadMoreEnable(enable);
    }

    public void openOrderInfo(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("from", "message");
        LoginNavigator.launchActivityWithBundle(this.context, OrderInfoActivity.class, bundle);
    }

    public void showMessages(List<OrderMessageList> messages) {
        this.adapter.setItems(messages);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* Reload the list once an unread message has been opened. */
        if (this.presenter != null && this.unreadChanged) {
            // Cleared before reloading, so one opened message triggers exactly one reload rather
            // than one on every later resume.
            this.unreadChanged = false;
            reloadMessages();
        }
    }
}
