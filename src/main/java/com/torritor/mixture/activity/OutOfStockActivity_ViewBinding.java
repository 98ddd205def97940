/*
 * Binds the views of the out-of-stock order screen to fields of an OutOfStockActivity, and sends
 * four clicks to its methods. The constructor looks up each view in the given source hierarchy and
 * stores it in the activity. It also keeps a private reference to each clickable view, so that
 * view's listener can be removed later. unbind reverses all of this: it nulls each activity field
 * the constructor set and detaches the four listeners. It can run only once, because a second call
 * finds target already null and throws.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class OutOfStockActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses a null value here to tell that the
     * bindings were already cleared.
     */
    private OutOfStockActivity target;
    /**
     * The clickable views are kept here, apart from the activity's own fields, so unbind can
     * remove their listeners; back_btn has no activity field, so this is its only reference.
     */
    private View delete_tv;
    private View copy_tv;
    private View stock_tv;
    private View back_btn;

    /**
     * Must run on the UI thread with source already inflated. Each required lookup throws if the
     * id is missing from source or the view is not of the requested class, and the message names
     * the field. Fields assigned before a failing lookup stay set on the activity.
     */
    @UiThread
    public OutOfStockActivity_ViewBinding(OutOfStockActivity target, View source) {
        this.target = target;

        target.order_code_tv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'order_code_tv'", TextView.class);
        target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
        target.order_date_tv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'order_date_tv'", TextView.class);
        target.address_info_tv = Utils.findRequiredViewAsType(source, R.id.address_info_tv, "field 'address_info_tv'", TextView.class);
        target.comments_tv = Utils.findRequiredViewAsType(source, R.id.comments_tv, "field 'comments_tv'", TextView.class);
        target.order_recyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'order_recyclerview'", RecyclerView.class);
        target.count_price_tv = Utils.findRequiredViewAsType(source, R.id.count_price_tv, "field 'count_price_tv'", TextView.class);
        target.count_box_tv = Utils.findRequiredViewAsType(source, R.id.count_box_tv, "field 'count_box_tv'", TextView.class);
        target.count_num_tv = Utils.findRequiredViewAsType(source, R.id.count_num_tv, "field 'count_num_tv'", TextView.class);
        target.order_division_iv = Utils.findRequiredViewAsType(source, R.id.order_division_iv, "field 'order_division_iv'", ImageView.class);
        target.mOrderInfoView = Utils.findRequiredView(source, R.id.order_info_view, "field 'mOrderInfoView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // The description names both the field and the click method, so a missing delete_tv
        // reports both uses; castView then checks that the same view is a TextView.
        View delete_tv = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'delete'");
        target.delete_tv = Utils.castView(delete_tv, R.id.delete_tv, "field 'delete_tv'", TextView.class);
        this.delete_tv = delete_tv;
        // ButterKnife's DebouncingOnClickListener drops taps that arrive before it re-enables
        // itself, so a quick double tap calls delete once rather than twice.
        delete_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.delete();
            }
        });
        target.order_num_tv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'order_num_tv'", TextView.class);
        target.order_mode_tv = Utils.findRequiredViewAsType(source, R.id.order_mode_tv, "field 'order_mode_tv'", TextView.class);
        target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
        View copy_tv = Utils.findRequiredView(source, R.id.copy_tv, "field 'copy_tv' and method 'copy'");
        target.copy_tv = Utils.castView(copy_tv, R.id.copy_tv, "field 'copy_tv'", TextView.class);
        this.copy_tv = copy_tv;
        copy_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.copy();
            }
        });
        // A tap on stock_tv calls openOrderInfo; the field and the method are bound from the same
        // view lookup.
        View stock_tv = Utils.findRequiredView(source, R.id.stock_tv, "field 'stock_tv' and method 'openOrderInfo'");
        target.stock_tv = Utils.castView(stock_tv, R.id.stock_tv, "field 'stock_tv'", TextView.class);
        this.stock_tv = stock_tv;
        stock_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openOrderInfo();
            }
        });
        // Only a click method is bound here; the activity gets no field for back_btn.
        View back_btn = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        this.back_btn = back_btn;
        back_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    /**
     * Moves target into a local and clears the member before any other work, so any second call
     * throws IllegalStateException before it touches the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        OutOfStockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled here; a newly bound field needs a
        // matching line, or the activity keeps holding that view.
        target.order_code_tv = null;
        target.order_status_tv = null;
        target.order_date_tv = null;
        target.address_info_tv = null;
        target.comments_tv = null;
        target.order_recyclerview = null;
        target.count_price_tv = null;
        target.count_box_tv = null;
        target.count_num_tv = null;
        target.order_division_iv = null;
        target.mOrderInfoView = null;
        target.mTopLayout = null;
        target.title_tv = null;
        target.delete_tv = null;
        target.order_num_tv = null;
        target.order_mode_tv = null;
        target.order_time_tv = null;
        target.copy_tv = null;
        target.stock_tv = null;

        // Clearing each listener releases the anonymous listener objects, which capture target, so
        // these views no longer reach the activity after unbind.
        this.delete_tv.setOnClickListener(null);
        this.delete_tv = null;
        this.copy_tv.setOnClickListener(null);
        this.copy_tv = null;
        this.stock_tv.setOnClickListener(null);
        this.stock_tv = null;
        this.back_btn.setOnClickListener(null);
        this.back_btn = null;
    }
}
