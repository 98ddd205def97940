/*
 * Binds the one text view of an AddressSelectHolder row when the holder is created, and unbind
 * releases it, leaving the holder's text null.
 */
package com.torritor.mixture.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class AddressSelectHolder_ViewBinding implements Unbinder {
    private AddressSelectHolder target;

    /**
     * A missing R.id.text, or one that is not a TextView, makes findRequiredViewAsType throw at
     * once, with "field 'text'" in the message.
     */
    @UiThread
    public AddressSelectHolder_ViewBinding(AddressSelectHolder target, View source) {
        this.target = target;

        // The row layout item_list_address_select names its only text view "text".
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressSelectHolder target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the reference lets the row's view be freed together with the holder.
        target.text = null;
    }
}
