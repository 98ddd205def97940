/*
 * Connects the activity's view fields to views found in the layout, and routes search text changes
 * to searchChanged and back-button clicks to back. The search view, its watcher and the back view
 * are kept in fields so that unbind can detach exactly the listeners it attached and null every
 * bound field.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.ClearEditText;

public class AddressCountryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared, so a second unbind
     * throws.
     */
    private AddressCountryActivity target;
    private View searchView;
    private TextWatcher searchTextWatcher;
    private View backView;

    @UiThread
    public AddressCountryActivity_ViewBinding(final AddressCountryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.country_rv = Utils.findRequiredViewAsType(source, R.id.country_recyclerview, "field 'country_rv'", RecyclerView.class);
        target.mAddressCountryView = Utils.findRequiredView(source, R.id.address_country_view, "field 'mAddressCountryView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // One lookup serves both the search_et field and the host of the text watcher.
        view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'searchChanged'");
        target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", ClearEditText.class);
        searchView = view;
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged forwards, so searchChanged runs once per edit and receives
                // the final text.
                target.searchChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backView = view;
        // A debouncing listener keeps quickly repeated clicks from calling back more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps a reference to the activity so its fields can still be cleared after
        // this.target is nulled.
        AddressCountryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.country_rv = null;
        target.mAddressCountryView = null;
        target.mTopLayout = null;
        target.title_tv = null;
        target.search_et = null;

        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
