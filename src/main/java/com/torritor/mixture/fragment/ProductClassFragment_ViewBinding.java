/*
 * Binds ProductClassFragment's views with Butter Knife. The constructor finds each view by id in
 * source, stores it in the matching fragment field, and routes taps on search_btn through a
 * DebouncingOnClickListener to search(). unbind reverses this by nulling every field and the
 * listener. It clears target first, so a second call throws IllegalStateException.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductClassFragment_ViewBinding implements Unbinder {
  private ProductClassFragment target;

  private View searchBtnView;

  /**
   * findRequiredViewAsType throws when the id is missing from source or the view has another type.
   * The quoted text names the field in that error message.
   */
  @UiThread
  public ProductClassFragment_ViewBinding(final ProductClassFragment target, View source) {
    this.target = target;

    target.class1_layout = Utils.findRequiredViewAsType(source, R.id.class1_layout, "field 'class1_layout'", RelativeLayout.class);
    target.class4_layout = Utils.findRequiredViewAsType(source, R.id.class4_layout, "field 'class4_layout'", RelativeLayout.class);
    target.class1_all_tv = Utils.findRequiredViewAsType(source, R.id.class1_all_tv, "field 'class1_all_tv'", TextView.class);
    target.class4_all_tv = Utils.findRequiredViewAsType(source, R.id.class4_all_tv, "field 'class4_all_tv'", TextView.class);
    target.class1_all_layout = Utils.findRequiredViewAsType(source, R.id.class1_all_layout, "field 'class1_all_layout'", LinearLayout.class);
    target.class4_all_layout = Utils.findRequiredViewAsType(source, R.id.class4_all_layout, "field 'class4_all_layout'", LinearLayout.class);
    target.class1_gridview = Utils.findRequiredViewAsType(source, R.id.class1_gridview, "field 'class1_gridview'", GridView.class);
    target.class4_gridview = Utils.findRequiredViewAsType(source, R.id.class4_gridview, "field 'class4_gridview'", GridView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    // No cast is needed here because the top_view field is a plain View.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);


    View view;
    // search() is bound to R.id.search_btn, as its annotation names.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search'");
    // The button reference is kept only so unbind can detach its listener.
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductClassFragment target = this.target;
    // Reading and clearing target before touching any field makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class1_layout = null;
    target.class4_layout = null;
    target.class1_all_tv = null;
    target.class4_all_tv = null;
    target.class1_all_layout = null;
    target.class4_all_layout = null;
    target.class1_gridview = null;
    target.class4_gridview = null;
    target.top_layout = null;
    target.top_view = null;
    target.title_tv = null;

    // Detaching the listener stops a late tap from calling search() on a fragment whose views have
    // been released.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
