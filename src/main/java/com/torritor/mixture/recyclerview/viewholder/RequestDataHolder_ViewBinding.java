/*
 * Attaches a RequestDataHolder to the nine TextViews of its row and detaches them later. The
 * constructor resolves each id under source, where every field shares its id's name, and stores
 * the result in the holder. Unbind clears its own reference before nulling the fields, which makes
 * it a single-use call.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class RequestDataHolder_ViewBinding implements Unbinder {
    private RequestDataHolder target;

    @UiThread
    public RequestDataHolder_ViewBinding(RequestDataHolder target, View source) {
        this.target = target;

        target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
        target.tv_params = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tv_params'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        // The show and hide views for the response and for the parameters are all required. A row
        // layout that drops one of them cannot be bound.
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
        target.tv_response = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'tv_response'", TextView.class);
        target.tv_no_show = Utils.findRequiredViewAsType(source, R.id.tv_no_show, "field 'tv_no_show'", TextView.class);
        target.tv_show_params = Utils.findRequiredViewAsType(source, R.id.tv_show_params, "field 'tv_show_params'", TextView.class);
        target.tv_no_show_params = Utils.findRequiredViewAsType(source, R.id.tv_no_show_params, "field 'tv_no_show_params'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestDataHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the holder reachable for the nulling below, after the field has
        // been cleared.
        this.target = null;

        target.tv_url = null;
        target.tv_params = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_show = null;
        target.tv_response = null;
        target.tv_no_show = null;
        target.tv_show_params = null;
        target.tv_no_show_params = null;
    }
}
