/*
 * Connects a SearchActivity to the views in its layout. The constructor looks up each required
 * view by id, stores it in the activity's field, and attaches click listeners and a text watcher
 * that call back into the activity. Every view that gets a listener is also kept in this object's
 * own fields, so unbind can detach exactly those listeners later. unbind is the only teardown path
 * and may run once; afterwards the activity's view fields are null and no listener here can reach
 * the activity.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.RefreshLayout;
import com.torritor.mixture.view.WrapLayout;

/**
 * Holds the activity only between construction and unbind; a null target also marks the bindings
 * as already cleared.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Views that carry a listener, kept only so unbind can clear those listeners; views that are
     * only assigned to a field need no entry here.
     */
    private View searchClearView;
    private View historyClearView;
    private View searchEtView;
    /**
     * Kept so unbind can pass this same watcher instance to removeTextChangedListener.
     */
    private TextWatcher searchEtTextWatcher;
    private View searchTvView;
    private View listTypeView;
    private View backBtnView;

    /**
     * Must run on the UI thread. findRequiredView throws IllegalStateException, naming the field
     * or method from its description string, when an id is missing from source, so a layout
     * lacking any of these ids fails at bind time.
     */
    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_clear_iv, "field 'search_clear_iv' and method 'searchClear'");
        target.search_clear_iv = Utils.castView(view, R.id.search_clear_iv, "field 'search_clear_iv'", ImageView.class);
        searchClearView = view;
        // The debounced listener drops rapid repeat taps before they reach searchClear.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.history_clear_iv, "field 'history_clear_iv' and method 'historyClear'");
        target.history_clear_iv = Utils.castView(view, R.id.history_clear_iv, "field 'history_clear_iv'", ImageView.class);
        historyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.historyClear();
            }
        });
        // search_et is bound three ways: as a field, to a click handler, and to a text watcher.
        view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et', method 'searchEtClick', and method 'searchChanged'");
        target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", EditText.class);
        searchEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchEtClick();
            }
        });
        // Only afterTextChanged forwards anything. The activity receives the live Editable after
        // every edit, including text set from code.
        searchEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.searchChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'searchClick'");
        target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
        searchTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick();
            }
        });
        // These views are only assigned. findRequiredViewAsType also checks the cast and throws on
        // a wrong type; none gets a listener, so none is kept here.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refresh_layout_pic = Utils.findRequiredViewAsType(source, R.id.refresh_layout_pic, "field 'refresh_layout_pic'", RefreshLayout.class);
        target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
        target.warp_layout = Utils.findRequiredViewAsType(source, R.id.warp_layout, "field 'warp_layout'", WrapLayout.class);
        target.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", LinearLayout.class);
        // mSearchView is kept as a plain View, so no type is checked.
        target.mSearchView = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.historical_search_tv = Utils.findRequiredViewAsType(source, R.id.historical_search_tv, "field 'historical_search_tv'", TextView.class);
        // The view with id iv_list_type is stored in the field iv_sort; the description strings
        // only feed error messages.
        view = Utils.findRequiredView(source, R.id.iv_list_type, "field 'iv_sort' and method 'changeType'");
        target.iv_sort = Utils.castView(view, R.id.iv_list_type, "field 'iv_sort'", ImageView.class);
        listTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeType();
            }
        });
        // back_btn gets only a listener and no activity field, so unbind clears no activity field
        // for it.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Reads target and clears it first, so a second call throws instead of touching fields that
     * are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor needs a matching null here, or the activity keeps
        // holding that view.
        target.search_clear_iv = null;
        target.history_clear_iv = null;
        target.search_et = null;
        target.search_tv = null;
        target.refresh_layout = null;
        target.recycler_view = null;
        target.refresh_layout_pic = null;
        target.recycler_view_pic = null;
        target.warp_layout = null;
        target.history_layout = null;
        target.mSearchView = null;
        target.mTopLayout = null;
        target.historical_search_tv = null;
        target.iv_sort = null;

        // Removing the listeners matters because each anonymous listener captures target;
        // otherwise the views would keep the activity reachable.
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        historyClearView.setOnClickListener(null);
        historyClearView = null;
        // search_et needs both its click listener and its text watcher removed.
        searchEtView.setOnClickListener(null);
        ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
        searchEtTextWatcher = null;
        searchEtView = null;
        searchTvView.setOnClickListener(null);
        searchTvView = null;
        listTypeView.setOnClickListener(null);
        listTypeView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }

}
