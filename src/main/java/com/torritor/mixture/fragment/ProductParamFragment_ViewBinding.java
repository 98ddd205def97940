/*
 * Butter Knife binding for ProductParamFragment: the constructor finds the recycler view by id in
 * the given view and stores it on the fragment, and unbind clears that field again.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductParamFragment_ViewBinding implements Unbinder {
  private ProductParamFragment target;

  @UiThread
  public ProductParamFragment_ViewBinding(ProductParamFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductParamFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding is released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
