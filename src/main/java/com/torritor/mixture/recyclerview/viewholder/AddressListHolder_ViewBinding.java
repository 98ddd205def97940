/*
 * Fills every public view field of an AddressListHolder by looking up its id inside the row's
 * source view, and sets them back to null on unbind. The constructor binds all seven fields at
 * once. unbind may run only once per instance, after construction, and the holder's fields stay
 * null from then on.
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

public class AddressListHolder_ViewBinding implements Unbinder {
    private AddressListHolder target;

    @UiThread
    public AddressListHolder_ViewBinding(AddressListHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from the layout or the
        // view has another type. The quoted field name appears in that message, so a layout change
        // fails at bind time rather than later as a null view.
        target.address_info_tv = Utils.findRequiredViewAsType(source, R.id.address_info_tv, "field 'address_info_tv'", TextView.class);
        target.default_addr_iv = Utils.findRequiredViewAsType(source, R.id.default_addr_iv, "field 'default_addr_iv'", ImageView.class);
        target.default_addr_tv = Utils.findRequiredViewAsType(source, R.id.default_addr_tv, "field 'default_addr_tv'", TextView.class);
        target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
        target.delete_layout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'delete_layout'", LinearLayout.class);
        target.addr_del_tv = Utils.findRequiredViewAsType(source, R.id.addr_del_tv, "field 'addr_del_tv'", TextView.class);
        target.addr_edit_tv = Utils.findRequiredViewAsType(source, R.id.addr_edit_tv, "field 'addr_edit_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListHolder target = this.target;
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the old row views, so they are not
        // kept alive through the holder.
        target.address_info_tv = null;
        target.default_addr_iv = null;
        target.default_addr_tv = null;
        target.edit_layout = null;
        target.delete_layout = null;
        target.addr_del_tv = null;
        target.addr_edit_tv = null;
    }
}
