/*
 * Shows one pushed or listed message, either as a vertical list of info posts or as a two-column
 * grid of products under an HTML block, chosen by the "type" extra. On start, the intent extras
 * decide whether to load at once, send the user to login, or log in automatically first.
 * handleIntent then loads only for an offline status, or for a push whose user name matches the
 * signed-in one. Product pages arrive twenty at a time as the grid scrolls, and pageNum,
 * canLoadMore, allPagesLoaded and noMoreHint are shared between the scroll listener and the
 * network callbacks. A response status of 999 triggers an automatic login and a retry of the same
 * request. Tapping post pictures opens an in-page image pager, which the back key closes before
 * leaving the screen.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.HomeInfoAdapter;
import com.torritor.mixture.adapter2.ImageViewerPagerAdapter;
import com.torritor.mixture.adapter2.ProductAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.PhotoInfo;
import com.torritor.mixture.entity.info.HomeInfo;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.entity.product.ProductListItem;
import com.torritor.mixture.listener.PageIndicator;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.PermissionUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.HackyViewPager;
import com.torritor.mixture.view.HintDialog;
import com.torritor.mixture.view.RefreshLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoItemActivity extends BaseActivity {
    @BindView(R.id.rl_info_item)
    RelativeLayout rl_info_item;
    @BindView(R.id.web_info_item_content)
    WebView web_content;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.info_item_view)
    View info_item_view;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.refresh_layout_pic)
    RefreshLayout refresh_layout_pic;

    /**
     * type picks the "info" or "product" view in loadByType, while from and status steer login and
     * loading; handleIntent reads all three again from each new intent.
     */
    private String type;
    private String from;
    private String status;

    private HomeInfoAdapter infoAdapter;
    private ProductAdapter picAdapter;
    /**
     * Grows page by page in loadProductList and is cleared only when page 1 arrives; the scroll
     * listener compares its size with the last visible grid position.
     */
    private List<Product> products;


    @BindView(R.id.viewpager_layout)
    RelativeLayout viewpager_layout;
    @BindView(R.id.pics_viewpager)
    HackyViewPager pics_viewpager;
    @BindView(R.id.dots_layout2)
    LinearLayout dots_layout2;
    @BindView(R.id.dot2)
    View dot2;

    // 加载更多相关字段
    private RecyclerAdapterWithHF loadMoreAdapter;
    /**
     * Set to true once pageNum reaches the server's total page count, and not set back to false
     * anywhere in this class.
     */
    private boolean allPagesLoaded = false;

    /**
     * Starts false, so no scroll can request a page before the first page's response has arrived.
     */
    private boolean canLoadMore = false;  // 标记是否可以加载下一页
    private boolean noMoreHint = false; // 已经全部加载完毕所需的提示只出现一次
    /**
     * Holds the last page requested: it is raised before each request is sent, and lowered again
     * when that request fails or has to be retried after a login.
     */
    private int pageNum = 0; // 页号

    /**
     * For an "offline" launch, HomeActivity is started with isLoadData true before this screen
     * finishes, so leaving this screen returns to HomeActivity.
     */
    @OnClick(R.id.back_btn)
    void back() {
        if (!StringUtils.isEmpty(status) && "offline".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLoadData", true);
            LoginNavigator.launchActivityWithBundle(context, HomeActivity.class, bundle);
            overridePendingTransition(R.anim.anim_left2center, R.anim.anim_enter2right);
        }
        finish();
    }

    /**
     * Opens a fixed web profile address through ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app on the device can handle it.
     */
    @OnClick(R.id.instagram_btn)
    void instagram() {
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("https://instagram.com/example.shop?utm_medium=copy_link"));
        startActivity(action);
    }

    /**
     * setIntent must run first, so that the later getIntent() reads of "daily_id", "id" and
     * "user_name" see the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void initViews() {

    }

    /**
     * Decides the first load. With no "from" extra the content loads directly. With one, a missing
     * shop command sends the user to login and closes this screen; otherwise handleIntent runs,
     * preceded by an automatic login unless isLoadData is true. If that login fails, nothing is
     * loaded.
     */
    @Override
    protected void initListeners() {

        products = new ArrayList<>();

        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
        status = getIntent().getStringExtra("status");
        boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);

        if (StringUtils.isEmpty(from)) {
            loadByType();
        } else if (StringUtils.isEmpty(AppPreferences.getShopCommand())) {
            LoginNavigator.redirectToLogin(this, getIntent());
            finish();
        } else {
            if (!isLoadData) {
                LoginNavigator.autoLogin(this, true, new NetCallBack() {
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        handleIntent(getIntent());
                    }
                });
            } else {
                handleIntent(getIntent());
            }
        }


    }

    /**
     * Sizes the top bar and the status-bar spacer, then prepares both lists and the WebView that
     * loadByType fills later.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(context, top_layout, 43, true);
        ViewUtils.setViewHeightToStatusBar(context, info_item_view);

        setupInfoList();
        setupPicList();
        setupWebView();
    }

    private void setupInfoList() {

        recycler_view.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        infoAdapter = new HomeInfoAdapter(context);
        recycler_view.setAdapter(infoAdapter);

        infoAdapter.setPicListener(new HomeInfoAdapter.PicClickListener() {
            @Override
            public void onPicClick(final int parent, final int pos) {
                // A product post's picture opens the swipe-through of its products at that one.
                Bundle bundle = new Bundle();
                // The whole post at index parent is serialized to JSON, so InfoProductActivity
                // receives the post's data in the bundle rather than just an id.
                bundle.putString("response", JsonParser.createJson(infoAdapter.getItems().get(parent)));
                bundle.putInt("itemPos", pos);
                LoginNavigator.launchActivityWithBundle(context, InfoProductActivity.class, bundle);
            }

            @Override
            public void onPicsClick(final int parent, List<String> pics) {
                // Changes every "small_" to "big_" in each URL, in place, so the list that was
                // passed in is itself changed; for example "small_a.jpg" becomes "big_a.jpg".
                for (int i = 0; i < pics.size(); i++) {
                    if (pics.get(i).contains("small_")) {
                        pics.set(i, pics.get(i).replace("small_", "big_"));
                    }
                }
                PhotoInfo photoInfo = new PhotoInfo(pics, false, true, parent);

                showPhotos(photoInfo);
            }
        });

    }

    /**
     * picAdapter is wrapped in RecyclerAdapterWithHF and the RecyclerView shows the wrapper, while
     * loadContent still hands new data to picAdapter directly.
     */
    private void setupPicList() {

        // 使用2列的网格布局
        recycler_view_pic.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 2));
        picAdapter = new ProductAdapter(context);

        // 包装原始适配器
        loadMoreAdapter = new RecyclerAdapterWithHF(picAdapter);

        // 设置包装器适配器到 RecyclerView
        recycler_view_pic.setAdapter(loadMoreAdapter);

        // 设置滚动监听，实现上拉加载更多
        recycler_view_pic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                // 获取最后可见项的位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // A new page is requested only when the last product is visible while scrolling
                // down. canLoadMore is cleared at once and only set back to true by the response
                // or the failure, so at most one page request is in flight.
                if (!allPagesLoaded && lastVisibleItemPosition == products.size() - 1 && dy > 0) {
                    // For example, with 20 products loaded, a downward scroll that shows index 19
                    // sends the request for page 2 from here.
                    if (canLoadMore) {
                        loadProductList();
                        canLoadMore = false;
                    }
                } else if (allPagesLoaded && lastVisibleItemPosition == products.size() - 1 && noMoreHint && pageNum > 1) {
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                    noMoreHint = false;
                }
            }

        });
    }

    /**
     * JavaScript, DOM storage and script-opened windows are enabled for the message HTML. Network
     * images end up unblocked, because the later setBlockNetworkImage(false) overrides the first
     * call.
     */
    private void setupWebView() {
        WebSettings webSettings = web_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);// 设置是否保存表单数据
        webSettings.setGeolocationEnabled(true);// 启用地理定位

        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许JS打开窗口
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSavePassword(false); // 关闭保存密码
        // TEXT_AUTOSIZING exists from API 19 (KITKAT) onward; older versions fall back to
        // SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // Runs only on API 22 and up. MIXED_CONTENT_ALWAYS_ALLOW lets http resources load inside
        // an https page.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        // Keeps page text at 100 percent of its size.
        webSettings.setTextZoom(100);

        web_content.setWebViewClient(new WebViewClient() {
            // Every link tap is stopped by returning true, and a confirm dialog is shown instead;
            // the URL goes to an outside app through ACTION_VIEW only on confirm.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                final HintDialog hintDialog = new HintDialog(InfoItemActivity.this.context);
                hintDialog.setMessage("查看链接？");
                hintDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent action = new Intent(Intent.ACTION_VIEW);
                        action.setData(Uri.parse(url.replace("file:///android_asset/", url.contains("https://") ? "" : "https://")));
                        context.startActivity(action);
                    }
                });
                hintDialog.show();
                return true;
            }
        });

        web_content.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Always asks for page 1 with 20 rows. The message id comes from "daily_id" when that extra is
     * set, and from "id" otherwise.
     */
    private void loadInfoList() {
        showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("listRows", "20");
        map.put("nextPage", "1");
        if (!StringUtils.isEmpty(getIntent().getStringExtra("daily_id"))) {
            //获取push id
            map.put("message_id", getIntent().getStringExtra("daily_id"));
        } else {
            //获取列表 id
            map.put("message_id", getIntent().getStringExtra("id"));
        }

        NetManager.doPost(AppUrl.getPushMessageListUrl(), map, new NetCallBack() {
            @Override
            public void onFail(Throwable throwable) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                HomeInfo homeInfo = JsonParser.parserJson(result, HomeInfo.class);
                if (homeInfo != null) {
                    // After a successful automatic login, the whole request runs again; if the
                    // login fails, only the loading indicator is dismissed.
                    if (homeInfo.getStatus() == 999) {
                        //Token过期
                        LoginNavigator.autoLogin(InfoItemActivity.this.context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable throwable) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                loadInfoList();
                            }
                        });
                    } else {
                        // Any status other than 1, or a missing rs or list, clears the adapter, so
                        // a failed reload shows no earlier posts.
                        if (homeInfo.getStatus() == 1 && homeInfo.getRs() != null && homeInfo.getRs().getList() != null) {
                            infoAdapter.setItems(homeInfo.getRs().getList());
                        } else {
                            infoAdapter.setItems(new ArrayList<>());
                        }
                        if (infoAdapter.getItems().isEmpty()) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        }
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                }
            }
        });
    }

    /**
     * Because the map holds ++pageNum, the first call asks for page 1, the next for page 2, and so
     * on.
     */
    private void loadProductList() {
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("listRows", "20");
        map.put("nextPage", ++pageNum + "");
        if (!StringUtils.isEmpty(getIntent().getStringExtra("daily_id"))) {
            //获取push id
            map.put("message_id", getIntent().getStringExtra("daily_id"));
        } else {
            //获取列表 id
            map.put("message_id", getIntent().getStringExtra("id"));
        }

        NetManager.doPost(AppUrl.getProductListUrl(), map, new NetCallBack() {
            @Override
            public void onFail(Throwable throwable) {
                dismissLoading();
                if (refresh_layout_pic != null) {
                    refresh_layout_pic.finishLoading();
                }
                // The failed page is asked for again by the next scroll.
                pageNum--;
                canLoadMore = true;
            }

            @Override
            public void onSuccess(String result) {
                if (refresh_layout_pic != null) {
                    refresh_layout_pic.finishLoading();
                }

                ProductListItem productListItem = JsonParser.parserJson(result, ProductListItem.class);
                if (productListItem != null) {
                    // The pageNum-- before the retry cancels the ++ inside the retried call, so
                    // the same page is fetched again.
                    if (productListItem.getStatus() == 999) {
                        //Token过期
                        LoginNavigator.autoLogin(InfoItemActivity.this.context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable throwable) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                pageNum--;
                                loadProductList();
                            }
                        });
                    } else {
                        // On page 1 the list is replaced rather than extended: a first page of 20
                        // gives 20 products, and a second page then brings the total to as many as
                        // 40.
                        if (productListItem.getRs() != null && productListItem.getRs().getList() != null) {
                            if (pageNum == 1) {
                                products.clear();
                            }
                            products.addAll(productListItem.getRs().getList());
                            loadContent(products, productListItem.getRs().getContent());

                        } else {
                            if (pageNum == 1) {
                                products.clear();
                            }
                            // When no list came back, the HTML content is still shown; a null rs
                            // passes an empty string, which hides the WebView.
                            loadContent(products, productListItem.getRs() != null ? productListItem.getRs().getContent() : "");
                        }
                        // Set back to true even when every page is loaded; the allPagesLoaded
                        // check in the scroll listener is what then stops further requests.
                        canLoadMore = true;
                        // 判断是否还有更多数据需要加载
                        if (productListItem.getPageInfo() != null &&
                                pageNum >= NumberUtils.parseIntOrZero(productListItem.getPageInfo().getTotalPages())) {
                            // For example, with totalPages "3", page 3 gives 3 >= 3 and sets this
                            // flag; a total that comes out as 0 ends paging after page 1.
                            allPagesLoaded = true;  // 已加载所有页面
                            noMoreHint = true;
                            // 更新加载更多视图状态
                            if (picAdapter != null) {
                                refresh_layout_pic.setLoadMoreEnable(false);
                            }
                        }

                        if (products.isEmpty()) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        }

                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                    // A response that cannot be parsed clears the grid and hides the WebView,
                    // because loadContent receives an empty list and empty HTML.
                    loadContent(new ArrayList<Product>(), "");
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                }
            }
        });
    }

    /**
     * Only "info" and "product" load anything; any other type, or none, leaves both lists empty.
     */
    private void loadByType() {
        if ("info".equals(type)) {
            recycler_view.setVisibility(View.VISIBLE);
            refresh_layout_pic.setVisibility(View.GONE);
            ViewUtils.setBackgroundColorRes(rl_info_item, R.color.infoBackground);
            loadInfoList();
        } else if ("product".equals(type)) {
            recycler_view.setVisibility(View.GONE);
            refresh_layout_pic.setVisibility(View.VISIBLE);
            ViewUtils.setBackgroundColorRes(rl_info_item, R.color.white);
            loadProductList();
        }
    }

    /**
     * Status "offline" loads at once. From "getui" loads only when the stored user name equals the
     * intent's "user_name", and otherwise closes the screen. Any other combination loads nothing.
     */
    private void handleIntent(Intent intent) {
        type = intent.getStringExtra("type");
        from = intent.getStringExtra("from");
        status = intent.getStringExtra("status");
        String mUserName = getIntent().getStringExtra("user_name");
        if ("offline".equals(status)) {
            loadByType();
        } else if ("getui".equals(from)) {
            if (AppPreferences.getUserName().equals(mUserName)) {
                loadByType();
            } else {
                //不同账号的推送不打开
                finish();
            }
        }
    }

    /**
     * The WebView is hidden for empty HTML, but the page is still built and loaded, with the asset
     * folder as base URL, which the link handler in setupWebView relies on.
     */
    private void loadContent(List<Product> productList, String html) {
        if (picAdapter != null) {
            picAdapter.setProducts(productList);
        }
        ViewUtils.setVisibleOrGone(web_content, !StringUtils.isEmpty(html));
        web_content.loadDataWithBaseURL("file:///android_asset/", StringUtils.buildHtmlPage(html), "text/html", "utf-8", null);
    }

    /**
     * Each call builds a new pager adapter and page indicator. A tap on any image hides the
     * viewer, and long-press saving is on only when the PhotoInfo asks for it.
     */
    public void showPhotos(final PhotoInfo photoInfo) {
        if (photoInfo == null || photoInfo.getPhotos().isEmpty()) {
            viewpager_layout.setVisibility(View.GONE);
            return;
        }
        final List<String> photos = photoInfo.getPhotos();
        viewpager_layout.setVisibility(View.VISIBLE);

        ImageViewerPagerAdapter pagerAdapter = new ImageViewerPagerAdapter(context, photos);
        pagerAdapter.setLongPressSaveEnabled(photoInfo.isShowSavePic());
        pics_viewpager.setAdapter(pagerAdapter);
        pagerAdapter.setOnImageClickListener(new ImageViewerPagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                viewpager_layout.setVisibility(View.GONE);
            }
        });
        pagerAdapter.setOnImageSaveListener(new ImageViewerPagerAdapter.OnImageSaveListener() {
            @Override
            public void onImageSave(final int position) {
                // Saving waits for storage permission; if it is denied, only a toast appears.
                PermissionUtils.requestStoragePermission(InfoItemActivity.this, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        ImageUtils.saveImageFromUrl(context, photos.get(position));
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showToast(LangUtils.getLangByKey("failed_pls_open_photos_permission"));
                    }
                });
            }
        });
        PageIndicator indicator = new PageIndicator(context, pics_viewpager, photos.size());
        indicator.bindIndicator(dots_layout2, dot2);

        pics_viewpager.setOnPageChangeListener(indicator);

        // The start position and the dot are applied only for more than one photo; a single photo
        // opens at index 0 without dot2 being made visible.
        if (photos.size() > 1) {
            pics_viewpager.setCurrentItem(photoInfo.getPicPos());
            indicator.onPageChanged(photoInfo.getPicPos());
            dot2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back first closes an open image viewer, and only runs back() when the viewer is already
     * hidden.
     */
    @Override
    protected boolean consumeBackKey(boolean isBackKeyPressed) {
        if (viewpager_layout.getVisibility() == View.VISIBLE) {
            viewpager_layout.setVisibility(View.GONE);
        } else {
            back();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_item;
    }


}
