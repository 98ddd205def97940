/*
 * Pages through the push-message list for an InfoFragment and keeps every row loaded so far. Each
 * loadMessages call posts for the page after pageNo, 20 rows at a time, and on success either
 * replaces or extends homeInfoLists before passing the whole list back to the fragment. A status
 * of 999 triggers an automatic login and a retry of the same page. init must have set the fragment
 * and list before loadMessages runs, and loadFinished blocks further requests once the reported
 * page count is reached.
 */
package com.torritor.mixture.presenter;

import com.torritor.mixture.base.BaseInitializer;
import com.torritor.mixture.entity.info.HomeInfo;
import com.torritor.mixture.entity.info.HomeInfoList;
import com.torritor.mixture.fragment.InfoFragment;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListPresenter extends BaseInitializer {

    /**
     * Last page number requested. 0 means nothing has been asked for yet, so the next request is
     * for page 1.
     */
    private int pageNo = 0;
    private List<HomeInfoList> homeInfoLists;
    private InfoFragment fragment;
    private boolean loaded;
    /**
     * Set, together with listEnded, once the last page has been received. Only setLoadFinished
     * clears it again.
     */
    private boolean loadFinished;
    private boolean listEnded;

    public MessageListPresenter(Object container) {
        super(container);
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isListEnded() {
        return listEnded;
    }

    /**
     * 获取消息列表
     */
    public void loadMessages() {
        if (loadFinished)
            return;
        String url = AppUrl.getPushMessageListUrl();
        Map<String, String> params = new HashMap<>();
        params.put("listRows", "20");
        // The counter is bumped before the request, so the first call asks for page 1; a failed
        // request undoes the bump, so the next load asks for the same page.
        params.put("nextPage", ++pageNo + "");

        NetManager.doPost(url, params, new NetCallBack() {
            @Override
            public void onFail(Throwable ex) {
                pageNo--;
                fragment.finishLoadMore();
                fragment.dismissLoading();
            }

            @Override
            public void onSuccess(String json) {
                fragment.finishLoadMore();
                HomeInfo info = JsonParser.parserJson(json, HomeInfo.class);
                if (info != null) {
                    // Status 999 means the session must be renewed. After a successful auto login,
                    // pageNo is stepped back so that the recursive loadMessages asks for the same
                    // page again.
                    if (info.getStatus() == 999) {
                        LoginNavigator.autoLogin(fragment.getActivity(), false, new NetCallBack() {
                            @Override
                            public void onSuccess(String json) {
                                pageNo--;
                                loadMessages();
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                pageNo--;
                                fragment.dismissLoading();
                            }
                        });

                    } else {
                        if (info.getStatus() == 1 && info.getRs() != null && info.getRs().getList() != null) {
                            // Page 1 replaces whatever was shown, for example after setPageNo(0).
                            // Later pages are appended.
                            if (pageNo == 1) {
                                homeInfoLists.clear();
                            }
                            homeInfoLists.addAll(info.getRs().getList());
                            fragment.setInfoList(homeInfoLists);
                        } else {
                            // Any status other than 1, or a missing list, empties the shown list,
                            // even when earlier pages had loaded.
                            homeInfoLists.clear();
                            fragment.setInfoList(homeInfoLists);
                        }
                        loaded = true;
                        // With totalPages "3", the request for page 3 ends paging (3 >= 3). A
                        // blank or unparsable value parses to 0, so paging ends after the first
                        // response.
                        if (info.getPageInfo() != null
                                && pageNo >= NumberUtils.parseIntOrZero(info.getPageInfo().getTotalPages())) {
                            loadFinished = true;
                            listEnded = true;
                            fragment.hideLoadMore();
                        }
                        if (homeInfoLists.isEmpty()) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        }
                        fragment.dismissLoading();
                    }
                } else {
                    fragment.dismissLoading();
                    fragment.setInfoList(new ArrayList<HomeInfoList>());
                    // Without a parsed response, the list is emptied and load-more is turned off
                    // rather than retried.
                    fragment.setLoadMoreEnabled(false);
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                }
            }
        });
    }

    public List<HomeInfoList> getHomeInfoLists() {
        // Before init, a fresh empty list is returned and nothing is stored.
        return homeInfoLists == null ? new ArrayList<HomeInfoList>() : homeInfoLists;
    }

    public int getPageNo() {
        return pageNo;
    }


    @Override
    protected void init(Object container) {
        // The container must be an InfoFragment. Any other object makes this cast throw.
        fragment = (InfoFragment) container;
        homeInfoLists = new ArrayList<>();
    }


    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


    public void setListEnded(boolean listEnded) {
        this.listEnded = listEnded;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
