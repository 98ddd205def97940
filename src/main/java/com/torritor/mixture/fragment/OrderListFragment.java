/*
 * Shows one filtered, paged list of orders, with the filter chosen by the fragment's title. Each
 * resume or pull restarts from page one through resetAndLoad; loadOrders posts a request for the
 * next page of 20 and appends the result, and a scroll to the last row asks for the following
 * page. The fields page, lastPageReached, readyToLoadMore, showNoDataToast and loadRound are
 * shared between the scroll listener and the network callbacks. Together they gate
 * scroll-triggered requests, drop answers from before a reset and stop paging at the last page. An
 * empty result swaps the list for a no-orders panel.
 */
package com.torritor.mixture.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.OrderListAdapter;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.entity.order.Order;
import com.torritor.mixture.entity.order.OrderList;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.view.RefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {
    @BindView(R.id.no_order_iv)
    ImageView no_order_iv;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_no_order)
    LinearLayout ll_no_order;
    @BindView(R.id.tv_no_any_orders_tag)
    TextView tv_no_any_orders_tag;
    @BindView(R.id.tv_shop_now_tag)
    TextView tv_shop_now_tag;

    private OrderListAdapter adapter;
    private List<Order> orders = new ArrayList<>();
    /**
     * Number of the page last requested: loadOrders raises it before sending, so 0 means nothing
     * sent since the reset, and a failed or retried request steps it back by one.
     */
    private int page = 0;
    private RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Set when the response's total page count equals page; it blocks scroll-triggered loads until
     * resetAndLoad clears it.
     */
    private boolean lastPageReached = false;
    /**
     * Set after each response or failure and cleared when a scroll-triggered load starts. This
     * allows one request per arrival at the bottom.
     */
    private boolean readyToLoadMore = false;
    /**
     * Set together with lastPageReached and cleared once the end-of-list toast has shown, so the
     * toast appears once per arrival at the last page.
     */
    private boolean showNoDataToast = false;
    /**
     * Counted up by resetAndLoad, so that an answer to a request sent before the reset is dropped.
     */
    private int loadRound = 0;

    /**
     * Leaves the title unset; loadOrders then sends the same state code it uses for the "all"
     * title.
     */
    public OrderListFragment() {
    }

    /**
     * Reloads from page one every time the fragment becomes visible again; this needs the adapter
     * that initData creates.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetAndLoad();
    }

    /**
     * The round is raised first, so callbacks for requests still in flight are ignored. The list
     * is emptied in the adapter before the new first page is sent.
     */
    private void resetAndLoad() {
        loadRound++;
        page = 0;
        lastPageReached = false;
        orders.clear();
        adapter.setOrders(orders);
        loadOrders();
    }

    private void loadOrders() {
        String strAll=LangUtils.getLangByKey("all");
        String strPendingReview=LangUtils.getLangByKey("pending_review");
        String strUnfinished=LangUtils.getLangByKey("unfinished");
        String strFinished=LangUtils.getLangByKey("finished");
        String strCancelled=LangUtils.getLangByKey("cancelled");
        showLoading();
        String url = AppUrl.getOrderListUrl();
        Map<String, String> params = new ArrayMap<>();
        // The title is compared with the strings for the current language; a non-empty title that
        // matches none of them sends no state filter at all.
        if (!StringUtils.isEmpty(getTitle())){
            if (getTitle().equals(strAll))
                params.put("app_sale_order[query][app_sale_order_state]", "-2");
            else if (getTitle().equals(strPendingReview))
                params.put("app_sale_order[query][app_sale_order_state]", "4");
            else if (getTitle().equals(strUnfinished))
                params.put("app_sale_order[query][app_sale_order_state]", "1");
            else if (getTitle().equals(strFinished))
                params.put("app_sale_order[query][app_sale_order_state]", "2");
            else if (getTitle().equals(strCancelled))
                params.put("app_sale_order[query][app_sale_order_state]", "5");
        }else
            params.put("app_sale_order[query][app_sale_order_state]", "-2");
        params.put("listRows", "20");
        // Pre-increment: after a reset, page goes from 0 to 1 and the request asks for page "1",
        // so page always names the page in flight.
        params.put("nextPage", ++page + "");
        // Captured round that the callbacks compare with loadRound; a mismatch means a reset
        // happened after this request was sent.
        final int round = loadRound;

        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onSuccess(String json) {
                if (round != loadRound) {
                    return;
                }
                // A first page scrolls the list back to its top.
                if (page == 1 && recycler_view != null) {
                    recycler_view.scrollToPosition(0);
                }
                if (refresh_layout != null) {
                    refresh_layout.refreshComplete();
                }
                OrderList orderList = JsonParser.parserJson(json, OrderList.class);
                if (orderList != null) {
                    // On status 999 the code runs the auto-login and retries. Stepping page back
                    // means the retried loadOrders sends the same page number again. The loading
                    // indicator stays up across the retry and is dismissed if the login fails.
                    if (orderList.getStatus() == 999) {
                        LoginNavigator.autoLogin(activity, false, new NetCallBack() {

                            @Override
                            public void onSuccess(String json) {
                                page--;
                                loadOrders();
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }
                        });
                    } else {
                        // A response without a list replaces everything loaded so far with an
                        // empty list, which brings up the no-orders panel.
                        if (orderList.getList() != null) {
                            orders.addAll(orderList.getList().getList());
                            adapter.setOrders(orders);
                        } else {
                            orders.clear();
                            adapter.setOrders(orders);
                        }
                        // Re-armed after every successful response, so the next arrival at the
                        // bottom can request the following page.
                        readyToLoadMore = true;

                        // The total is compared as text with the page number; for example, a total
                        // of "3" after page 3 ends paging.
                        if (orderList.getPageInfo() != null && orderList.getPageInfo().getTotalPages().equals(page + "")) {
                            lastPageReached = true;
                            showNoDataToast = true;
                            refresh_layout.setLoadMoreEnable(false);
                            // The one-pixel scroll back fires onScrolled with dy of -1; the toast
                            // branch does not check dy, so it can show the toast right away.
                            recycler_view.scrollBy(0, -1);
                        }
                        updateEmptyView();
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
                if (refresh_layout != null) {
                    refresh_layout.refreshComplete();
                }
                // The failed page is asked again by the next scroll to the end.
                if (round == loadRound) {
                    page--;
                    readyToLoadMore = true;
                }
            }
        });
    }

    /**
     * Shows the no-orders panel in place of the list when no orders are held.
     */
    private void updateEmptyView() {
        if (orders.size() == 0) {
            ll_no_order.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            ll_no_order.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The adapter is created here and is told the title used as the filter; resetAndLoad and
        // loadOrders use it afterwards.
        adapter = new OrderListAdapter(activity);
        adapter.onFilterChanged(getTitle());
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recycler_view.setAdapter(wrapperAdapter);
    }

    @Override
    public void initListeners() {
        // Fills the empty-state labels from language strings looked up by key.
        LangUtils.setLangText("you_have_not_made_any_orders.", tv_no_any_orders_tag);
        LangUtils.setLangText("shop_now", tv_shop_now_tag);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        recycler_view.setLayoutManager(LayoutManagers.createVerticalLayoutManager(activity));
        refresh_layout.setRefreshEnable(true);
        refresh_layout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                resetAndLoad();
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager != null) {
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                    // 拖动到底更新
                    if (!lastPageReached && lastPosition == (orders.size() - 1) && dy > 0 && readyToLoadMore) {
                        loadOrders();
                        readyToLoadMore = false;
                    } else if (lastPageReached && lastPosition == (orders.size() - 1) && showNoDataToast && page > 1) {
                        ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        showNoDataToast = false;
                    }
                }

            }
        });
    }

    /**
     * The title picks the server-side state filter in loadOrders and is passed to the adapter in
     * initData.
     */
    public OrderListFragment(String title) {
        setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

}
