/*
 * Assigns all ten view fields of a HomeInfoHolder from the row's source view and nulls them on
 * unbind. The lookups are independent, so their order has no effect. A missing id or a wrong view
 * type throws IllegalStateException inside the constructor, naming the field. unbind is allowed
 * only once per instance.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.ExpandTextView;

public class HomeInfoHolder_ViewBinding implements Unbinder {
    private HomeInfoHolder target;

    @UiThread
    public HomeInfoHolder_ViewBinding(HomeInfoHolder target, View source) {
        this.target = target;

        target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_home_info_item_name, "field 'tv_item_name'", TextView.class);
        target.iv_item_top = Utils.findRequiredViewAsType(source, R.id.iv_home_info_item_top, "field 'iv_item_top'", ImageView.class);
        target.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_home_info_item_time, "field 'tv_item_time'", TextView.class);
        target.ll_item_text = Utils.findRequiredViewAsType(source, R.id.ll_home_info_item_text, "field 'll_item_text'", LinearLayout.class);
        // The type check is against the custom ExpandTextView, so a layout that puts a plain
        // TextView at this id fails here.
        target.tv_item_text = Utils.findRequiredViewAsType(source, R.id.tv_home_info_item_text, "field 'tv_item_text'", ExpandTextView.class);
        target.ib_item_text_more = Utils.findRequiredViewAsType(source, R.id.ib_home_info_item_text_more, "field 'ib_item_text_more'", ImageButton.class);
        target.rv_item_pic = Utils.findRequiredViewAsType(source, R.id.rv_home_info_item_pic, "field 'rv_item_pic'", RecyclerView.class);
        target.sdv_item_pic = Utils.findRequiredViewAsType(source, R.id.sdv_home_info_item_pic, "field 'sdv_item_pic'", ImageView.class);
        // findRequiredView returns the view without any cast, because view_item is declared only
        // as View.
        target.view_item = Utils.findRequiredView(source, R.id.view_home_info_item, "field 'view_item'");
        target.web_item = Utils.findRequiredViewAsType(source, R.id.web_home_info_item, "field 'web_item'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInfoHolder target = this.target;
        // Clearing target first means a repeated unbind throws rather than nulling an already
        // cleared holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field, the WebView included, stops the holder from keeping the old row's
        // views alive.
        target.tv_item_name = null;
        target.iv_item_top = null;
        target.tv_item_time = null;
        target.ll_item_text = null;
        target.tv_item_text = null;
        target.ib_item_text_more = null;
        target.rv_item_pic = null;
        target.sdv_item_pic = null;
        target.view_item = null;
        target.web_item = null;
    }
}
