/*
 * Runs the product search screen: the user types a keyword or taps a stored one, and each search
 * posts a paged request of 20 rows. ProductListCallback handles the reply, appending it to the
 * shared products list, which is shown in a vertical list or a two-column grid. Both recycler
 * views exist at once; picMode, saved in preferences, decides which one is visible, and switching
 * copies the products and first visible position across. Scrolling to the last item asks for the
 * next page, guarded by canLoadMore and lastPageReached, which the callback sets. Past keywords
 * are kept in user preferences as one string joined by "-----", under a key prefixed with the shop
 * name.
 */
package com.torritor.mixture.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductAdapter;
import com.torritor.mixture.adapter2.ProductListAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.RefreshLayout;
import com.torritor.mixture.view.WrapLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_clear_iv)
    ImageView search_clear_iv, history_clear_iv, iv_sort;
    @BindView(R.id.historical_search_tv)
    TextView historical_search_tv, search_tv;
    @BindView(R.id.warp_layout)
    WrapLayout warp_layout;
    @BindView(R.id.history_layout)
    LinearLayout history_layout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout, refresh_layout_pic;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.search_view)
    View mSearchView;
    /**
     * Counts pages already requested (a failed one is taken back). buildSearchParams
     * pre-increments it, so the first request sends nextPage=1.
     */
    int pageNumber = 0;
    /**
     * Set by the callback when the reply's total page count equals pageNumber; stops
     * scroll-triggered requests until a new search or a changed keyword resets it.
     */
    boolean lastPageReached = false;
    /**
     * True when the grid is the visible view, false when the list is.
     */
    private boolean picMode;
    ProductAdapter picAdapter;
    ProductListAdapter listAdapter;
    /**
     * Keyword of the last reply that carried a list; requestProducts restarts paging when a
     * requested keyword differs from it.
     */
    String lastKeyword = "";
    /**
     * Shared with ProductListCallback: cleared by new searches and by showHistory(true), appended
     * to by each page, and passed to both adapters.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Set true after each response or failure and false as soon as a next-page request starts, so
     * scrolling sends at most one request at a time.
     */
    boolean canLoadMore = false;
    /**
     * One-shot flag for the end-of-list tip: raised on the last page and cleared by the scroll
     * listener after the tip is shown.
     */
    boolean showNoDataTip = false;
    /**
     * Prefix of the preferences key, so each shop keeps its own history.
     */
    private String historyKey;
    /**
     * Null when there is no history; otherwise positions match the marks shown in warp_layout.
     */
    private String[] historyWords;
    private RecyclerAdapterWithHF wrappedAdapter;

    /**
     * Taken from the productIds intent extra; when non-empty it is added to every request.
     */
    private String recommendProductId = "";

    /**
     * First visible positions, recorded on scroll, so switchMode can show the other view at the
     * same item.
     */
    private int listScrollPosition = 0;
    private int picScrollPosition = 0;

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_list_type)
    public void changeType() {
        // Switches only while results are shown, not while the history panel is up.
        if (history_layout.getVisibility() == View.GONE) switchMode(false);
    }

    @OnClick(R.id.history_clear_iv)
    void historyClear() {
        clearSearchHistory();
        // Reloading after the clear leaves warp_layout with no marks, since an empty stored string
        // becomes null historyWords.
        loadSearchHistory();
    }

    @OnTextChanged(R.id.search_et)
    void searchChanged(Editable editable) {
        // Emptying the box, by typing or through searchClear's setText, brings back the history
        // and clears the loaded products.
        if (StringUtils.isEditTextEmpty(search_et)) {
            showHistory(true);
            search_clear_iv.setVisibility(View.INVISIBLE);
        }
        else
            search_clear_iv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.search_clear_iv)
    void searchClear() {
        search_et.setText("");
        search_clear_iv.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.search_tv)
    void searchClick() {
        // Button presses always start a new search, resetting paging and the list.
        startSearch(true);
    }


    @OnClick(R.id.search_et)
    void searchEtClick() {
        toggleKeyboard(true);
    }

    final void showHistory(boolean show) {
        // Showing history also empties products, so a later search starts from an empty list.
        if (show) {
            history_layout.setVisibility(View.VISIBLE);
            products.clear();
            if (picAdapter != null) {
                refresh_layout_pic.setVisibility(View.GONE);
                picAdapter.notifyDataSetChanged();
            }
            if (listAdapter != null) {
                refresh_layout.setVisibility(View.GONE);
                listAdapter.notifyDataSetChanged();
            }
        }
        else {
            history_layout.setVisibility(View.GONE);
            // Hiding history shows exactly one of the two result views, chosen by picMode.
            ViewUtils.setVisibleOrGone(refresh_layout_pic, picMode);
            ViewUtils.setVisibleOrGone(refresh_layout, !picMode);
        }
    }

    private void initProductList() {
        recycler_view.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        listAdapter = new ProductListAdapter(context);
        wrappedAdapter = new RecyclerAdapterWithHF(listAdapter);
        recycler_view.setAdapter(wrappedAdapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@android.support.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    listScrollPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Requests the next page when the last product is visible, the user is
                    // scrolling down and no request is pending; for example, with 20 products
                    // loaded, last visible position 19 triggers page 2. canLoadMore is lowered
                    // right after, so further scroll events wait for the callback.
                    if (lastPageReached == false && lastPosition == products.size() - 1 && dy > 0 && canLoadMore) {
                        startSearch(false);
                        canLoadMore = false;
                    }
                    else if (lastPageReached == true && lastPosition == products.size() - 1 && showNoDataTip) {
                        if (pageNumber > 1) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                            showNoDataTip = false;
                        }
                    }
                }
            }
        });
    }

    private void initPicList() {
        recycler_view_pic.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 2));
        picAdapter = new ProductAdapter(context);
        wrappedAdapter = new RecyclerAdapterWithHF(picAdapter);
        recycler_view_pic.setAdapter(wrappedAdapter);
        recycler_view_pic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@android.support.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    picScrollPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Same paging rule as the list view, so whichever view is visible drives
                    // loading.
                    if (lastPageReached == false && lastPosition == products.size() - 1 && dy > 0 && canLoadMore) {
                        startSearch(false);
                        canLoadMore = false;
                    }
                    else if (lastPageReached == true && lastPosition == products.size() - 1 && showNoDataTip) {
                        if (pageNumber > 1) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                            showNoDataTip = false;
                        }
                    }
                }
            }
        });
    }

    private void loadSearchHistory() {
        String history = AppPreferences.getUserInfoPrefs().getString(historyKey + "_search_history", "");
        // String.split drops trailing empty parts, so "shoes-----bag-----" gives [shoes, bag]; an
        // empty stored value gives one empty string, which the next line turns into null.
        historyWords = history.split("-----");
        if (historyWords.length == 1 && historyWords[0].equals("")) historyWords = null;
        warp_layout.setMarks(historyWords, context, 15, 0, 0, 0, 0, 0, 0, 8, 8);
        warp_layout.setMarkClickListener(new WrapLayout.OnMarkClickListener() {
            @Override
            public void onMarkClick(int position) {
                // position indexes historyWords, which is the same array given to setMarks.
                String keyword = historyWords[position];
                search_et.setText(keyword);
                search_et.setSelection(keyword.length());
                // The box is filled first because startSearch reads the keyword from the text
                // field.
                startSearch(true);
            }
        });
    }

    private void startSearch(boolean isNewSearch) {
        // Nothing is sent while the box is empty.
        if (StringUtils.isEditTextEmpty(search_et)) return;
        // A new search restarts at page 1 and drops earlier results; a follow-up page keeps both.
        if (isNewSearch) {
            pageNumber = 0;
            lastPageReached = false;
            products.clear();
        }
        // Trimmed, so leading or trailing spaces do not make a different keyword or history entry.
        String keyword = search_et.getText().toString().trim();
        requestProducts(keyword, isNewSearch);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("search", search_tv);
        LangUtils.setLangText("historical_search", historical_search_tv);
        search_et.setHint(LangUtils.getLangByKey("product_name") + "/" + LangUtils.getLangByKey("product_no"));
    }

    @Override
    protected void initListeners() {
        historyKey = AppPreferences.getShopSysName();
        loadSearchHistory();
        if (getIntent() != null) {
            recommendProductId = getIntent().getStringExtra("productIds");
            // A launch with a recommendation searches at once with an empty keyword, going around
            // startSearch's empty check; otherwise the keyboard opens for typing.
            if (!StringUtils.isEmpty(recommendProductId)) {
                searchFromStart("", true);
            }
            else {
                toggleKeyboard(true);
            }
        }
        else toggleKeyboard(true);
    }

    /**
     * Hides the keyboard and shows the loading state before posting; the callback dismisses the
     * loading state.
     */
    synchronized final void requestProducts(String keyword, boolean isNewSearch) {
        toggleKeyboard(false);
        showLoading();
        // A keyword different from the one last answered restarts paging at page 1, even for a
        // follow-up request.
        if (!lastKeyword.equals(keyword)) {
            pageNumber = 0;
            lastPageReached = false;
        }
        Map<String, String> params = buildSearchParams(keyword);
        NetManager.doPost(AppUrl.getProductListUrl(), params, new ProductListCallback(this, keyword, isNewSearch));
    }

    private void toggleKeyboard(boolean show) {
        if (show) {
            ViewUtils.requestEditFocus(search_et);
            // Focus is taken at once and the keyboard is shown 200 ms later; hiding only clears
            // focus.
            search_et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showKeyboard(SearchActivity.this, search_et);
                }
            }, 200);
        }
        else ViewUtils.clearEditFocus(search_et);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, true);
        ViewUtils.setViewHeightToStatusBar(this, mSearchView);

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to default handling after the search
                // starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) startSearch(true);
                return false;
            }
        });
        // The saved mode only sets the icon here; which view is visible is set later by
        // showHistory or switchMode.
        picMode = AppPreferences.isImageType();
        if (picMode) ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_text);
        else ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_img);
        // Both views are built, each with its own adapter, so switching modes needs no rebuild.
        initProductList();
        initPicList();
    }

    public void switchMode(boolean justVisual) {
        // The flipped mode is persisted, so the next launch opens in the same view.
        picMode = !picMode;
        AppPreferences.setImageType(picMode);
        if (picMode) {
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_text);
            // Unless justVisual, the grid is scrolled to the list's first visible item before it
            // is shown.
            if (!justVisual) recycler_view_pic.scrollToPosition(listScrollPosition);
            refresh_layout_pic.setVisibility(View.VISIBLE);
            recycler_view_pic.setVisibility(View.VISIBLE);
            refresh_layout.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);
            // Copies the other adapter's products so both views show the same items.
            if (listAdapter != null) picAdapter.setProducts(listAdapter.getProducts());
        }
        else {
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_img);
            if (!justVisual) recycler_view.scrollToPosition(picScrollPosition);
            refresh_layout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
            refresh_layout_pic.setVisibility(View.GONE);
            recycler_view_pic.setVisibility(View.GONE);
            if (picAdapter != null) listAdapter.setProducts(picAdapter.getProducts());
        }
    }

    private void clearSearchHistory() {
        historyWords = null;
        // commit writes synchronously, so the cleared value is in place before loadSearchHistory
        // reads it.
        AppPreferences.getUserInfoEditor()
                .putString(historyKey + "_search_history", "")
                .commit();
    }

    void saveSearchHistory(String keyword) {
        if (keyword.equals("")) return;
        // The new keyword goes first, then earlier words except duplicates of it and empty ones;
        // for example, history [bag, shoes] with keyword shoes becomes "shoes-----bag-----".
        String history = keyword + "-----";
        if (historyWords != null) for (String word : historyWords)
            if (!keyword.equals(word) && !StringUtils.isEmpty(word)) history += word + "-----";
        AppPreferences.getUserInfoEditor()
                .putString(historyKey + "_search_history", history)
                .commit();
        // Reloads so historyWords and the marks reflect the new order.
        loadSearchHistory();
    }

    void updateAdapters(List<Product> items) {
        if (picAdapter != null) {
            picAdapter.setProducts(items);
        }
        if (listAdapter != null) {
            listAdapter.setProducts(items);
        }
        // switchMode flips the mode back, so only the views are refreshed
        picMode = !picMode;
        // Passing true leaves both views at their current scroll positions.
        switchMode(true);
    }

    private void searchFromStart(String keywords, boolean isNewSearch) {
        if (isNewSearch) {
            // A new search starts both views from the top.
            recycler_view.scrollToPosition(0);
            recycler_view_pic.scrollToPosition(0);
        }
        requestProducts(keywords, isNewSearch);
    }

    @NonNull
    private Map<String, String> buildSearchParams(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keyword);
        params.put("listRows", "20");
        // Pre-increment: after one page pageNumber is 1, so the next request sends nextPage=2 and
        // leaves pageNumber at 2.
        params.put("nextPage", ++pageNumber + "");
        // The recommendation id is sent only when present.
        if (!StringUtils.isEmpty(recommendProductId)) {
            params.put("recommend_product_id", recommendProductId);
        }
        return params;
    }
}
