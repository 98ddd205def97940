/*
 * Connects CollectionListActivity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's fields, and wires the list-type icon to changeType and the back
 * button to back. The two clicked views are kept in fields so unbind can detach their listeners
 * after nulling the activity's view fields. unbind works once and throws if called again.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.RefreshLayout;

public class CollectionListActivity_ViewBinding implements Unbinder {
    private CollectionListActivity target;

    private View listTypeView;

    private View backView;

    /**
     * If an id is missing from source or a view has the wrong type, the lookup fails with an
     * exception naming the field or method given in its description string.
     */
    @UiThread
    public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
        this.target = target;

        View view;
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.collection_rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'collection_rv'", RecyclerView.class);
        target.refresh_layout_pic = Utils.findRequiredViewAsType(source, R.id.refresh_layout_pic, "field 'refresh_layout_pic'", RefreshLayout.class);
        target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
        target.mCollectionListView = Utils.findRequiredView(source, R.id.collection_list_view, "field 'mCollectionListView'");
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // The list-type view is looked up once and serves as both the iv_sort field and the click
        // target for changeType.
        view = Utils.findRequiredView(source, R.id.iv_list_type, "field 'iv_sort' and method 'changeType'");
        target.iv_sort = Utils.castView(view, R.id.iv_list_type, "field 'iv_sort'", ImageView.class);
        listTypeView = view;
        // DebouncingOnClickListener ignores a repeat click until the main thread has run its
        // queued reset, so a quick double tap runs changeType once and doesn't toggle the mode
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeType();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backView = view;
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
        CollectionListActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.collection_rv = null;
        target.refresh_layout_pic = null;
        target.recycler_view_pic = null;
        target.mCollectionListView = null;
        target.mTopLayout = null;
        target.mTitleTv = null;
        target.iv_sort = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        listTypeView.setOnClickListener(null);
        listTypeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
