/*
 * Connects OrderSubmitActivity to its layout. The constructor looks up each required view under
 * source and stores it in the activity's field. For the clickable views it installs a debouncing
 * listener that forwards to an activity method: selectAddress, submitClick, selectTM, selectPM or
 * back. Those clickable views are also kept in this object's own fields so unbind can detach their
 * listeners later. The constructor runs once on the UI thread against an inflated layout, and
 * unbind may run only once afterward, because a second call throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value marks the bindings
     * as already released.
     */
    private OrderSubmitActivity target;

    /**
     * Each of these View fields keeps one clickable view so unbind can remove its listener,
     * because the activity's own fields are nulled separately. The back button has no activity
     * field, so backBtnView is the only reference to it kept here.
     */
    private View addressAddLayoutView;

    private View addressInfoView;

    private View orderSubmitBtnView;

    private View tmCountryView;

    private View tmOwnCourierView;

    private View pmBankTransferView;

    private View pmCreditCardView;

    private View pmContrassegnoView;

    private View backBtnView;

    /**
     * Every lookup goes through findRequiredView, which throws IllegalStateException, quoting its
     * description string, when the id is absent under source. A layout lacking any of these ids
     * therefore fails here rather than leaving a null field behind. castView also fails when the
     * found view is not of the stated class.
     */
    @UiThread
    public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target, View source) {
        this.target = target;

        View view;
        // address_add_layout and address_info_tv both call selectAddress, so tapping either the
        // add area or the shown address text reaches the same activity method.
        view = Utils.findRequiredView(source, R.id.address_add_layout, "field 'address_add_layout' and method 'selectAddress'");
        target.address_add_layout = Utils.castView(view, R.id.address_add_layout, "field 'address_add_layout'", LinearLayout.class);
        addressAddLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished being handled, so a fast double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.address_info_tv, "field 'address_info_tv' and method 'selectAddress'");
        target.address_info_tv = Utils.castView(view, R.id.address_info_tv, "field 'address_info_tv'", TextView.class);
        addressInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress();
            }
        });
        // These fields get no listener; findRequiredViewAsType finds and casts in one step, with
        // the same failure on a missing id or wrong type.
        target.comments_et = Utils.findRequiredViewAsType(source, R.id.comments_et, "field 'comments_et'", EditText.class);
        target.product_recyclerview = Utils.findRequiredViewAsType(source, R.id.product_recyclerview, "field 'product_recyclerview'", RecyclerView.class);
        target.order_division_iv = Utils.findRequiredViewAsType(source, R.id.order_division_iv, "field 'order_division_iv'", ImageView.class);
        target.count_box_layout = Utils.findRequiredViewAsType(source, R.id.count_box_layout, "field 'count_box_layout'", LinearLayout.class);
        target.count_box_tv = Utils.findRequiredViewAsType(source, R.id.count_box_tv, "field 'count_box_tv'", TextView.class);
        target.count_price_tv = Utils.findRequiredViewAsType(source, R.id.count_price_tv, "field 'count_price_tv'", TextView.class);
        target.count_num_tv = Utils.findRequiredViewAsType(source, R.id.count_num_tv, "field 'count_num_tv'", TextView.class);
        target.mOrderSubmitView = Utils.findRequiredView(source, R.id.order_submit_view, "field 'mOrderSubmitView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // The submit button runs submitClick, which checks the order before it is submitted.
        view = Utils.findRequiredView(source, R.id.order_submit_btn, "field 'order_submit_btn' and method 'submitClick'");
        target.order_submit_btn = Utils.castView(view, R.id.order_submit_btn, "field 'order_submit_btn'", Button.class);
        orderSubmitBtnView = view;
        // The debouncing here means a quick double tap on the submit button reaches submitClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
        target.all_cartons_tv = Utils.findRequiredViewAsType(source, R.id.all_cartons_tv, "field 'all_cartons_tv'", TextView.class);
        target.all_quantity_tv = Utils.findRequiredViewAsType(source, R.id.all_quantity_tv, "field 'all_quantity_tv'", TextView.class);
        target.pls_add_addr_tv = Utils.findRequiredViewAsType(source, R.id.pls_add_addr_tv, "field 'pls_add_addr_tv'", TextView.class);
        // Both ll_tm rows call selectTM and pass the clicked row p0, so the activity tells the
        // rows apart by that view. The icon and text children of each row are bound right after
        // it.
        view = Utils.findRequiredView(source, R.id.ll_tm_country, "field 'll_tm_country' and method 'selectTM'");
        target.ll_tm_country = Utils.castView(view, R.id.ll_tm_country, "field 'll_tm_country'", LinearLayout.class);
        tmCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTM(p0);
            }
        });
        target.iv_tm_country = Utils.findRequiredViewAsType(source, R.id.iv_tm_country, "field 'iv_tm_country'", ImageView.class);
        target.tv_tm_country = Utils.findRequiredViewAsType(source, R.id.tv_tm_country, "field 'tv_tm_country'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tm_own_courier, "field 'll_tm_own_courier' and method 'selectTM'");
        target.ll_tm_own_courier = Utils.castView(view, R.id.ll_tm_own_courier, "field 'll_tm_own_courier'", LinearLayout.class);
        tmOwnCourierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTM(p0);
            }
        });
        target.iv_tm_own_courier = Utils.findRequiredViewAsType(source, R.id.iv_tm_own_courier, "field 'iv_tm_own_courier'", ImageView.class);
        target.tv_tm_own_courier = Utils.findRequiredViewAsType(source, R.id.tv_tm_own_courier, "field 'tv_tm_own_courier'", TextView.class);
        target.et_tm_own_courier = Utils.findRequiredViewAsType(source, R.id.et_tm_own_courier, "field 'et_tm_own_courier'", EditText.class);
        // The three ll_pm rows all route to selectPM with the clicked view, in the same way the
        // ll_tm rows route to selectTM.
        view = Utils.findRequiredView(source, R.id.ll_pm_bank_transfer, "field 'll_pm_bank_transfer' and method 'selectPM'");
        target.ll_pm_bank_transfer = Utils.castView(view, R.id.ll_pm_bank_transfer, "field 'll_pm_bank_transfer'", LinearLayout.class);
        pmBankTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPM(p0);
            }
        });
        target.iv_pm_bank_transfer = Utils.findRequiredViewAsType(source, R.id.iv_pm_bank_transfer, "field 'iv_pm_bank_transfer'", ImageView.class);
        target.tv_pm_bank_transfer = Utils.findRequiredViewAsType(source, R.id.tv_pm_bank_transfer, "field 'tv_pm_bank_transfer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pm_credit_card, "field 'll_pm_credit_card' and method 'selectPM'");
        target.ll_pm_credit_card = Utils.castView(view, R.id.ll_pm_credit_card, "field 'll_pm_credit_card'", LinearLayout.class);
        pmCreditCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPM(p0);
            }
        });
        target.iv_pm_credit_card = Utils.findRequiredViewAsType(source, R.id.iv_pm_credit_card, "field 'iv_pm_credit_card'", ImageView.class);
        target.tv_pm_credit_card = Utils.findRequiredViewAsType(source, R.id.tv_pm_credit_card, "field 'tv_pm_credit_card'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pm_contrassegno, "field 'll_pm_contrassegno' and method 'selectPM'");
        target.ll_pm_contrassegno = Utils.castView(view, R.id.ll_pm_contrassegno, "field 'll_pm_contrassegno'", LinearLayout.class);
        pmContrassegnoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPM(p0);
            }
        });
        target.iv_pm_contrassegno = Utils.findRequiredViewAsType(source, R.id.iv_pm_contrassegno, "field 'iv_pm_contrassegno'", ImageView.class);
        target.tv_pm_contrassegno = Utils.findRequiredViewAsType(source, R.id.tv_pm_contrassegno, "field 'tv_pm_contrassegno'", TextView.class);
        // back_btn is bound only for its click: the description names just the method, and no
        // activity field receives the view.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Reads target and then clears it before doing anything else, so a repeat call fails the null
     * check and throws instead of nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderSubmitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field assigned in the constructor, so the activity no longer points
        // at views of the released layout. This list must match the constructor's assignments one
        // for one.
        target.address_add_layout = null;
        target.address_info_tv = null;
        target.comments_et = null;
        target.product_recyclerview = null;
        target.order_division_iv = null;
        target.count_box_layout = null;
        target.count_box_tv = null;
        target.count_price_tv = null;
        target.count_num_tv = null;
        target.mOrderSubmitView = null;
        target.mTopLayout = null;
        target.title_tv = null;
        target.order_submit_btn = null;
        target.total_tv = null;
        target.all_cartons_tv = null;
        target.all_quantity_tv = null;
        target.pls_add_addr_tv = null;
        target.ll_tm_country = null;
        target.iv_tm_country = null;
        target.tv_tm_country = null;
        target.ll_tm_own_courier = null;
        target.iv_tm_own_courier = null;
        target.tv_tm_own_courier = null;
        target.et_tm_own_courier = null;
        target.ll_pm_bank_transfer = null;
        target.iv_pm_bank_transfer = null;
        target.tv_pm_bank_transfer = null;
        target.ll_pm_credit_card = null;
        target.iv_pm_credit_card = null;
        target.tv_pm_credit_card = null;
        target.ll_pm_contrassegno = null;
        target.iv_pm_contrassegno = null;
        target.tv_pm_contrassegno = null;

        // Removes each listener before dropping the view reference. The anonymous listeners
        // captured target, so leaving them attached would keep forwarding clicks into the activity
        // if the views outlived this binding.
        addressAddLayoutView.setOnClickListener(null);
        addressAddLayoutView = null;
        addressInfoView.setOnClickListener(null);
        addressInfoView = null;
        orderSubmitBtnView.setOnClickListener(null);
        orderSubmitBtnView = null;
        tmCountryView.setOnClickListener(null);
        tmCountryView = null;
        tmOwnCourierView.setOnClickListener(null);
        tmOwnCourierView = null;
        pmBankTransferView.setOnClickListener(null);
        pmBankTransferView = null;
        pmCreditCardView.setOnClickListener(null);
        pmCreditCardView = null;
        pmContrassegnoView.setOnClickListener(null);
        pmContrassegnoView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
