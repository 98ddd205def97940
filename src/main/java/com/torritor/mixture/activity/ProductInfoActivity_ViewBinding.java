/*
 * Binds the views of the product detail screen to fields of a ProductInfoActivity: an image pager
 * with dot indicators, price and collection rows, a recommendation list and a pop-up selection
 * panel. It also sends the clicks of six views to the activity's methods. The constructor resolves
 * every view from the source hierarchy in one pass, and holds the clickable ones privately so
 * unbind can detach their listeners. The transparent area above the pop-up and the pop-up's close
 * icon both call clostPop. back_btn, pop_info_layout and shop_cart_btn get listeners but no
 * activity field. unbind nulls each field it set, clears the six listeners, and throws if it is
 * called twice.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.DiscolorScrollView;
import com.torritor.mixture.view.HackyViewPager;

public class ProductInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind treats a null here as proof that the
     * bindings were already cleared.
     */
    private ProductInfoActivity target;
    /**
     * The six clickable views are held here so unbind can remove their listeners; the last three
     * exist only here, because the activity has no fields for them.
     */
    private View pop_top_transparent_layout;
    private View pop_product_close_iv;
    private View pop_OK_btn;
    private View back_btn;
    private View pop_info_layout;
    private View shop_cart_btn;

    /**
     * Must run on the UI thread against an already inflated source. Every lookup is required, so
     * the constructor throws with the field name in the message if an id is missing, or if a view
     * is not of the class asked for (for example, a pics_viewpager that is not a HackyViewPager).
     * Fields assigned before the failing lookup stay set, and no listener after that point is
     * attached.
     */
    @UiThread
    public ProductInfoActivity_ViewBinding(ProductInfoActivity target, View source) {
        this.target = target;

        target.viewpager_layout = Utils.findRequiredViewAsType(source, R.id.viewpager_layout, "field 'viewpager_layout'", RelativeLayout.class);
        target.pics_viewpager = Utils.findRequiredViewAsType(source, R.id.pics_viewpager, "field 'pics_viewpager'", HackyViewPager.class);
        target.product_pic_pager = Utils.findRequiredViewAsType(source, R.id.product_pic_pager, "field 'product_pic_pager'", ViewPager.class);
        target.height_iv = Utils.findRequiredViewAsType(source, R.id.height_iv, "field 'height_iv'", ImageView.class);
        target.dots_layout = Utils.findRequiredViewAsType(source, R.id.dots_layout, "field 'dots_layout'", LinearLayout.class);
        target.dots_layout2 = Utils.findRequiredViewAsType(source, R.id.dots_layout2, "field 'dots_layout2'", LinearLayout.class);
        // dot and dot2 are looked up without a class, so any widget type in the layout is accepted
        // for them.
        target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
        target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
        target.product_name_title = Utils.findRequiredViewAsType(source, R.id.product_name_title, "field 'product_name_title'", TextView.class);
        target.product_price_tv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'product_price_tv'", TextView.class);
        target.real_price_tv = Utils.findRequiredViewAsType(source, R.id.real_price_tv, "field 'real_price_tv'", TextView.class);
        target.promotion_tv = Utils.findRequiredViewAsType(source, R.id.promotion_tv, "field 'promotion_tv'", TextView.class);
        target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
        target.collection_layout = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'collection_layout'", LinearLayout.class);
        target.collection_iv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
        target.collection_tv = Utils.findRequiredViewAsType(source, R.id.collection_tv, "field 'collection_tv'", TextView.class);
        target.add_order_btn = Utils.findRequiredViewAsType(source, R.id.add_order_btn, "field 'add_order_btn'", Button.class);
        target.end_order_btn = Utils.findRequiredViewAsType(source, R.id.end_order_btn, "field 'end_order_btn'", Button.class);
        target.product_info_layout = Utils.findRequiredViewAsType(source, R.id.product_info_layout, "field 'product_info_layout'", LinearLayout.class);
        target.ll_recommend_match = Utils.findRequiredViewAsType(source, R.id.ll_recommend_match, "field 'll_recommend_match'", LinearLayout.class);
        target.tv_recommend_match = Utils.findRequiredViewAsType(source, R.id.tv_recommend_match, "field 'tv_recommend_match'", TextView.class);
        target.rv_recommend_match = Utils.findRequiredViewAsType(source, R.id.rv_recommend_match, "field 'rv_recommend_match'", RecyclerView.class);
        target.mProductInfoView = Utils.findRequiredView(source, R.id.product_info_view, "field 'mProductInfoView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        // The checked cast accepts a DiscolorScrollView or any subclass of it; any other scroll
        // view in the layout makes the lookup throw.
        target.mProductInfoSv = Utils.findRequiredViewAsType(source, R.id.product_info_sv, "field 'mProductInfoSv'", DiscolorScrollView.class);
        target.mProductHeadBg = Utils.findRequiredViewAsType(source, R.id.product_head_bg, "field 'mProductHeadBg'", RelativeLayout.class);
        target.mProdDetailsTv = Utils.findRequiredViewAsType(source, R.id.prod_details_tv, "field 'mProdDetailsTv'", TextView.class);
        target.in_end_tv = Utils.findRequiredViewAsType(source, R.id.in_end_tv, "field 'in_end_tv'", TextView.class);
        target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", LinearLayout.class);
        target.pop_layout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'pop_layout'", RelativeLayout.class);
        // The transparent layer above the pop-up is both a field and a click target, and its
        // description names clostPop as well, so a missing id reports both uses.
        View pop_top_transparent_layout = Utils.findRequiredView(source, R.id.pop_top_transparent_layout, "field 'pop_top_transparent_layout' and method 'clostPop'");
        target.pop_top_transparent_layout = Utils.castView(pop_top_transparent_layout, R.id.pop_top_transparent_layout, "field 'pop_top_transparent_layout'", RelativeLayout.class);
        this.pop_top_transparent_layout = pop_top_transparent_layout;
        // ButterKnife's debouncing listener drops taps that arrive before it re-enables itself, so
        // a quick double tap calls clostPop only once.
        pop_top_transparent_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clostPop();
            }
        });
        target.pop_tab_layout = Utils.findRequiredViewAsType(source, R.id.pop_tab_layout, "field 'pop_tab_layout'", TabLayout.class);
        target.pop_viewpager = Utils.findRequiredViewAsType(source, R.id.pop_viewpager, "field 'pop_viewpager'", ViewPager.class);
        target.pop_product_name_title = Utils.findRequiredViewAsType(source, R.id.pop_product_name_title, "field 'pop_product_name_title'", TextView.class);
        target.pop_product_price_tv = Utils.findRequiredViewAsType(source, R.id.pop_product_price_tv, "field 'pop_product_price_tv'", TextView.class);
        target.pop_real_price_tv = Utils.findRequiredViewAsType(source, R.id.pop_real_price_tv, "field 'pop_real_price_tv'", TextView.class);
        target.pop_promotion_tv = Utils.findRequiredViewAsType(source, R.id.pop_promotion_tv, "field 'pop_promotion_tv'", TextView.class);
        target.pop_new_tv = Utils.findRequiredViewAsType(source, R.id.pop_new_tv, "field 'pop_new_tv'", TextView.class);
        target.pop_product_pic_iv = Utils.findRequiredViewAsType(source, R.id.pop_product_pic_iv, "field 'pop_product_pic_iv'", ImageView.class);
        // The close icon is wired to the same clostPop method as the transparent layer, so
        // changing that method changes what both taps do.
        View pop_product_close_iv = Utils.findRequiredView(source, R.id.pop_product_close_iv, "field 'pop_product_close_iv' and method 'clostPop'");
        target.pop_product_close_iv = Utils.castView(pop_product_close_iv, R.id.pop_product_close_iv, "field 'pop_product_close_iv'", ImageView.class);
        this.pop_product_close_iv = pop_product_close_iv;
        pop_product_close_iv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clostPop();
            }
        });
        // pop_OK_btn is both exposed as a field and wired to confirm, so the activity can restyle
        // or disable the button through the field while the listener stays attached.
        View pop_OK_btn = Utils.findRequiredView(source, R.id.pop_OK_btn, "field 'pop_OK_btn' and method 'confirm'");
        target.pop_OK_btn = Utils.castView(pop_OK_btn, R.id.pop_OK_btn, "field 'pop_OK_btn'", Button.class);
        this.pop_OK_btn = pop_OK_btn;
        pop_OK_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.confirm();
            }
        });
        target.pop_count_box_tv = Utils.findRequiredViewAsType(source, R.id.pop_count_box_tv, "field 'pop_count_box_tv'", TextView.class);
        target.pop_count_num_tv = Utils.findRequiredViewAsType(source, R.id.pop_count_num_tv, "field 'pop_count_num_tv'", TextView.class);
        target.pop_count_price_tv = Utils.findRequiredViewAsType(source, R.id.pop_count_price_tv, "field 'pop_count_price_tv'", TextView.class);
        target.mAllCartonsTv = Utils.findRequiredViewAsType(source, R.id.all_cartons_tv, "field 'mAllCartonsTv'", TextView.class);
        target.mAllQuantityTv = Utils.findRequiredViewAsType(source, R.id.all_quantity_tv, "field 'mAllQuantityTv'", TextView.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
        target.pop_count_box_layout = Utils.findRequiredViewAsType(source, R.id.pop_count_box_layout, "field 'pop_count_box_layout'", LinearLayout.class);
        // back_btn, pop_info_layout and shop_cart_btn are bound for clicks only; their
        // descriptions name just the method, and no activity field receives them.
        View back_btn = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        this.back_btn = back_btn;
        back_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        // Taps on pop_info_layout are sent to clearClick; like the other listeners, this one is
        // kept so unbind can remove it.
        View pop_info_layout = Utils.findRequiredView(source, R.id.pop_info_layout, "method 'clearClick'");
        this.pop_info_layout = pop_info_layout;
        pop_info_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clearClick();
            }
        });
        View shop_cart_btn = Utils.findRequiredView(source, R.id.shop_cart_btn, "method 'shopCart'");
        this.shop_cart_btn = shop_cart_btn;
        shop_cart_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.shopCart();
            }
        });
    }

    /**
     * Reads target into a local and clears the member first, so a repeated call throws
     * IllegalStateException before any field is touched.
     */
    @CallSuper
    @Override
    public void unbind() {
        ProductInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is nulled here, so the activity keeps no view
        // references after unbind; a newly bound field needs a matching line in this list.
        target.viewpager_layout = null;
        target.pics_viewpager = null;
        target.product_pic_pager = null;
        target.height_iv = null;
        target.dots_layout = null;
        target.dots_layout2 = null;
        target.dot = null;
        target.dot2 = null;
        target.product_name_title = null;
        target.product_price_tv = null;
        target.real_price_tv = null;
        target.promotion_tv = null;
        target.new_tv = null;
        target.collection_layout = null;
        target.collection_iv = null;
        target.collection_tv = null;
        target.add_order_btn = null;
        target.end_order_btn = null;
        target.product_info_layout = null;
        target.ll_recommend_match = null;
        target.tv_recommend_match = null;
        target.rv_recommend_match = null;
        target.mProductInfoView = null;
        target.mTopLayout = null;
        target.mProductInfoSv = null;
        target.mProductHeadBg = null;
        target.mProdDetailsTv = null;
        target.in_end_tv = null;
        target.ll_end = null;
        target.pop_layout = null;
        target.pop_top_transparent_layout = null;
        target.pop_tab_layout = null;
        target.pop_viewpager = null;
        target.pop_product_name_title = null;
        target.pop_product_price_tv = null;
        target.pop_real_price_tv = null;
        target.pop_promotion_tv = null;
        target.pop_new_tv = null;
        target.pop_product_pic_iv = null;
        target.pop_product_close_iv = null;
        target.pop_OK_btn = null;
        target.pop_count_box_tv = null;
        target.pop_count_num_tv = null;
        target.pop_count_price_tv = null;
        target.mAllCartonsTv = null;
        target.mAllQuantityTv = null;
        target.mTotalTv = null;
        target.pop_count_box_layout = null;

        // Removing the listeners releases the anonymous listener objects that capture target; the
        // order of these pairs does not matter, because each one touches only its own view.
        this.pop_top_transparent_layout.setOnClickListener(null);
        this.pop_top_transparent_layout = null;
        this.pop_product_close_iv.setOnClickListener(null);
        this.pop_product_close_iv = null;
        this.pop_OK_btn.setOnClickListener(null);
        this.pop_OK_btn = null;
        this.back_btn.setOnClickListener(null);
        this.back_btn = null;
        this.pop_info_layout.setOnClickListener(null);
        this.pop_info_layout = null;
        this.shop_cart_btn.setOnClickListener(null);
        this.shop_cart_btn = null;
    }
}
