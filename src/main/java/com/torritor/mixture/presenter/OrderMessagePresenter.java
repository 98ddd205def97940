/*
 * Loads order messages for OrderMsgActivity 20 rows at a time, adds each page to one list and
 * shows that list. It also sends mark-read requests, whose replies MarkReadCallback handles. page
 * holds the last requested page, and allLoaded stops further loads once a page reaches the
 * server's total. setPage and setAllLoaded let a caller start again from the first page by setting
 * page to 0 and clearing allLoaded. A 999 status runs auto login, then steps page back and asks
 * for the same page again.
 */
package com.torritor.mixture.presenter;

import com.torritor.mixture.activity.OrderMsgActivity;
import com.torritor.mixture.base.BaseInitializer;
import com.torritor.mixture.entity.order.message.OrderMessageInfo;
import com.torritor.mixture.entity.order.message.OrderMessageList;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单消息Presenter
 */
public class OrderMessagePresenter extends BaseInitializer {

    /**
     * Package-visible so MarkReadCallback and RetryMarkReadCallback can reach the activity; set in
     * init.
     */
    OrderMsgActivity activity;

    /**
     * Holds rows from every loaded page; it is cleared when page 1 arrives or when a reply has no
     * usable list.
     */
    private List<OrderMessageList> messages;

    /**
     * Starts at 0, so the first loadNextPage call asks for page 1.
     */
    private int page = 0;
    private boolean allLoaded;

    public OrderMessagePresenter(Object container) {
        super(container);
    }

    @Override
    protected void init(Object container) {
        // The container must be an OrderMsgActivity, or the cast throws ClassCastException.
        this.activity = (OrderMsgActivity) container;
        this.messages = new ArrayList<>();
    }

    /**
     * 加载订单消息列表（分页）
     */
    public void loadNextPage() {
        // Once set, calls return without showing loading or sending a request until
        // setAllLoaded(false) is called.
        if (allLoaded) return;
        activity.showLoading();
        String url = AppUrl.getOrderMessagesListUrl();
        Map<String, String> map = new HashMap<>();
        map.put("listRows", "20");
        // Incremented before sending, so page already holds the requested page while the response
        // is pending; a failed request steps it back, so the next load asks for the same page.
        map.put("nextPage", ++page + "");

        NetManager.doPost(url, map, new NetCallBack() {
            @Override
            public void onFail(Throwable throwable) {
                page--;
                activity.finishRefresh();
                activity.dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                activity.finishRefresh();
                OrderMessageInfo info = JsonParser.parserJson(s, OrderMessageInfo.class);
                if (info != null) {
                    if (info.getStatus() == 999) {
                        LoginNavigator.autoLogin(activity, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable throwable) {
                                // A failed login also undoes the increment, so a later load asks
                                // for the same page.
                                page--;
                                activity.dismissLoading();
                            }

                            @Override
                            public void onSuccess(String s) {
                                // Steps back before calling again so that the pre-increment asks
                                // for the same page: page 2 becomes 1, and the new request is for
                                // 2.
                                page--;
                                loadNextPage();
                            }
                        });
                    } else {
                        // 分页判断
                        if (info.getPageInfo() != null) {
                            // The total arrives as text, so Integer.parseInt throws
                            // NumberFormatException if it is not numeric.
                            int totalPages = Integer.parseInt(info.getPageInfo().getTotalPages());
                            // With 3 total pages, page 3 marks everything loaded but still shows
                            // its rows. A page 4 beyond the total returns without touching the
                            // list; page 1 of no pages goes on and shows the empty list.
                            if (totalPages <= page) {
                                allLoaded = true;
                                activity.disableLoadMore();
                                // Past the first page the user is told there is no more data; on
                                // page 1 only the empty-list check below can toast.
                                if (page > 1) ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                                if (totalPages < page && page > 1) {
                                    activity.dismissLoading();
                                    return;
                                }
                            }
                        }
                        if (info.getStatus() == 1 && info.getRs() != null && info.getRs().getList() != null) {
                            // Page 1 replaces earlier rows so that a reload does not show
                            // duplicates; later pages append.
                            if (page == 1) messages.clear();
                            messages.addAll(info.getRs().getList());
                            activity.showMessages(messages);
                        } else {
                            // Any other status empties the shown list, even if earlier pages were
                            // loaded.
                            messages.clear();
                            activity.showMessages(messages);
                        }
                        if (messages.isEmpty()) ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        activity.dismissLoading();
                    }
                } else {
                    // An unparsable reply shows an empty list and turns off load-more, but it
                    // leaves allLoaded false and page at its incremented value.
                    activity.dismissLoading();
                    activity.showMessages(new ArrayList<>());
                    activity.setLoadMoreEnable(false);
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                }
            }
        });
    }

    /**
     * 标记单条或全部已读
     */
    public void markRead(final String id) {
        // MarkReadCallback dismisses this indicator, or RetryMarkReadCallback does if auto login
        // fails.
        activity.showLoading();
        String url = AppUrl.getOrderReadUrl();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NetManager.doPost(url, map, new MarkReadCallback(this, id));
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }

    public List<OrderMessageList> getMessages() {
        // messages is null only until init runs; an empty list is returned instead.
        return messages == null ? new ArrayList<OrderMessageList>() : messages;
    }
}
