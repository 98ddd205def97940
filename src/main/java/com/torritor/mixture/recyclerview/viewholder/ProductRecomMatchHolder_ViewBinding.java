/*
 * Wires the three views of a ProductRecomMatchHolder from its item view, and unwires them on
 * unbind. Unbind may run only once per binding, because it clears the stored holder before nulling
 * the fields.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class ProductRecomMatchHolder_ViewBinding implements Unbinder {
    private ProductRecomMatchHolder target;

    @UiThread
    public ProductRecomMatchHolder_ViewBinding(ProductRecomMatchHolder target, View source) {
        this.target = target;

        target.ll_recom_match = Utils.findRequiredViewAsType(source, R.id.ll_recom_match, "field 'll_recom_match'", LinearLayout.class);
        // The field is declared as a plain ImageView. Any view that is an ImageView, or a subclass
        // of it, therefore satisfies this lookup.
        target.sdv_recom_match_pic = Utils.findRequiredViewAsType(source, R.id.sdv_recom_match_pic, "field 'sdv_recom_match_pic'", ImageView.class);
        target.tv_recom_match_no = Utils.findRequiredViewAsType(source, R.id.tv_recom_match_no, "field 'tv_recom_match_no'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductRecomMatchHolder target = this.target;
        // Reached when unbind is called a second time on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_recom_match = null;
        target.sdv_recom_match_pic = null;
        target.tv_recom_match_no = null;
    }
}
