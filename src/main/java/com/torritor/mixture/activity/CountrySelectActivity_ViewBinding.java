/*
 * Connects CountrySelectActivity to its layout. Required views are looked up by id and stored in
 * the activity's fields, the search box gets a TextWatcher that forwards each change to
 * searchChanged, and the back button calls back. The watcher and the clicked views are kept in
 * fields so unbind can remove exactly those listeners after clearing the activity's view fields.
 * unbind runs once and throws on a second call.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.SideBar;

public class CountrySelectActivity_ViewBinding implements Unbinder {
    private CountrySelectActivity target;

    private View searchView;
    private TextWatcher searchTextWatcher;

    private View backView;

    /**
     * If an id is missing or a view has the wrong type, the lookup ends with an exception whose
     * message uses the description string.
     */
    @UiThread
    public CountrySelectActivity_ViewBinding(final CountrySelectActivity target, View source) {
        this.target = target;

        View view;
        target.country_list = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'country_list'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.mCountrySelectView = Utils.findRequiredView(source, R.id.country_select_view, "field 'mCountrySelectView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.select_country_or_region_tv = Utils.findRequiredViewAsType(source, R.id.select_country_or_region_tv, "field 'select_country_or_region_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'searchChanged'");
        target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", EditText.class);
        searchView = view;
        // Only onTextChanged is forwarded, passing its text, start, before and count arguments on
        // unchanged; the other two callbacks do nothing.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.searchChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {}
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backView = view;
        // Debounced, so a quick double tap calls back only once.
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
        CountrySelectActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.country_list = null;
        target.sideBar = null;
        target.dialog = null;
        target.mCountrySelectView = null;
        target.mTopLayout = null;
        target.select_country_or_region_tv = null;
        target.search_et = null;

        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        // removeTextChangedListener needs the exact instance that was added, which is why the
        // watcher was kept in a field; both references are dropped afterwards.
        searchTextWatcher = null;
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
