/*
 * Looks up every view that InfoProductActivity needs from a root view, stores each one in the
 * activity's fields, and attaches click listeners that forward taps to the activity's back,
 * clearClick, btmAddShopCart, zoomPic, seeDetails, addShopCart and closePopUpWindow methods. The
 * constructor does all lookups and wiring in one pass and must run on the UI thread. unbind undoes
 * that work by nulling the same fields and detaching every listener it set. The two share state
 * through the target reference and the saved click views, so unbind can succeed at most once.
 */
package com.torritor.mixture.activity;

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
import com.torritor.mixture.view.HackyViewPager;

/**
 * Ties one activity instance to its views for as long as the binding lives; the caller holds it as
 * an Unbinder and calls unbind when the views should be released.
 */
public class InfoProductActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled by unbind; a null here is how a second unbind call is
	 * detected and rejected.
	 */
	private InfoProductActivity target;

	/**
	 * Each saved view below is one that received a click listener, kept so unbind can detach the
	 * listener without going through the activity's fields, which unbind has already nulled by
	 * then.
	 */
	private View viewTitleBack;

	private View viewBtm;

	private View viewBtmAddShopCart;

	private View viewPopUpWindows;

	private View viewPuwPic;

	private View viewPuwSeeDetails;

	private View viewPuwAddShopCart;

	/**
	 * The close area is bound only for its click and has no field on the activity, so this
	 * reference is the only way unbind can reach it.
	 */
	private View viewPuwTop;

	@UiThread
	public InfoProductActivity_ViewBinding(InfoProductActivity target, View source) {
		this.target = target;

		// Reused scratch variable: for each view that has both a field and a click handler, it
		// holds the looked-up view so the same instance is cast into the field and also gets the
		// listener.
		View view;
		// Each lookup throws IllegalStateException if the id is missing from the layout, and the
		// AsType variant also throws if the view is not of the given class; the quoted text names
		// the field in that error message.
		target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
		// No cast is done because the field is a plain View, so any view type under this id is
		// accepted.
		target.mHomeView = Utils.findRequiredView(source, R.id.home_view,"field 'mHomeView'");
		target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_info_product_title, "field 'll_title'", LinearLayout.class);
		target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_info_product_title_name, "field 'tv_title_name'", TextView.class);
		// The description names both the field and the handler, so a missing view reports which
		// binding failed.
		view = Utils.findRequiredView(source, R.id.iv_info_product_title_back, "field 'iv_title_back' and method 'back'");
		target.iv_title_back = Utils.castView(view, R.id.iv_info_product_title_back, "field 'iv_title_back'", ImageView.class);
		viewTitleBack = view;
		// The debouncing listener ignores taps that arrive before the main thread has finished
		// with the previous one, so a quick double tap calls back only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				// The anonymous listener captures the constructor's target parameter, not the
				// field, so it keeps calling this activity until unbind removes the listener.
				target.back();
			}
		});
		target.ll_pic_num = Utils.findRequiredViewAsType(source, R.id.ll_info_product_pic_num, "field 'll_pic_num'", LinearLayout.class);
		target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_info_product_pic_num, "field 'tv_pic_num'", TextView.class);
		target.tv_pic_total_num = Utils.findRequiredViewAsType(source, R.id.tv_info_product_pic_total_num, "field 'tv_pic_total_num'", TextView.class);
		// The pager is cast to the app's HackyViewPager class, so a layout that puts a different
		// pager type under this id fails at bind time.
		target.vp_pic = Utils.findRequiredViewAsType(source, R.id.vp_info_product_pic, "field 'vp_pic'", HackyViewPager.class);
		// The bottom bar and the pop-up container below both call clearClick(). A change to
		// that method affects taps on either one.
		view = Utils.findRequiredView(source, R.id.ll_info_product_btm, "field 'll_btm' and method 'clearClick'");
		target.ll_btm = Utils.castView(view, R.id.ll_info_product_btm, "field 'll_btm'", LinearLayout.class);
		viewBtm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.clearClick();
			}
		});
		target.tv_btm_product_name = Utils.findRequiredViewAsType(source, R.id.tv_info_product_btm_product_name, "field 'tv_btm_product_name'", TextView.class);
		target.tv_btm_product_type = Utils.findRequiredViewAsType(source, R.id.tv_info_product_btm_product_type, "field 'tv_btm_product_type'", TextView.class);
		target.tv_btm_product_price = Utils.findRequiredViewAsType(source, R.id.tv_info_product_btm_product_price, "field 'tv_btm_product_price'", TextView.class);
		target.tv_btm_product_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_info_product_btm_product_sale_price, "field 'tv_btm_product_sale_price'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_info_product_btm_add_shop_cart, "field 'll_btm_add_shop_cart' and method 'btmAddShopCart'");
		target.ll_btm_add_shop_cart = Utils.castView(view, R.id.ll_info_product_btm_add_shop_cart, "field 'll_btm_add_shop_cart'", LinearLayout.class);
		viewBtmAddShopCart = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.btmAddShopCart();
			}
		});
		target.rl_puw_blank_area = Utils.findRequiredViewAsType(source, R.id.rl_product_info_puw_blank_area, "field 'rl_puw_blank_area'", RelativeLayout.class);
		// Same handler as the bottom bar; taps on this container that no child handles end up in
		// clearClick.
		view = Utils.findRequiredView(source, R.id.rl_product_info_puw, "field 'rl_pop_up_windows' and method 'clearClick'");
		target.rl_pop_up_windows = Utils.castView(view, R.id.rl_product_info_puw, "field 'rl_pop_up_windows'", RelativeLayout.class);
		viewPopUpWindows = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.clearClick();
			}
		});
		target.ll_puw_info = Utils.findRequiredViewAsType(source, R.id.ll_product_info_puw_info, "field 'll_puw_info'", LinearLayout.class);
		target.tv_puw_name = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_name, "field 'tv_puw_name'", TextView.class);
		// The pop-up picture is both a field the activity fills and a tap target for zoomPic.
		view = Utils.findRequiredView(source, R.id.iv_product_info_puw_pic, "field 'iv_puw_pic' and method 'zoomPic'");
		target.iv_puw_pic = Utils.castView(view, R.id.iv_product_info_puw_pic, "field 'iv_puw_pic'", ImageView.class);
		viewPuwPic = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.zoomPic();
			}
		});
		target.tv_puw_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_sale_price, "field 'tv_puw_sale_price'", TextView.class);
		target.tv_puw_real_price = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_real_price, "field 'tv_puw_real_price'", TextView.class);
		target.tv_puw_promotion = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_promotion, "field 'tv_puw_promotion'", TextView.class);
		target.tv_puw_label = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_label, "field 'tv_puw_label'", TextView.class);
		target.tv_puw_stock = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_stock, "field 'tv_puw_stock'", TextView.class);
		target.tv_puw_type = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_type, "field 'tv_puw_type'", TextView.class);
		// The color list is bound as a RecyclerView and gets no listener here.
		target.rv_puw_color = Utils.findRequiredViewAsType(source, R.id.rv_product_info_puw_color, "field 'rv_puw_color'", RecyclerView.class);
		target.ll_puw_total = Utils.findRequiredViewAsType(source, R.id.ll_product_info_puw_total, "field 'll_puw_total'", LinearLayout.class);
		target.tv_puw_total_num_tag = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_num_tag, "field 'tv_puw_total_num_tag'", TextView.class);
		target.tv_puw_total_num = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_num, "field 'tv_puw_total_num'", TextView.class);
		target.tv_puw_total_money_tag = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_money_tag, "field 'tv_puw_total_money_tag'", TextView.class);
		target.tv_puw_total_money = Utils.findRequiredViewAsType(source, R.id.tv_product_info_puw_total_money, "field 'tv_puw_total_money'", TextView.class);
		target.ll_puw_play = Utils.findRequiredViewAsType(source, R.id.ll_product_info_puw_play, "field 'll_puw_play'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_product_info_puw_see_details, "field 'tv_puw_see_details' and method 'seeDetails'");
		target.tv_puw_see_details = Utils.castView(view, R.id.tv_product_info_puw_see_details, "field 'tv_puw_see_details'", TextView.class);
		viewPuwSeeDetails = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.seeDetails();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_product_info_puw_add_shop_cart, "field 'tv_puw_add_shop_cart' and method 'addShopCart'");
		target.tv_puw_add_shop_cart = Utils.castView(view, R.id.tv_product_info_puw_add_shop_cart, "field 'tv_puw_add_shop_cart'", TextView.class);
		viewPuwAddShopCart = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.addShopCart();
			}
		});
		target.rl_sticky_color = Utils.findRequiredViewAsType(source, R.id.rl_info_product_color, "field 'rl_sticky_color'", RelativeLayout.class);
		target.tv_sticky_color_name = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_name, "field 'tv_sticky_color_name'", TextView.class);
		target.tv_sticky_color_ditto = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_ditto, "field 'tv_sticky_color_ditto'", TextView.class);
		target.ll_sticky_color_select_num = Utils.findRequiredViewAsType(source, R.id.ll_info_product_color_select_num, "field 'll_sticky_color_select_num'", LinearLayout.class);
		target.tv_sticky_color_select_sub = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_sub, "field 'tv_sticky_color_select_sub'", TextView.class);
		target.tv_sticky_color_select_num = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_num, "field 'tv_sticky_color_select_num'", TextView.class);
		target.tv_sticky_color_select_add = Utils.findRequiredViewAsType(source, R.id.tv_info_product_color_select_add, "field 'tv_sticky_color_select_add'", TextView.class);
		// Bound only for its click, with no field on the activity, so the description mentions
		// just the method.
		view = Utils.findRequiredView(source, R.id.view_product_info_puw_top, "method 'closePopUpWindow'");
		viewPuwTop = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.closePopUpWindow();
			}
		});
	}

	/**
	 * Releases the views in three steps: reject a repeat call, null every field the constructor
	 * filled, then detach each listener and drop the saved view.
	 */
	@Override
	@CallSuper
	public void unbind() {
		InfoProductActivity target = this.target;
		// A second call throws here instead of going on to the saved views below, which the first
		// call already nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the field first makes any later call hit the check above.
		this.target = null;

		// After this the activity must not touch these fields; any use of them afterwards gets a
		// NullPointerException.
		target.mTopLayout = null;
		target.mHomeView = null;
		target.ll_title = null;
		target.tv_title_name = null;
		target.iv_title_back = null;
		target.ll_pic_num = null;
		target.tv_pic_num = null;
		target.tv_pic_total_num = null;
		target.vp_pic = null;
		target.ll_btm = null;
		target.tv_btm_product_name = null;
		target.tv_btm_product_type = null;
		target.tv_btm_product_price = null;
		target.tv_btm_product_sale_price = null;
		target.ll_btm_add_shop_cart = null;
		target.rl_puw_blank_area = null;
		target.rl_pop_up_windows = null;
		target.ll_puw_info = null;
		target.tv_puw_name = null;
		target.iv_puw_pic = null;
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

		// Removing each listener breaks the path from the view back to the activity that the
		// listener's captured target created.
		viewTitleBack.setOnClickListener(null);
		viewTitleBack = null;
		viewBtm.setOnClickListener(null);
		viewBtm = null;
		viewBtmAddShopCart.setOnClickListener(null);
		viewBtmAddShopCart = null;
		viewPopUpWindows.setOnClickListener(null);
		viewPopUpWindows = null;
		viewPuwPic.setOnClickListener(null);
		viewPuwPic = null;
		viewPuwSeeDetails.setOnClickListener(null);
		viewPuwSeeDetails = null;
		viewPuwAddShopCart.setOnClickListener(null);
		viewPuwAddShopCart = null;
		viewPuwTop.setOnClickListener(null);
		viewPuwTop = null;
	}
}
