/*
 * Binds ProductListActivity's drawer and right-side frame from the source hierarchy, and throws if
 * either id is missing or the view has the wrong class. unbind nulls both fields once; a second
 * call throws because target is already cleared.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
        this.target = target;

        target.right_frame_layout = Utils.findRequiredViewAsType(source, R.id.right_frame_layout, "field 'right_frame_layout'", FrameLayout.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right_frame_layout = null;
        target.drawer_layout = null;
    }
}
