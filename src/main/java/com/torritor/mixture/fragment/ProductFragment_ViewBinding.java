/*
 * Binds ProductFragment's views with Butter Knife. The constructor looks up each view by id in
 * source, casts it, and stores it in its fragment field. Where a handler exists, it attaches a
 * DebouncingOnClickListener that forwards taps to the matching fragment method and keeps the view
 * in its own field so unbind can remove the listener. A missing id or a view of the wrong type
 * makes the lookup throw during binding, and the quoted text names the field or method involved.
 * unbind nulls every fragment field and listener and clears target, so a second call throws
 * IllegalStateException.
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
import com.torritor.mixture.view.RefreshLayout;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null only between construction and unbind.
   */
  private ProductFragment target;

  /**
   * Each of these fields holds a view that has a click listener; they exist only so unbind can
   * detach those listeners.
   */
  private View sort_type_layoutView;

  private View iv_sortView;

  private View backBtnView;

  private View scanBtnView;

  private View search_layoutView;

  private View sort_list_layoutView;

  private View sales_layoutView;

  private View filter_layoutView;

  private View integrated_sort_layoutView;

  private View new_product_layoutView;

  private View price_high2low_layoutView;

  private View price_low2high_layoutView;

  @UiThread
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    // Fields with no click handler are found and cast in one step.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refresh_layout_pic = Utils.findRequiredViewAsType(source, R.id.refresh_layout_pic, "field 'refresh_layout_pic'", RefreshLayout.class);
    target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);

    View view;
    // sort_type_layout is both a field and a click target. The view is found once, cast for the
    // field, and also kept in sort_type_layoutView for unbind.
    view = Utils.findRequiredView(source, R.id.sort_type_layout, "field 'sort_type_layout' and method 'sortTypeClick'");
    target.sort_type_layout = Utils.castView(view, R.id.sort_type_layout, "field 'sort_type_layout'", LinearLayout.class);
    sort_type_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortTypeClick();
      }
    });

    target.sort_list_tv = Utils.findRequiredViewAsType(source, R.id.sort_list_tv, "field 'sort_list_tv'", TextView.class);
    target.integrated_sort_tv = Utils.findRequiredViewAsType(source, R.id.integrated_sort_tv, "field 'integrated_sort_tv'", TextView.class);
    target.new_product_tv = Utils.findRequiredViewAsType(source, R.id.new_product_tv, "field 'new_product_tv'", TextView.class);
    target.price_high2low_tv = Utils.findRequiredViewAsType(source, R.id.price_high2low_tv, "field 'price_high2low_tv'", TextView.class);
    target.price_low2high_tv = Utils.findRequiredViewAsType(source, R.id.price_low2high_tv, "field 'price_low2high_tv'", TextView.class);
    target.sales_tv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'sales_tv'", TextView.class);
    target.filter_tv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'filter_tv'", TextView.class);
    // mProductView is taken as a plain View with no cast.
    target.mProductView = Utils.findRequiredView(source, R.id.product_view, "field 'mProductView'");
    // Field names need not match ids: mTopLayout is bound from top_layout and mSearchTv from
    // search_tv.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchTv'", TextView.class);

    // The iv_sort field is bound from iv_list_type, and taps on it call changeType.
    view = Utils.findRequiredView(source, R.id.iv_list_type, "field 'iv_sort' and method 'changeType'");
    target.iv_sort = Utils.castView(view, R.id.iv_list_type, "field 'iv_sort'", ImageView.class);
    iv_sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeType();
      }
    });

    // back, scan, searchClick, sortListClick, saleClick and filterClick take no argument, and
    // their views have no fragment field; only the listener view is kept here.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'scan'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'searchClick'");
    search_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_list_layout, "method 'sortListClick'");
    sort_list_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_layout, "method 'saleClick'");
    sales_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_layout, "method 'filterClick'");
    filter_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    // The four sort layouts share sortClick, and each passes its own tapped view. castParam casts
    // that view to RelativeLayout and throws if it has another type.
    view = Utils.findRequiredView(source, R.id.integrated_sort_layout, "method 'sortClick'");
    integrated_sort_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortClick(Utils.castParam(p0, "doClick", 0, "sortClick", 0, RelativeLayout.class));
      }
    });
    // This uses the same sortClick handler as the integrated sort layout, with the new product
    // layout as the argument.
    view = Utils.findRequiredView(source, R.id.new_product_layout, "method 'sortClick'");
    new_product_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortClick(Utils.castParam(p0, "doClick", 0, "sortClick", 0, RelativeLayout.class));
      }
    });
    // This uses the same handler, receiving the high-to-low price layout.
    view = Utils.findRequiredView(source, R.id.price_high2low_layout, "method 'sortClick'");
    price_high2low_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortClick(Utils.castParam(p0, "doClick", 0, "sortClick", 0, RelativeLayout.class));
      }
    });
    // This uses the same handler, receiving the low-to-high price layout.
    view = Utils.findRequiredView(source, R.id.price_low2high_layout, "method 'sortClick'");
    price_low2high_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortClick(Utils.castParam(p0, "doClick", 0, "sortClick", 0, RelativeLayout.class));
      }
    });
  }

  /**
   * Clearing this.target first makes a second unbind throw instead of nulling a fragment that is
   * already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the fragment keeps no reference to the old
    // view tree.
    target.refresh_layout = null;
    target.recycler_view = null;
    target.refresh_layout_pic = null;
    target.recycler_view_pic = null;
    target.sort_type_layout = null;
    target.sort_list_tv = null;
    target.integrated_sort_tv = null;
    target.new_product_tv = null;
    target.price_high2low_tv = null;
    target.price_low2high_tv = null;
    target.sales_tv = null;
    target.filter_tv = null;
    target.mProductView = null;
    target.mTopLayout = null;
    target.mSearchTv = null;
    target.iv_sort = null;

    // Each listener is removed before its reference is dropped, so later taps cannot reach the
    // fragment after unbind.
    sort_type_layoutView.setOnClickListener(null);
    sort_type_layoutView = null;
    iv_sortView.setOnClickListener(null);
    iv_sortView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    search_layoutView.setOnClickListener(null);
    search_layoutView = null;
    sort_list_layoutView.setOnClickListener(null);
    sort_list_layoutView = null;
    sales_layoutView.setOnClickListener(null);
    sales_layoutView = null;
    filter_layoutView.setOnClickListener(null);
    filter_layoutView = null;
    integrated_sort_layoutView.setOnClickListener(null);
    integrated_sort_layoutView = null;
    new_product_layoutView.setOnClickListener(null);
    new_product_layoutView = null;
    price_high2low_layoutView.setOnClickListener(null);
    price_high2low_layoutView = null;
    price_low2high_layoutView.setOnClickListener(null);
    price_low2high_layoutView = null;
  }
}
