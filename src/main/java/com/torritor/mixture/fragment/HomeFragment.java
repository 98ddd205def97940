/*
 * Shows the shop's products for one tab at a time in one of two views, a vertical list or a
 * two-column grid, and loads them page by page from the server. Only one view is visible at a
 * time. selectCategory resets the shared paging state (pageNumber, allLoaded, products) and asks
 * for the first page. loadProducts sends each page request and, on reply, appends to products and
 * hands that list to both adapters through refreshAdapters. The scroll listeners of both views
 * request the next page when the last item comes into view, guarded by canLoadMore and allLoaded.
 * Tapping the logo fetches what the shop wants shown and opens it as a web page, a picture set or
 * a text; the sort button switches between the two views and saves the choice.
 */
package com.torritor.mixture.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.LogoShowActivity;
import com.torritor.mixture.activity.SearchActivity;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductAdapter;
import com.torritor.mixture.adapter2.ProductListAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.entity.LogoInfo;
import com.torritor.mixture.entity.PhotoInfo;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.entity.product.ProductListItem;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.HintDialog;
import com.torritor.mixture.view.RefreshLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    //控件
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    /**
     * Given the status bar's height in initViews.
     */
    @BindView(R.id.home_view)
    View mHomeView;

    @BindView(R.id.new_tv)
    TextView mNewTv;
    @BindView(R.id.hot_tv)
    TextView mHotTv;
    @BindView(R.id.promotion_tv)
    TextView mPromotionTv;
    @BindView(R.id.collection_tv)
    TextView mCollectionTv;
    @BindView(R.id.presell_tv)
    TextView mPresellTv;

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.shop_logo_iv)
    ImageView shop_logo_iv;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout_pic)
    RefreshLayout refresh_layout_pic;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @BindView(R.id.sort_btn)
    ImageButton sort_btn;

    //数据
    ProductAdapter pictureAdapter;
    ProductListAdapter listAdapter;
    /**
     * Every product loaded so far for the current tab, in the order the pages arrived;
     * refreshAdapters hands it to both adapters after each change, and both scroll listeners
     * compare their last visible position with its last index.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Holds the wrapper built last; setupPictureView runs after setupListView in initViews, so
     * this ends up wrapping the grid adapter.
     */
    private RecyclerAdapterWithHF headerAdapter;
    /**
     * Last page requested for the current tab, starting at 0. loadProducts increments it before
     * sending, and it is stepped back when a request fails or must be repeated after re-login.
     * Example: once page 1 has arrived it is 1, and the next scroll to the end sends nextPage=2.
     */
    int pageNumber = 0;
    /**
     * Set when the server's total page count equals pageNumber; it stops scroll paging until
     * selectCategory clears it.
     */
    boolean allLoaded = false;
    /**
     * Lets scrolling start a load. It is cleared when a scroll starts one and set again only when
     * a parsed response or a failure comes back, so repeated scroll events cannot send the same
     * page twice while it is pending.
     */
    boolean canLoadMore = false;
    /**
     * Set together with allLoaded and cleared once the end-of-data toast has shown, so that toast
     * appears at most once per final page.
     */
    boolean showNoDataHint = false;
    /**
     * True shows the grid and false shows the list; it is read from preferences in initViews and
     * flipped by changeListType.
     */
    private boolean pictureMode;

    /**
     * Tab whose products are shown; the network callbacks compare their own type with it to drop
     * replies for a tab the user has already left.
     */
    private String currentType;
    private String logoUrl;
    /**
     * First visible positions recorded by the two scroll listeners; changeListType scrolls the
     * newly shown view to the position the other view was at.
     */
    private int listFirstPosition = 0;
    private int pictureFirstPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Sizes the top bar and the status-bar spacer before the lists are built.
        ViewUtils.adjustLayoutHeight(getActivity(), mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(getActivity(), mHomeView);

        //初始化recycleView
        setupListView();
        setupPictureView();

        title_tv.setText("demoshop");
        // Only records the saved mode here; updateListVisibility applies it when a category is
        // selected.
        pictureMode = AppPreferences.isImageType();
    }

    @Override
    protected void initData() {
        //设置logo
        logoUrl = AppPreferences.getShopLogoPath() + AppPreferences.getShopSysLogo();
        loadShopLogo(logoUrl);

        // Opens on the "hot" tab with the empty-result toast turned off for this first load, or on
        // the category the host was opened for (its "type" extra).
        String type = getArguments() == null ? null : getArguments().getString("type");
        if (StringUtils.isEmpty(type)) {
            selectCategory("hot", false);
        } else {
            selectCategory(type, true);
        }
    }

    //刷新页面中的所有文字
    @Override
    public void initListeners() {
        // Re-applies the localized tab labels in upper case and redraws both adapters, so their
        // rows pick up the current language.
        LangUtils.setLangTextUpper("new_products", mNewTv);
        LangUtils.setLangTextUpper("hot_sale", mHotTv);
        LangUtils.setLangTextUpper("promotion", mPromotionTv);
        LangUtils.setLangTextUpper("collect", mCollectionTv);
        LangUtils.setLangTextUpper("presell", mPresellTv);

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }


        if (pictureAdapter != null) {
            pictureAdapter.notifyDataSetChanged();
        }
    }

    //切换栏目
    @OnClick({R.id.new_iv, R.id.hot_iv, R.id.promotion_iv, R.id.collection_iv, R.id.presell_iv})
    void listClick(ImageView view) {
        // Each tab icon maps to the type string sent to the server, and every tab picked by hand
        // passes true, so an empty result shows the no-data toast.
        switch (view.getId()) {
            case R.id.new_iv:
                selectCategory("new", true);
                break;
            case R.id.hot_iv:
                selectCategory("hot", true);
                break;
            case R.id.promotion_iv:
                selectCategory("promotion", true);
                break;
            case R.id.collection_iv:
                selectCategory("collect", true);
                break;
            case R.id.presell_iv:
                selectCategory("presell", true);
                break;
        }
    }


    //点击logo展示内容
    @OnClick(R.id.shop_logo_iv)
    void logoClick() {
        // The request is keyed by the relation id from preferences. The callback decides, from the
        // reply's show type, whether to open a web page, post a picture set or open a text page.
        NetManager.doGet(AppUrl.getShopLogoUrl() + AppPreferences.getRelationId(), new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                LogoInfo logoInfo = JsonParser.parserJson(result, LogoInfo.class);

                // An unparseable reply only hides the loading indicator.
                if (logoInfo == null) {
                    dismissLoading();
                    return;
                }

                //部分登录状态失败重新登录
                if (logoInfo.getStatus() == 999) {
                    // Status 999 triggers a silent re-login; when it succeeds, logoClick runs
                    // again from the start with the new session.
                    LoginNavigator.autoLogin(activity, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            logoClick();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            dismissLoading();
                        }
                    });
                    return;
                }

                // Only status 1 with a body is acted on; any other status falls through to
                // dismissLoading.
                if (logoInfo.getStatus() == 1 && logoInfo.getRs() != null) {
                    String app_home_show_type = logoInfo.getRs().getApp_home_show_type();//#1 url ; #2 图集； #3 文本
                    String app_home_content = logoInfo.getRs().getApp_home_content();
                    if (app_home_show_type.equals("1")) {//模式为一，加载URL
                        if (!StringUtils.isEmpty(app_home_content)) {
                            if (!"".equals(app_home_content)) {

                                if (!app_home_content.contains("http://") && !app_home_content.contains("https://")) {
                                    app_home_content = "http://" + app_home_content;
                                }

                                Intent intent = new Intent(getActivity(), LogoShowActivity.class);
                                intent.putExtra("logo_web_url", app_home_content);
                                intent.putExtra("type", "web");
                                getActivity().startActivity(intent);
                            }
                        }
                    } else if (app_home_show_type.equals("2")) {//模式为二，显示图集
                        if (logoInfo.getRs().getPics().size() > 0) {
                            // Each picture address is the picture base URL, then the set's path,
                            // then the file's own url. The viewer starts at index 0. The PhotoInfo
                            // is posted on EventBus, so a subscriber elsewhere shows the pictures,
                            // not this fragment.
                            List<String> list = new ArrayList<>();
                            int fromIndex = 0;

                            for (int i = 0; i < logoInfo.getRs().getPics().size(); i++) {
                                list.add(AppUrl.getPicUrl() + logoInfo.getRs().getPics_path() + logoInfo.getRs().getPics().get(i).getFile_url());
                            }

                            PhotoInfo info = new PhotoInfo(list, true, false, fromIndex);
                            EventBus.getDefault().post(info);
                        }


                    } else if (app_home_show_type.equals("3")) {//模式为三，展示文本
                        // Text mode opens LogoShowActivity with the content itself rather than an
                        // address; empty content opens nothing.
                        if (!StringUtils.isEmpty(app_home_content) && !"".equals(app_home_content)) {
                            Intent intent = new Intent(getActivity(), LogoShowActivity.class);
                            intent.putExtra("logo_content", app_home_content);
                            intent.putExtra("type", "text");
                            getActivity().startActivity(intent);
                        }
                    }
                }

                dismissLoading();
            }

            @Override
            public void onFail(Throwable e) {
                dismissLoading();
            }
        });
    }

    //进入搜索页面
    @OnClick(R.id.search_btn)
    void search() {
        LoginNavigator.launchActivity(activity, SearchActivity.class);
    }

    //instagram
    @OnClick(R.id.instagram_btn)
    void instagram() {
        // Opens a fixed web address with ACTION_VIEW and leaves the choice of app to the system.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://instagram.com/sample.store?utm_medium=copy_link"));
        startActivity(intent);
    }

    //返回退出
    @OnClick(R.id.back_btn)
    void back() {
        // Confirming the exit logs out through AppPreferences before finishing the host activity,
        // so leaving this way ends the session.
        HintDialog dialog = new HintDialog(activity);
        dialog.setMessage(LangUtils.getLangByKey("ays_you_want_to_exit"));
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.logout();
                activity.finish();
            }
        });
        dialog.show();
    }

    //改变展示模式
    @OnClick(R.id.sort_btn)
    public void changeListType() {
        // The new mode is saved so initViews restores it next time. The views are swapped without
        // scrolling to the top. The newly shown view then jumps to the other view's first visible
        // position (for example, list at item 14 gives the grid at item 14) and receives the other
        // adapter's products.
        pictureMode = !pictureMode;
        AppPreferences.setImageType(pictureMode);
        updateListVisibility(false);

        if (pictureMode) {
            recycler_view_pic.scrollToPosition(listFirstPosition);
            if (listAdapter != null) {
                pictureAdapter.setProducts(listAdapter.getProducts());
            }
        } else {
            if (listAdapter == null) {
                setupListView();
            }
            recycler_view.scrollToPosition(pictureFirstPosition);
            if (pictureAdapter != null) {
                listAdapter.setProducts(pictureAdapter.getProducts());
            }
        }
    }

    //设置ListView
    private void setupListView() {
        // The list adapter is wrapped in RecyclerAdapterWithHF before being attached, and this scroll listener
        // drives paging for list mode.
        recycler_view.setLayoutManager(LayoutManagers.createVerticalLayoutManager(activity));
        // The list adapter is the one loadProducts gives the filter type to before each request.
        listAdapter = new ProductListAdapter(activity);
        headerAdapter = new RecyclerAdapterWithHF(listAdapter);
        recycler_view.setAdapter(headerAdapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the vertical layout manager created above.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    listFirstPosition = manager.findFirstVisibleItemPosition();
                    int lastPosition = manager.findLastVisibleItemPosition();
                    // A page is requested only when not all pages are in, the last visible
                    // position is the last loaded product, the scroll went downward and no request
                    // is pending. Example: with 20 products and last visible position 19,
                    // scrolling down loads page pageNumber + 1.
                    if (!allLoaded && lastPosition == products.size() - 1 && dy > 0 && canLoadMore) {
                        loadProducts(currentType, true);
                        canLoadMore = false;
                    } else if (allLoaded && lastPosition == products.size() - 1) {
                        //已经加载到最后一条数据
                        if (showNoDataHint && pageNumber > 1) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                            showNoDataHint = false;
                        }
                    }
                }
            }
        });
    }

    //设置GridView
    private void setupPictureView() {
        // Uses the same paging rules as the list. Both listeners read and write the same paging
        // fields, so a page requested from either view counts for both.
        recycler_view_pic.setLayoutManager(LayoutManagers.createGridLayoutManager(activity, 2));
        pictureAdapter = new ProductAdapter(activity);
        headerAdapter = new RecyclerAdapterWithHF(pictureAdapter);
        recycler_view_pic.setAdapter(headerAdapter);
        recycler_view_pic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    pictureFirstPosition = manager.findFirstVisibleItemPosition();
                    int lastPosition = manager.findLastVisibleItemPosition();
                    if (!allLoaded && lastPosition == products.size() - 1 && dy > 0 && canLoadMore) {
                        loadProducts(currentType, true);
                        canLoadMore = false;
                    } else if (allLoaded && lastPosition == products.size() - 1) {
                        //已经加载到最后一条数据
                        if (showNoDataHint && pageNumber > 1) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                            showNoDataHint = false;
                        }
                    }
                }
            }
        });
    }

    //选择某一类型的商品
    public void selectCategory(String type, boolean toastHint) {
        // Resets paging and empties both views before the request, so the old tab's products never
        // show under the new tab. Because pageNumber is 0, loadProducts then asks for page 1.
        // Afterwards both views scroll to the top and the chosen tab's label is enlarged.
        currentType = type;
        pageNumber = 0;
        allLoaded = false;
        products.clear();
        refreshAdapters(products);
        loadProducts(type, toastHint);

        updateListVisibility(true);
        updateTabTextSize(type);
    }

    //加载某一类商品
    final synchronized void loadProducts(final String type, final boolean showEmptyToast) {
        // Each request asks for 20 items; nextPage is counted from 1.
        showLoading();
        String url = AppUrl.getHomeRecommendUrl();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("listRows", "20");
        // Pre-increment: starting from 0, this sends nextPage=1 and leaves pageNumber at 1, which
        // is how the reply handler recognises the first page.
        map.put("nextPage", "" + (++pageNumber));

        listAdapter.setFilterType(type);

        NetManager.doPost(url, map, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                // Both refresh indicators stop before the type check, so even a dropped reply ends
                // the spinner.
                if (refresh_layout != null) {
                    refresh_layout.refreshComplete();
                }
                if (refresh_layout_pic != null) {
                    refresh_layout_pic.refreshComplete();
                }
                // A reply for a tab the user has left since is dropped; the shown tab's own
                // request fills the list.
                if (!type.equals(currentType)) {
                    return;
                }
                ProductListItem productListItem = JsonParser.parserJson(result, ProductListItem.class);
                if (productListItem == null) {
                    dismissLoading();
                    return;
                }
                //部分登录状态失败重新登录
                if (productListItem.getStatus() == 999) {
                    LoginNavigator.autoLogin(activity, false, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // pageNumber is stepped back before the retry, so the retry's own
                            // increment asks for the same page again.
                            pageNumber--;
                            loadProducts(type, showEmptyToast);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            dismissLoading();
                        }
                    });
                    return;
                }
                //清空之前数据
                if (pageNumber == 1) {
                    // Page 1 replaces whatever the list holds instead of appending to it.
                    products.clear();
                    refreshAdapters(products);
                }

                //数据列表是否为空校验
                if (productListItem.getRs() != null) {
                    if (productListItem.getRs().getList() != null) {
                        products.addAll(productListItem.getRs().getList());
                        refreshAdapters(products);
                    }
                }

                // onFail re-arms it as well, so that the next scroll asks for a failed page again.
                canLoadMore = true;

                //列表数据到达最后一页时
                if (productListItem.getPageInfo() != null && productListItem.getPageInfo().getTotalPages().equals("" + pageNumber)) {
                    allLoaded = true;
                    showNoDataHint = true;//允许加载到最后一条时调用数据为空的提示
                    //取消上拉加载
                    if (pictureAdapter != null) {
                        // Pull-up loading is turned off in both layouts. The one-pixel upward
                        // scroll, if the view can move, fires onScrolled now that allLoaded is
                        // set, which lets the end-of-data branch run.
                        refresh_layout_pic.setLoadMoreEnable(false);
                        recycler_view_pic.scrollBy(0, -1);
                    }
                    if (listAdapter != null) {
                        refresh_layout.setLoadMoreEnable(false);
                        recycler_view.scrollBy(0, -1);
                    }
                }

                // The empty toast follows showEmptyToast, so the first "hot" load from initData
                // stays silent when nothing comes back.
                if (products.isEmpty() && showEmptyToast) {
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                }
                dismissLoading();
            }

            @Override
            public void onFail(Throwable e) {
                // A failure for the shown tab re-arms paging with pageNumber stepped back; a
                // failure for a tab already left changes nothing but the indicators.
                dismissLoading();
                if (refresh_layout != null) {
                    refresh_layout.refreshComplete();
                }
                if (refresh_layout_pic != null) {
                    refresh_layout_pic.refreshComplete();
                }
                // The failed page is asked again by the next scroll to the end.
                if (type.equals(currentType)) {
                    pageNumber--;
                    canLoadMore = true;
                }
            }
        });
    }

    private void refreshAdapters(List<Product> products) {
        // Passes the current type and the given list to each adapter that exists, so both views
        // hold the same products whichever is shown.
        if (pictureAdapter != null) {
            pictureAdapter.setType(currentType);
            pictureAdapter.setProducts(products);
        }
        if (listAdapter != null) {
            listAdapter.setFilterType(currentType);
            listAdapter.setProducts(products);
        }
    }

    //加载商家logo
    public void loadShopLogo(String url) {
        ImageUtils.loadImageWithPlaceholder(activity, url, R.mipmap.shop_default_bg,
                R.mipmap.shop_default_bg, shop_logo_iv);
    }

    private void updateTabTextSize(String type) {
        // Maps the type to a tab index, then shows that tab's label at 11sp and the other four at
        // 9sp. A type outside the five leaves i at -1, and no sizes change.
        int i = -1;
        switch (type) {
            case "new":
                i = 0;

                break;
            case "hot":
                i = 1;

                break;
            case "promotion":
                i = 2;

                break;
            case "collect":
                i = 3;

                break;
            case "presell":
                i = 4;

                break;
        }
        switch (i) {
            case 0:
                mNewTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                mHotTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPromotionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mCollectionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPresellTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                break;

            case 1:
                mNewTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mHotTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                mPromotionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mCollectionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPresellTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                break;

            case 2:
                mNewTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mHotTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPromotionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                mCollectionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPresellTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                break;
            case 3:
                mNewTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mHotTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPromotionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mCollectionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                mPresellTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                break;
            case 4:
                mNewTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mHotTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPromotionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mCollectionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mPresellTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                break;

            default:
                break;
        }
    }

    private void updateListVisibility(boolean scrollToZero) {

        // True when a category is selected. changeListType passes false and instead scrolls to a
        // remembered position itself.
        if (scrollToZero) {
            recycler_view_pic.scrollToPosition(0);
            recycler_view.scrollToPosition(0);
        }

        // Exactly one refresh layout and its RecyclerView is visible, chosen by pictureMode, with
        // the sort button's icon set to match.
        if (pictureMode) {
            ViewUtils.setImageDrawableRes(sort_btn, R.mipmap.ic_sort_text);
            refresh_layout_pic.setVisibility(View.VISIBLE);
            recycler_view_pic.setVisibility(View.VISIBLE);
            refresh_layout.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);
        } else {
            ViewUtils.setImageDrawableRes(sort_btn, R.mipmap.ic_sort_img);
            refresh_layout_pic.setVisibility(View.GONE);
            recycler_view_pic.setVisibility(View.GONE);
            refresh_layout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }
}
