/*
 * Shows a pull-to-refresh, paged list of home info items whose paging state lives in a
 * MessageListPresenter. The fragment builds the list views and forwards pull, load-more and
 * scroll-to-end events to the presenter, which calls back setInfoList, finishLoadMore,
 * setLoadMoreEnabled and hideLoadMore. The presenter's page number and loaded, finished and ended
 * flags are read by the scroll listener so that a scroll to the end sends one request and the
 * end-of-list toast shows once. Tapping an item opens InfoItemActivity with a type chosen from the
 * item's push type, and a header button opens a fixed web page.
 */
package com.torritor.mixture.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.InfoItemActivity;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.HomeInfoNewPicAdapter;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.entity.info.HomeInfoList;
import com.torritor.mixture.presenter.MessageListPresenter;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.RefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class InfoFragment extends BaseFragment {
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.home_view)
    View mHomeView;
    @BindView(R.id.rfl_home_info)
    RefreshLayout rfl_home_info;
    @BindView(R.id.rv_home_info)
    RecyclerView rv_home_info;
    /**
     * Inner adapter that holds the items; it is wrapped in wrapperAdapter below, so item updates
     * go here rather than to the RecyclerView's own adapter.
     */
    private HomeInfoNewPicAdapter adapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    private MessageListPresenter presenter;

    /**
     * Restarts paging from page zero, clearing the finished flag and re-enabling load-more first
     * so that a list that had reached its end can page again after a pull.
     */
    private void refreshData() {
        rfl_home_info.setLoadMoreEnable(true);
        if (presenter != null) {
            presenter.setLoadFinished(false);
            presenter.setPageNo(0);
            presenter.loadMessages();
        }
    }

    /**
     * Relies on presenter having been created in initViews; if this ran first, presenter would
     * still be null.
     */
    @Override
    protected void initData() {
        // The first page loads when the tab is created; later ones on scroll and pull.
        presenter.loadMessages();
    }

    @Override
    public void initListeners() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Jumps straight to the first row, without animation, and then asks the refresh layout to
     * refresh; the null check skips both when the views are not bound.
     */
    public void backToTop() {
        if (rv_home_info != null && rfl_home_info != null) {
            ((LinearLayoutManager) rv_home_info.getLayoutManager()).scrollToPosition(0);
            rfl_home_info.autoRefresh();
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        presenter = new MessageListPresenter(InfoFragment.this);
        ViewUtils.adjustLayoutHeight(getActivity(), mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(getActivity(), mHomeView);
        rv_home_info.setLayoutManager(LayoutManagers.createVerticalLayoutManager(activity));
        adapter = new HomeInfoNewPicAdapter(activity);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        rv_home_info.setAdapter(wrapperAdapter);
        adapter.setItemClickListener(new HomeInfoNewPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HomeInfoList message) {
                // Only push types "2" and "3" open a page, both in InfoItemActivity with the item
                // id and the type "info" or "product"; a tap on an item with any other push type
                // does nothing.
                if (message.getPush_type().equals("2")) {
                    Bundle b = new Bundle();
                    b.putString("type", "info");
                    b.putString("id", message.getId());
                    LoginNavigator.launchActivityWithBundle(activity, InfoItemActivity.class, b);
                } else if (message.getPush_type().equals("3")) {
                    Bundle b = new Bundle();
                    b.putString("type", "product");
                    b.putString("id", message.getId());
                    LoginNavigator.launchActivityWithBundle(activity, InfoItemActivity.class, b);

                }
            }
        });

        rfl_home_info.setRefreshEnable(true);
        rfl_home_info.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                refreshData();
            }
        });

        rfl_home_info.setLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Unlike the scroll listener, this path calls the presenter without checking its
                // loaded or finished flags.
                presenter.loadMessages();
            }
        });
        rv_home_info.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite the name, this is the adapter position of the last visible row, compared
                // below with the last index of the presenter's list.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                // 拖动到底更新
                if (!presenter.isLoadFinished() && visibleItemCount == (presenter.getHomeInfoLists().size() - 1) && dy > 0 && presenter.isLoaded()) {
                    presenter.loadMessages();
                    presenter.setLoaded(false);
                } else if (presenter.isLoadFinished() && visibleItemCount == (presenter.getHomeInfoLists().size() - 1) && presenter.isListEnded() && presenter.getPageNo() > 1) {
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                    presenter.setListEnded(false);
                }
            }
        });
    }

    /**
     * Replaces the adapter's items with the list the presenter supplies.
     */
    public void setInfoList(List<HomeInfoList> homeInfoLists) {
        adapter.setItems(homeInfoLists);
    }

    public void finishLoadMore() {
        if (rfl_home_info != null) {
            rfl_home_info.finishLoading();
        }
    }

    public void setLoadMoreEnabled(boolean e) {
        rfl_home_info.setLoadMoreEnable(e);
    }

    /**
     * Turns off load-more, then scrolls back one pixel; that scroll fires onScrolled with dy of
     * -1, which can still reach the toast branch because that branch does not check dy.
     */
    public void hideLoadMore() {
        rfl_home_info.setLoadMoreEnable(false);
        rv_home_info.scrollBy(0, -1);
    }

    /**
     * Opens a fixed web address with an ACTION_VIEW intent, letting the system choose the app that
     * handles it.
     */
    @OnClick(R.id.ib_instagram)
    void instagram() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://instagram.com/sample.store?utm_medium=copy_link"));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }
}
