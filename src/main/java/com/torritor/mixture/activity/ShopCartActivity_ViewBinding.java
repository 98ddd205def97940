/*
 * Binds ShopCartActivity's container and status-bar spacer to its fields and gives the back button
 * a debounced listener that calls back(); unbind nulls both fields and detaches that listener, and
 * throws if run twice.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
    private ShopCartActivity target;

    /**
     * Only the back button has a listener, so it alone is kept for unbind.
     */
    private View backBtnView;

    @UiThread
    public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
        this.target = target;

        View view;
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
        target.mShopCartView = Utils.findRequiredView(source, R.id.shop_cart_view, "field 'mShopCartView'");
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame_layout = null;
        target.mShopCartView = null;

        // Removing the listener drops the reference from the button to the activity that the
        // listener captured.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }

}
