/*
 * Connects HomeFragment to its inflated layout for Butter Knife. The constructor looks up each
 * bound view, stores it in the fragment's fields, and wires each clickable view to the matching
 * fragment method through a debouncing listener. unbind reverses this: it nulls the fragment's
 * view fields and detaches the listeners, and it may run only once. The fragment's bound fields
 * are usable only between the constructor and unbind.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private HomeFragment target;

    /**
     * Only views that received a click listener are kept, so unbind can detach them; views bound
     * only as fields need no entry.
     */
    private View viewBackBtn;

    private View viewShopLogo;

    private View viewSortBtn;

    private View viewInstagramBtn;

    private View viewSearchBtn;

    private View viewNewIv;

    private View viewHotIv;

    private View viewPromotionIv;

    private View viewCollectionIv;

    private View viewPresellIv;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with an exception whose message
        // contains the quoted description.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // The logo view is both a field and a click target, so it is looked up once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.shop_logo_iv, "field 'shop_logo_iv' and method 'logoClick'");
        target.shop_logo_iv = Utils.castView(view, R.id.shop_logo_iv, "field 'shop_logo_iv'", ImageView.class);
        viewShopLogo = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap on the logo sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logoClick();
            }
        });
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refresh_layout_pic = Utils.findRequiredViewAsType(source, R.id.refresh_layout_pic, "field 'refresh_layout_pic'", RefreshLayout.class);
        target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mHomeView = Utils.findRequiredView(source, R.id.home_view, "field 'mHomeView'");
        target.mNewTv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'mNewTv'", TextView.class);
        target.mHotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'mHotTv'", TextView.class);
        target.mPromotionTv = Utils.findRequiredViewAsType(source, R.id.promotion_tv, "field 'mPromotionTv'", TextView.class);
        target.mCollectionTv = Utils.findRequiredViewAsType(source, R.id.collection_tv, "field 'mCollectionTv'", TextView.class);
        target.mPresellTv = Utils.findRequiredViewAsType(source, R.id.presell_tv, "field 'mPresellTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sort_btn, "field 'sort_btn' and method 'changeListType'");
        target.sort_btn = Utils.castView(view, R.id.sort_btn, "field 'sort_btn'", ImageButton.class);
        viewSortBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeListType();
            }
        });
        // back_btn, instagram_btn and search_btn only carry click handlers, so no fragment field
        // is assigned for them.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.instagram_btn, "method 'instagram'");
        viewInstagramBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.instagram();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'search'");
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        // All five tab icons route to listClick; castParam passes the clicked view on as an
        // ImageView, and listClick tells the tabs apart by id.
        view = Utils.findRequiredView(source, R.id.new_iv, "method 'listClick'");
        viewNewIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.listClick(Utils.castParam(view, "doClick", 0, "listClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.hot_iv, "method 'listClick'");
        viewHotIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.listClick(Utils.castParam(view, "doClick", 0, "listClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.promotion_iv, "method 'listClick'");
        viewPromotionIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.listClick(Utils.castParam(view, "doClick", 0, "listClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_iv, "method 'listClick'");
        viewCollectionIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.listClick(Utils.castParam(view, "doClick", 0, "listClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.presell_iv, "method 'listClick'");
        viewPresellIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.listClick(Utils.castParam(view, "doClick", 0, "listClick", 0, ImageView.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws IllegalStateException because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which is why loadProducts' callbacks
        // check refresh_layout and refresh_layout_pic before using them.
        target.title_tv = null;
        target.shop_logo_iv = null;
        target.refresh_layout = null;
        target.recycler_view = null;
        target.refresh_layout_pic = null;
        target.recycler_view_pic = null;
        target.mTopLayout = null;
        target.mHomeView = null;
        target.mNewTv = null;
        target.mHotTv = null;
        target.mPromotionTv = null;
        target.mCollectionTv = null;
        target.mPresellTv = null;
        target.sort_btn = null;

        // Each listener refers to target, so detaching them stops the views from keeping the
        // fragment reachable.
        viewShopLogo.setOnClickListener(null);
        viewShopLogo = null;
        viewSortBtn.setOnClickListener(null);
        viewSortBtn = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewInstagramBtn.setOnClickListener(null);
        viewInstagramBtn = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
        viewNewIv.setOnClickListener(null);
        viewNewIv = null;
        viewHotIv.setOnClickListener(null);
        viewHotIv = null;
        viewPromotionIv.setOnClickListener(null);
        viewPromotionIv = null;
        viewCollectionIv.setOnClickListener(null);
        viewCollectionIv = null;
        viewPresellIv.setOnClickListener(null);
        viewPresellIv = null;
    }
}
