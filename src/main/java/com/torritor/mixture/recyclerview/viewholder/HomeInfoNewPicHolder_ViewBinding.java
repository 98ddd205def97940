/*
 * Assigns the single WHImageView of a HomeInfoNewPicHolder from the source view and clears it on
 * unbind. A missing id or another view type throws IllegalStateException, naming the field.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.WHImageView;

public class HomeInfoNewPicHolder_ViewBinding implements Unbinder {
    private HomeInfoNewPicHolder target;

    @UiThread
    public HomeInfoNewPicHolder_ViewBinding(HomeInfoNewPicHolder target, View source) {
        this.target = target;

        target.iv_home_info_item = Utils.findRequiredViewAsType(source, R.id.iv_home_info_item, "field 'iv_home_info_item'", WHImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInfoNewPicHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_home_info_item = null;
    }
}
