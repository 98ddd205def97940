/*
 * Shows the current user's locally stored products for the current shop, newest first, in either a
 * one-column list or a two-column grid. On every resume, loadProducts queries LitePal, fills in
 * each product's id and picture list, and hands the same list to both adapters. showProducts then
 * reapplies the saved mode through switchMode. While scrolling, each RecyclerView records its
 * first visible position; switchMode uses the position from the view being hidden to scroll the
 * one being shown, then copies that adapter's products across. The mode is saved in AppPreferences
 * and read back in initData.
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
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductAdapter;
import com.torritor.mixture.adapter2.ProductListAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.Pics;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.RefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TrackListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView collection_rv;
    @BindView(R.id.refresh_layout_pic)
    RefreshLayout refresh_layout_pic;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @BindView(R.id.tarck_list_view)
    View mView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.iv_list_type)
    ImageView iv_sort;


    /**
     * Both adapters are kept filled with the same products, so either view can be shown without
     * another query.
     */
    private ProductListAdapter listAdapter;
    private ProductAdapter picAdapter;

    private RecyclerAdapterWithHF wrapperAdapter;

    private boolean hasMoreData;
    private List<Product> products = new ArrayList<>();
    private int pageNum;
    /**
     * First visible item of the list view, updated on every scroll; switchMode scrolls the grid to
     * this position when the grid is shown.
     */
    private int listFirstPos = 0;
    /**
     * First visible item of the grid, updated on every scroll; switchMode scrolls the list to this
     * position when the list is shown.
     */
    private int picFirstPos = 0;

    /**
     * True while the grid is the visible view; initData loads it from AppPreferences and
     * switchMode flips and saves it.
     */
    private boolean isPicMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_list;
    }

    @OnClick(R.id.back_btn)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_list_type)
    public void changeType() {
        switchMode(false);
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("track", mTitleTv);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so products stored while another screen was in front appear on
        // return.
        loadProducts();
    }

    /**
     * Flips isPicMode, saves it, then shows that mode's refresh layout and RecyclerView and hides
     * the other pair. With init false, as from a tap on the icon, the newly shown view scrolls to
     * the position recorded in the hidden one: a list scrolled to item 12 opens the grid at item
     * 12. With init true nothing scrolls. The hidden adapter's products are then copied into the
     * shown one.
     */
    public void switchMode(boolean init) {
        isPicMode = !isPicMode;
        AppPreferences.setImageType(isPicMode);
        if (isPicMode) {
            ViewUtils.setImageDrawableRes (iv_sort, R.mipmap.ic_sort_text);
            if (!init) {
                recycler_view_pic.scrollToPosition(listFirstPos);
            }
            refresh_layout_pic.setVisibility(View.VISIBLE);
            recycler_view_pic.setVisibility(View.VISIBLE);
            refresh_layout.setVisibility(View.GONE);
            collection_rv.setVisibility(View.GONE);
            if (listAdapter != null) {
                picAdapter.setProducts(listAdapter.getProducts());
            }
        } else {
            ViewUtils.setImageDrawableRes (iv_sort, R.mipmap.ic_sort_img);
            if (!init) {
                collection_rv.scrollToPosition(picFirstPos);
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
        ViewUtils.setViewHeightToStatusBar(this, mView);
        // Only the icon is set here; which view is visible is applied later, by showProducts after
        // a load.
        isPicMode = AppPreferences.isImageType();
        if (isPicMode) {
            ViewUtils.setImageDrawableRes (iv_sort, R.mipmap.ic_sort_text);
        } else {
            ViewUtils.setImageDrawableRes (iv_sort, R.mipmap.ic_sort_img);
        }
        initListView();
        initPicView();
    }

    private void initListView() {
        collection_rv.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        listAdapter = new ProductListAdapter(context);
        wrapperAdapter = new RecyclerAdapterWithHF(listAdapter);
        collection_rv.setAdapter(wrapperAdapter);

        // Pull-to-refresh is disabled here, so the listener below runs only once refresh is
        // enabled; it resets pageNum and hasMoreData and reloads from the database.
        refresh_layout.setRefreshEnable(false);
        refresh_layout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                pageNum = 0;
                hasMoreData = false;
                loadProducts();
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

                // The cast needs a LinearLayoutManager or a subclass. findFirstVisibleItemPosition
                // returns RecyclerView.NO_POSITION (-1) when nothing is laid out.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    listFirstPos = manager.findFirstVisibleItemPosition();
                }
            }
        });
    }


    private void initPicView() {
        // Same setup as the list view, but with a two-column grid layout.
        recycler_view_pic.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 2));
        picAdapter = new ProductAdapter(context);
        wrapperAdapter = new RecyclerAdapterWithHF(picAdapter);
        recycler_view_pic.setAdapter(wrapperAdapter);

        refresh_layout_pic.setRefreshEnable(false);
        refresh_layout_pic.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                pageNum = 0;
                hasMoreData = false;
                loadProducts();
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
                // The grid's first visible position counts items, not rows: with two columns, the
                // left cell of the fourth row is item 6.
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    picFirstPos = manager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Reads Product rows whose system_id and user_id match the saved shop system id and user id,
     * sorted by insert_time descending, and rebuilds products from them. The method is
     * synchronized on the activity instance.
     */
    private synchronized void loadProducts() {
        showLoading();
        List<Product> list = LitePal.where("system_id = ? and user_id = ? ", AppPreferences.getShopSysId(), AppPreferences.getUserId()).order("insert_time desc").find(Product.class);
        // A null result shows the no_record toast and empties both adapters. An empty non-null
        // result takes the normal path and shows no_data instead. In both cases the loading
        // indicator is dismissed.
        if (list == null) {
            dismissLoading();
            ToastUtils.showToast(LangUtils.getLangByKey("no_record"));
            products.clear();
            if (picAdapter != null) {
                picAdapter.setProducts(products);
            }
            if (listAdapter != null) {
                listAdapter.setProducts(products);
            }
            return;
        }
        products.clear();
        // Only the list view is reset to the top; the grid keeps its position until switchMode
        // scrolls it.
        collection_rv.scrollToPosition(0);
        for (Product product : list) {
            // Rows store product_id as a string; NumberUtils.parseIntOrZero turns it into the int
            // used as the product's id.
            product.setId(NumberUtils.parseIntOrZero(product.getProduct_id()));
            String picsStr = product.getPics_str();
            // Pictures are stored as a JSON string and parsed into Pics objects; an empty string
            // leaves the loaded pics untouched.
            if (!StringUtils.isEmpty(picsStr)) {
                List<Pics> pics = JsonParser.parserJsonList(picsStr, Pics.class);
                product.setPics(pics);
            }
        }
        products.addAll(list);
        showProducts(products);
        if (products.isEmpty()) {
            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
        }
        dismissLoading();
    }

    /**
     * Pushes the list into both adapters, then reapplies the current mode with init true. That
     * makes the visibility and icon match isPicMode without scrolling either view.
     */
    private void showProducts(List<Product> list) {
        if (picAdapter != null) {
            picAdapter.setProducts(list);
        }
        if (listAdapter != null) {
            listAdapter.setProducts(list);
        }
        // switchMode toggles the mode, so invert first to keep the current one
        isPicMode = !isPicMode;
        switchMode(true);
    }
}
