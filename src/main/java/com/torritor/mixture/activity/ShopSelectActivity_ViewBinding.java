/*
 * Wires ShopSelectActivity to its layout. The constructor looks up the required views by id,
 * assigns the bound fields, and attaches listeners. Text changes in the code field go to
 * shopCodeChanged, and clicks on the logout and scan buttons go to logoutClick and checkCamera.
 * unbind reverses all of this and may run only once.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.RefreshLayout;

public class ShopSelectActivity_ViewBinding implements Unbinder {
    private ShopSelectActivity target;
    /**
     * The views and watcher are kept so that unbind can detach exactly the listeners added here.
     */
    private View shopCodeView;
    private TextWatcher shopCodeWatcher;
    private View scanView;
    private View logoutView;

    @UiThread
    public ShopSelectActivity_ViewBinding(final ShopSelectActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, and the message names the field and
        // method from this description.
        View view = Utils.findRequiredView(source, R.id.shop_code_et, "field 'shop_code_et' and method 'shopCodeChanged'");
        target.shop_code_et = (EditText) Utils.castView(view, R.id.shop_code_et, "field 'shop_code_et'", EditText.class);
        this.shopCodeView = view;
        // Only afterTextChanged forwards, so shopCodeChanged sees the complete text after each
        // edit.
        this.shopCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.shopCodeChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(this.shopCodeWatcher);
        target.recycler_view = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refresh_layout = (RefreshLayout) Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.logout_btn, "method 'logoutClick'");
        this.logoutView = view2;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap does not call logoutClick twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logoutClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.scan_btn, "method 'checkCamera'");
        this.scanView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkCamera();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSelectActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fields are set to null so the activity no longer holds the bound views.
        this.target = null;
        target.shop_code_et = null;
        target.recycler_view = null;
        target.refresh_layout = null;
        ((TextView) this.shopCodeView).removeTextChangedListener(this.shopCodeWatcher);
        this.shopCodeWatcher = null;
        this.shopCodeView = null;
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
        this.scanView.setOnClickListener(null);
        this.scanView = null;
    }
}
