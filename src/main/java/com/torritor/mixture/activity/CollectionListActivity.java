/*
 * Shows the user's collected products as a paged list that can be viewed either as a vertical list
 * or as a two-column grid, with pull-to-refresh and load-on-scroll in both. The two panes share
 * one item list, collectionItems, and one set of paging fields: currentPage, lastPageReached,
 * loadMoreReady and noDataHint. loadData posts a "collect" request for the next page of 10 rows,
 * and its callback merges that page into collectionItems and pushes the list to both adapters
 * through updateAdapters. onResume and each pull-to-refresh reset paging to page 0 before loading,
 * so the first response replaces the old items. switchMode swaps the visible pane, saves the
 * choice in AppPreferences and copies products across; initData reads the saved choice back.
 */
package com.torritor.mixture.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.entity.product.ProductListItem;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductAdapter;
import com.torritor.mixture.adapter2.ProductListAdapter;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.view.RefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionListActivity extends BaseActivity {
    @BindView(R.id.collection_list_view)
    View mCollectionListView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView collection_rv;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.refresh_layout_pic)
    RefreshLayout refresh_layout_pic;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @BindView(R.id.iv_list_type)
    ImageView iv_sort;

    /**
     * Whether the grid pane is the current one; read from AppPreferences in initData and toggled
     * by switchMode.
     */
    private boolean picMode = false;
    private ProductListAdapter listAdapter;
    private ProductAdapter picAdapter;
    private List<Product> collectionItems = new ArrayList<>();
    /**
     * Header/footer wrapper that is set as each RecyclerView's adapter; the field ends up holding
     * the grid's wrapper because initPicView runs after initListView.
     */
    private RecyclerAdapterWithHF adapterWrapper;
    /**
     * Last page requested (a failed one is taken back). loadData pre-increments it, so 0 means
     * nothing has been requested yet and the next request asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Set once a response's totalPages equals currentPage; it blocks scroll-triggered loads until
     * a refresh or onResume resets it.
     */
    private boolean lastPageReached = false;
    /**
     * Set when a request returns, in onSuccess or onFail, so reaching the bottom loads again (after
     * a failure, the failed page).
     */
    private boolean loadMoreReady = false;
    /**
     * Set together with lastPageReached; it lets the scroll listener show the "no_data" toast
     * once, after which the listener clears it.
     */
    private boolean noDataHint = false;

    private int listScrollPosition = 0; // 用来保存列表模式的滚动位置
    private int picScrollPosition = 0;  // 用来保存图片模式的滚动位置


    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    /**
     * Toggle button; passing false makes the newly shown pane scroll to the position saved for the
     * other pane.
     */
    @OnClick(R.id.iv_list_type)
    public void changeType() {
        switchMode(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting to 0 makes loadData ask for page 1, and the page-1 response replaces the items
        // instead of appending. This runs every time the screen comes back to the foreground.
        currentPage = 0;
        lastPageReached = false;
        loadData();  // 这里会自动触发加载数据
    }

    /**
     * Builds the vertical pane. Its adapter goes inside a header/footer wrapper, and both
     * pull-to-refresh and bottom-of-list loading call loadData with the shared paging fields.
     */
    private void initListView() {
        collection_rv.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        listAdapter = new ProductListAdapter(context);
        adapterWrapper = new RecyclerAdapterWithHF(listAdapter);
        collection_rv.setAdapter(adapterWrapper);

        refresh_layout.setRefreshEnable(true);

        // 设置下拉刷新
        refresh_layout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                currentPage = 0;  // 重置页码
                lastPageReached = false;  // 重置最后一页标志
                loadData();  // 手动调用加载数据
            }
        });

        collection_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    listScrollPosition = manager.findFirstVisibleItemPosition(); // 获取列表模式的滚动位置
                    // The next page loads only when all of these hold: the last item of
                    // collectionItems is visible, the user is scrolling down (dy > 0), the last
                    // page has not been reached, and the previous response has come back. Example:
                    // with 10 items loaded, last visible position 9 and a downward scroll, page 2
                    // is requested.
                    int lastPosition = manager.findLastVisibleItemPosition();
                    // 当触底时触发加载更多数据
                    if (lastPosition == collectionItems.size() - 1 && dy > 0 && !lastPageReached && loadMoreReady) {
                        loadData();
                        // Cleared right after the request starts, so further scroll events at the
                        // bottom don't send the same page again before a response sets it back.
                        loadMoreReady = false;
                    } else if (lastPosition == collectionItems.size() - 1 && lastPageReached && noDataHint && currentPage > 1) {
                        ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        noDataHint = false;
                    }

                }
            }
        });
    }

    /**
     * Builds the two-column grid pane the same way as initListView, with its own refresh layout
     * and scroll listener but the same shared paging fields and item list.
     */
    private void initPicView() {
        recycler_view_pic.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 2));
        picAdapter = new ProductAdapter(context);
        adapterWrapper = new RecyclerAdapterWithHF(picAdapter);
        recycler_view_pic.setAdapter(adapterWrapper);

        refresh_layout_pic.setRefreshEnable(true);

        // 设置下拉刷新
        refresh_layout_pic.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                currentPage = 0;  // 重置页码
                lastPageReached = false;  // 重置最后一页标志
                loadData();  // 手动调用加载数据


            }
        });

        recycler_view_pic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so the same first and last
                // visible position calls work here; the positions count items, not rows.
                LinearLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    picScrollPosition = manager.findFirstVisibleItemPosition(); // 获取图片模式的滚动位置
                    int lastPosition = manager.findLastVisibleItemPosition();
                    // 当触底时触发加载更多数据
                    if (lastPosition == collectionItems.size() - 1 && dy > 0 && !lastPageReached && loadMoreReady) {
                        // Same bottom-of-list rule as the list pane, checked against the size of
                        // the shared collectionItems.
                        loadData();
                        loadMoreReady = false;
                    } else if (lastPosition == collectionItems.size() - 1 && lastPageReached && noDataHint && currentPage > 1) {
                        ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        noDataHint = false;
                    }
                }
            }
        });
    }

    /**
     * Requests the page after currentPage and handles the response. A failed or re-login response
     * leaves the next request on the same page; page 1 replaces the items, later pages append, and
     * totalPages decides when paging stops. Each call shows the loading spinner. Every callback
     * path ends with dismissLoading, except a successful re-login, which hands off to the next
     * loadData call.
     */
    private synchronized void loadData() {
        showLoading();

        String url = AppUrl.getHomeRecommendUrl();
        Map<String, String> params = new HashMap<>();
        params.put("type", "collect");
        // Page size of 10; with the pre-increment below, a request made after a refresh carries
        // nextPage=1.
        params.put("listRows", "10");
        params.put("nextPage", "" + (++currentPage));  // 每次加载时页码加1
        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onFail(Throwable e) {
                // On failure the spinners stop, currentPage steps back and loadMoreReady is set
                // again, so the next scroll asks for the failed page once more.
                dismissLoading();
                currentPage--;
                loadMoreReady = true;

                // 停止刷新
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                }
                if (refresh_layout_pic != null) {
                    refresh_layout_pic.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String result) {
                // 停止刷新
                if (refresh_layout != null) {
                    // Both refresh layouts are stopped because a pull in either pane may have
                    // started this load.
                    refresh_layout.finishRefresh();
                }
                if (refresh_layout_pic != null) {
                    refresh_layout_pic.finishRefresh();
                }

                // Parsed into ProductListItem; its status, rs.list and pageInfo.totalPages drive
                // the branches below.
                ProductListItem item = JsonParser.parserJson(result, ProductListItem.class);

                if (item != null) {
                    if (item.getStatus() == 999) {// 重新登录后重新加载当前页
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable e) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Stepped back because loadData increments before sending.
                                // Example: page 2 came back needing login, so currentPage drops to
                                // 1 and the retry asks for page 2 again.
                                currentPage--;
                                loadData();
                            }
                        });
                    } else {
                        // Page 1 means a fresh load from onResume or a refresh, so older items are
                        // dropped and the list pane jumps to the top.
                        if (currentPage == 1) {
                            collectionItems.clear();
                            collection_rv.scrollToPosition(0);
                        }


                        if (item.getRs() != null && item.getRs().getList() != null) {
                            collectionItems.addAll(item.getRs().getList());
                            // Every accumulated item, not just the new page, gets is_collect = 1
                            // before the adapters are updated.
                            for (Product collectionItem : collectionItems) {
                                collectionItem.setIs_collect(1);
                            }
                            updateAdapters(collectionItems);
                        } else {
                            // A response without rs or without a list empties the shown items,
                            // whatever page was asked for.
                            collectionItems.clear();
                            updateAdapters(collectionItems);
                        }

                        // Re-enables bottom-of-list loading now that this response has been
                        // handled.
                        loadMoreReady = true;

                        if (item.getPageInfo() != null) {
                            // totalPages is a string, so currentPage is turned into one for the
                            // comparison. Example: totalPages "3" and currentPage 3 mark the last
                            // page.
                            if (item.getPageInfo().getTotalPages().equals(currentPage + "")) {
                                lastPageReached = true;  // 设置标志，表示到达最后一页
                                noDataHint = true;  // 设置标志，显示没有更多数据提示
                                if (picAdapter != null) {
                                    refresh_layout_pic.setLoadMoreEnable(false);  // 确保不再加载
                                    // Moving the view up by one pixel lets onScrolled run again
                                    // when the view can move, so the "no_data" hint check can fire
                                    // without waiting for the user to scroll.
                                    recycler_view_pic.scrollBy(0, -1);
                                }
                                if (listAdapter != null) {
                                    refresh_layout.setLoadMoreEnable(false);  // 确保不再加载
                                    collection_rv.scrollBy(0, -1);
                                }
                            }
                        }

                        // This also covers a page-1 response whose list is empty.
                        if (collectionItems.isEmpty()) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        }

                        dismissLoading();

                    }
                } else {
                    // A response that fails to parse is treated as "no record": the toast is shown
                    // and both adapters are given the emptied list.
                    dismissLoading();
                    ToastUtils.showToast(LangUtils.getLangByKey("no_record"));
                    collectionItems.clear();
                    if (picAdapter != null) {
                        picAdapter.setProducts(collectionItems);
                    }
                    if (listAdapter != null) {
                        listAdapter.setProducts(collectionItems);
                    }
                }

            }
        });
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("my_coll", mTitleTv);
    }

    /**
     * Flips picMode, saves it, sets the toggle icon, shows one pane and hides the other, then
     * gives the shown adapter the other adapter's products. Passing isDefaultMode true skips the
     * jump to the other pane's saved scroll position; updateAdapters uses this to re-apply the
     * current mode after a load.
     */
    public void switchMode(boolean isDefaultMode) {
        picMode = !picMode;
        AppPreferences.setImageType(picMode);

        if (picMode) {
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_text);
            if (!isDefaultMode) {
                recycler_view_pic.scrollToPosition(listScrollPosition); // 沿用列表模式的滚动位置
            }
            refresh_layout_pic.setVisibility(View.VISIBLE);
            recycler_view_pic.setVisibility(View.VISIBLE);
            refresh_layout.setVisibility(View.GONE);
            collection_rv.setVisibility(View.GONE);
            if (listAdapter != null) {
                // The pane becoming visible takes the products of the pane being hidden, so both
                // show the same items after a switch.
                picAdapter.setProducts(listAdapter.getProducts());
            }
        } else {
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_img);
            if (!isDefaultMode) {
                collection_rv.scrollToPosition(picScrollPosition); // 沿用图片模式的滚动位置
            }
            refresh_layout.setVisibility(View.VISIBLE);
            collection_rv.setVisibility(View.VISIBLE);
            refresh_layout_pic.setVisibility(View.GONE);
            recycler_view_pic.setVisibility(View.GONE);
            if (picAdapter != null) {
                listAdapter.setProducts(picAdapter.getProducts());
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, mCollectionListView);

        // Only the toggle icon is set here. The visible pane is set by switchMode, which runs from
        // the toggle or from updateAdapters after a successful load.
        picMode = AppPreferences.isImageType();
        if (picMode) {
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_text);
        } else {
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_img);
        }

        // Both panes are built once, each with its own adapter; updateAdapters and switchMode keep
        // their contents the same.
        initListView();
        initPicView();
    }

    /**
     * Gives the same list object to both adapters, then re-applies the current mode.
     */
    private void updateAdapters(List<Product> productItems) {
        if (picAdapter != null) {
            picAdapter.setProducts(productItems);
        }
        if (listAdapter != null) {
            listAdapter.setProducts(productItems);
        }
        // Flipped here so that switchMode's own flip restores it. Example: with picMode true, this
        // sets it to false and switchMode sets it back to true, showing the grid again without
        // scrolling and saving the unchanged choice.
        picMode = !picMode;
        switchMode(true);  // 根据图片模式决定显示哪个adapter
    }
}
