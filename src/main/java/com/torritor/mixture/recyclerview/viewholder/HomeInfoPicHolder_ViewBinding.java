/*
 * Assigns the one ImageView of a HomeInfoPicHolder from the source view and nulls it on unbind.
 * The lookup throws IllegalStateException when the id is absent or the type differs.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class HomeInfoPicHolder_ViewBinding implements Unbinder {
    private HomeInfoPicHolder target;

    @UiThread
    public HomeInfoPicHolder_ViewBinding(HomeInfoPicHolder target, View source) {
        this.target = target;

        target.sdv_item_pic = Utils.findRequiredViewAsType(source, R.id.sdv_home_info_item_pic, "field 'sdv_item_pic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInfoPicHolder target = this.target;
        // unbind works only once; the cleared target makes a repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_item_pic = null;
    }
}
