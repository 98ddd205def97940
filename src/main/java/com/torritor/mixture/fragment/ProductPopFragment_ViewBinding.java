/*
 * Binds the views of a ProductPopFragment's product pop-up layout into the fragment's fields and
 * sends taps on six of them to fragment methods, then undoes all of it on unbind. The constructor
 * looks up each view by resource id inside the given source view, casts it to the field's type and
 * stores it on the target. It also keeps the six clickable views in its own fields so unbind can
 * detach their listeners. unbind works once per binding: it clears the stored target first, so a
 * second call throws.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductPopFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private ProductPopFragment target;

    /**
     * These six fields hold only the views that received click listeners, kept so unbind can
     * remove those listeners; views bound without a listener need no such reference.
     */
    private View blankAreaView;
    private View popUpWindowsView;
    private View picView;
    private View closeView;
    private View seeDetailsView;
    private View addShopCartView;

    /**
     * Must run on the UI thread; source is the root view under which every id is searched, and a
     * missing id or a view of the wrong type makes the lookup throw with the quoted description,
     * leaving the binding unfinished.
     */
    @UiThread
    public ProductPopFragment_ViewBinding(final ProductPopFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the target field, remembered
        // locally, then given its listener.
        View view;
        // Both this blank area and the close icon below call closePopUpWindow, so either tap
        // dismisses the pop-up through the same method.
        view = Utils.findRequiredView(source, R.id.rl_product_info_puw_blank_area, "field 'rl_puw_blank_area' and method 'closePopUpWindow'");
        target.rl_puw_blank_area = Utils.castView(view, R.id.rl_product_info_puw_blank_area, "field 'rl_puw_blank_area'", RelativeLayout.class);
        blankAreaView = view;
        // The debouncing listener collapses rapid repeated taps into one call; the anonymous class
        // captures the final target, so the view keeps a reference to the fragment until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closePopUpWindow();
            }
        });
        // The pop-up panel gets its own handler, clearClick, separate from the blank area's close
        // action.
        view = Utils.findRequiredView(source, R.id.rl_product_info_puw, "field 'rl_pop_up_windows' and method 'clearClick'");
        target.rl_pop_up_windows = Utils.castView(view, R.id.rl_product_info_puw, "field 'rl_pop_up_windows'", RelativeLayout.class);
        popUpWindowsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearClick();
            }
        });
        // findRequiredViewAsType looks up and casts in one step for views with no click handler,
        // so nothing is kept in this object for them.
        target.rl_puw_info = Utils.findRequiredViewAsType(source, R.id.rl_product_info_puw_info, "field 'rl_puw_info'", RelativeLayout.class);
        target.tv_puw_name = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_name, "field 'tv_puw_name'", TextView.class);
        // Tapping the product picture calls zoomPic on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_product_info_puw_pic, "field 'iv_puw_pic' and method 'zoomPic'");
        target.iv_puw_pic = Utils.castView(view, R.id.iv_product_info_puw_pic, "field 'iv_puw_pic'", ImageView.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zoomPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_product_info_puw_close, "field 'iv_puw_close' and method 'closePopUpWindow'");
        target.iv_puw_close = Utils.castView(view, R.id.iv_product_info_puw_close, "field 'iv_puw_close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closePopUpWindow();
            }
        });
        target.tv_puw_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_sale_price, "field 'tv_puw_sale_price'", TextView.class);
        target.tv_puw_real_price = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_real_price, "field 'tv_puw_real_price'", TextView.class);
        target.tv_puw_promotion = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_promotion, "field 'tv_puw_promotion'", TextView.class);
        target.tv_puw_label = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_label, "field 'tv_puw_label'", TextView.class);
        target.tv_puw_stock = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_stock, "field 'tv_puw_stock'", TextView.class);
        target.tv_puw_type = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_type, "field 'tv_puw_type'", TextView.class);
        target.rv_puw_color = Utils.findRequiredViewAsType(source, R.id.rv_product_info_puw_color, "field 'rv_puw_color'", RecyclerView.class);
        target.ll_puw_total = Utils.findRequiredViewAsType(source, R.id.ll_product_info_puw_total, "field 'll_puw_total'", LinearLayout.class);
        target.tv_puw_total_num_tag = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_num_tag, "field 'tv_puw_total_num_tag'", TextView.class);
        target.tv_puw_total_num = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_num, "field 'tv_puw_total_num'", TextView.class);
        target.tv_puw_total_money_tag = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_money_tag, "field 'tv_puw_total_money_tag'", TextView.class);
        target.tv_puw_total_money = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_money, "field 'tv_puw_total_money'", TextView.class);
        target.ll_puw_play = Utils.findRequiredViewAsType(source, R.id.ll_product_info_puw_play, "field 'll_puw_play'", LinearLayout.class);
        // The see-details and add-to-cart texts act as buttons, calling seeDetails and addShopCart
        // respectively.
        view = Utils.findRequiredView(source, R.id.tv_product_info_puw_see_details, "field 'tv_puw_see_details' and method 'seeDetails'");
        target.tv_puw_see_details = Utils.castView(view, R.id.tv_product_info_puw_see_details, "field 'tv_puw_see_details'", TextView.class);
        seeDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_info_puw_add_shop_cart, "field 'tv_puw_add_shop_cart' and method 'addShopCart'");
        target.tv_puw_add_shop_cart = Utils.castView(view, R.id.tv_product_info_puw_add_shop_cart, "field 'tv_puw_add_shop_cart'", TextView.class);
        addShopCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addShopCart();
            }
        });
        // The sticky color row uses ids from a different naming group than the pop-up views, yet
        // is looked up in the same source view, so the layout passed as source must contain these
        // ids as well.
        target.rl_sticky_color = Utils.findRequiredViewAsType(source, R.id.rl_info_product_color, "field 'rl_sticky_color'", RelativeLayout.class);
        target.tv_sticky_color_name = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_name, "field 'tv_sticky_color_name'", TextView.class);
        target.tv_sticky_color_ditto = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_ditto, "field 'tv_sticky_color_ditto'", TextView.class);
        target.ll_sticky_color_select_num = Utils.findRequiredViewAsType(source, R.id.ll_info_product_color_select_num, "field 'll_sticky_color_select_num'", LinearLayout.class);
        target.tv_sticky_color_select_sub = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_sub, "field 'tv_sticky_color_select_sub'", TextView.class);
        target.tv_sticky_color_select_num = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_num, "field 'tv_sticky_color_select_num'", TextView.class);
        target.tv_sticky_color_select_add = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_add, "field 'tv_sticky_color_select_add'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version, since it alone clears the fields and
     * listeners listed here.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductPopFragment target = this.target;
        // target is read into a local and then cleared before any other work, so a second call
        // finds null here and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is set back to null so the fragment stops holding
        // views after unbind; a field added to the constructor also needs a line here.
        target.rl_puw_blank_area = null;
        target.rl_pop_up_windows = null;
        target.rl_puw_info = null;
        target.tv_puw_name = null;
        target.iv_puw_pic = null;
        target.iv_puw_close = null;
        target.tv_puw_sale_price = null;
        target.tv_puw_real_price = null;
        target.tv_puw_promotion = null;
        target.tv_puw_label = null;
        target.tv_puw_stock = null;
        target.tv_puw_type = null;
        target.rv_puw_color = null;
        target.ll_puw_total = null;
        target.tv_puw_total_num_tag = null;
        target.tv_puw_total_num = null;
        target.tv_puw_total_money_tag = null;
        target.tv_puw_total_money = null;
        target.ll_puw_play = null;
        target.tv_puw_see_details = null;
        target.tv_puw_add_shop_cart = null;
        target.rl_sticky_color = null;
        target.tv_sticky_color_name = null;
        target.tv_sticky_color_ditto = null;
        target.ll_sticky_color_select_num = null;
        target.tv_sticky_color_select_sub = null;
        target.tv_sticky_color_select_num = null;
        target.tv_sticky_color_select_add = null;

        // Each of the six views is non-null here because the constructor either assigned it or
        // threw; removing the listener drops the view's reference to the fragment, and nulling the
        // field drops this object's reference to the view.
        blankAreaView.setOnClickListener(null);
        blankAreaView = null;
        popUpWindowsView.setOnClickListener(null);
        popUpWindowsView = null;
        picView.setOnClickListener(null);
        picView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        seeDetailsView.setOnClickListener(null);
        seeDetailsView = null;
        addShopCartView.setOnClickListener(null);
        addShopCartView = null;
    }
}
