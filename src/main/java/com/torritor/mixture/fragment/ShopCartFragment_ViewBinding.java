/*
 * Finds the shopping-cart fragment's views inside a root view, stores them in the fragment's
 * fields, and routes clicks on seven of them to fragment methods such as closeSml, foldClick and
 * submit. The constructor does every lookup and attaches every listener in one pass, and is marked
 * to run on the UI thread; unbind undoes both. Each view that carries a click handler is also kept
 * in this object's own fields, so unbind can still detach its listener after the fragment's fields
 * have been cleared. Unbind succeeds only once per binding.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

/**
 * Holds the fragment and the click-target views from construction until unbind; target becoming
 * null marks the bindings as cleared.
 */
public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  /**
   * Same view as the fragment's shop_cart_layout field, kept here so unbind can remove its
   * listener; the other six View fields below follow the same pattern.
   */
  private View shopCartLayoutView;

  private View foldView;

  private View editView;

  private View allCollectionView;

  private View allDeleteView;

  private View buyView;

  private View submitView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the quoted text names the field in that error. A layout missing any of these ids
    // therefore fails at bind time instead of leaving a null field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RelativeLayout.class);
    // Reused for every view that needs both a typed field and a click handler: it is looked up
    // once untyped, cast for the field, then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.shop_cart_layout, "field 'shop_cart_layout' and method 'closeSml'");
    target.shop_cart_layout = Utils.castView(view, R.id.shop_cart_layout, "field 'shop_cart_layout'", RelativeLayout.class);
    shopCartLayoutView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been let through, so a fast double tap does not call closeSml twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSml();
      }
    });
    view = Utils.findRequiredView(source, R.id.fold_tv, "field 'fold_tv' and method 'foldClick'");
    target.fold_tv = Utils.castView(view, R.id.fold_tv, "field 'fold_tv'", TextView.class);
    foldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foldClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'editClick'");
    target.edit_tv = Utils.castView(view, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    target.line_iv = Utils.findRequiredViewAsType(source, R.id.line_iv, "field 'line_iv'", ImageView.class);
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
    target.normal_layout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normal_layout'", LinearLayout.class);
    // No cast here, because mShopCartView is bound as a plain View.
    target.mShopCartView = Utils.findRequiredView(source, R.id.shop_cart_view, "field 'mShopCartView'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'mAllTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_collection_tv, "field 'mAllCollectionTv' and method 'collectionClick'");
    target.mAllCollectionTv = Utils.castView(view, R.id.all_collection_tv, "field 'mAllCollectionTv'", TextView.class);
    allCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_delete_tv, "field 'mAllDeleteTv' and method 'deleteClick'");
    target.mAllDeleteTv = Utils.castView(view, R.id.all_delete_tv, "field 'mAllDeleteTv'", TextView.class);
    allDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'mBuyTv' and method 'buyClick'");
    target.mBuyTv = Utils.castView(view, R.id.buy_tv, "field 'mBuyTv'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClick();
      }
    });
    target.mShopCart = Utils.findRequiredViewAsType(source, R.id.shop_cart, "field 'mShopCart'", TextView.class);
    target.cart_is_empty_tv = Utils.findRequiredViewAsType(source, R.id.cart_is_empty_tv, "field 'cart_is_empty_tv'", TextView.class);
    target.continue_shopping_tv = Utils.findRequiredViewAsType(source, R.id.continue_shopping_tv, "field 'continue_shopping_tv'", TextView.class);
    target.all_count_price_tv = Utils.findRequiredViewAsType(source, R.id.all_count_price_tv, "field 'all_count_price_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'submit'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.all_select_cb = Utils.findRequiredViewAsType(source, R.id.all_select_cb, "field 'all_select_cb'", CheckBox.class);
  }

  /**
   * Clears every field the constructor set and detaches the seven click listeners, so the fragment
   * and its views no longer hold each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared from a local copy first, so any later call fails the check above while
    // the steps below still work through the copy.
    this.target = null;

    target.recyclerview = null;
    target.empty_layout = null;
    target.shop_cart_layout = null;
    target.fold_tv = null;
    target.edit_tv = null;
    target.line_iv = null;
    target.edit_layout = null;
    target.normal_layout = null;
    target.mShopCartView = null;
    target.mTopLayout = null;
    target.mAllTv = null;
    target.mAllCollectionTv = null;
    target.mAllDeleteTv = null;
    target.mTotalTv = null;
    target.mBuyTv = null;
    target.mShopCart = null;
    target.cart_is_empty_tv = null;
    target.continue_shopping_tv = null;
    target.all_count_price_tv = null;
    target.submit_tv = null;
    target.all_select_cb = null;

    // Listeners are removed through this object's stored views, because the fragment's fields were
    // nulled just above; setting them to null drops the anonymous listeners' references to the
    // fragment.
    shopCartLayoutView.setOnClickListener(null);
    shopCartLayoutView = null;
    foldView.setOnClickListener(null);
    foldView = null;
    editView.setOnClickListener(null);
    editView = null;
    allCollectionView.setOnClickListener(null);
    allCollectionView = null;
    allDeleteView.setOnClickListener(null);
    allDeleteView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
