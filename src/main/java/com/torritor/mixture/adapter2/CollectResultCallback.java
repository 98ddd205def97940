/*
 * Finishes the collection request started by CollectClickListener. Both outcomes dismiss the
 * loading indicator, and success updates the adapter's product list at the position saved when the
 * row was bound.
 */
package com.torritor.mixture.adapter2;

import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.net.NetCallBack;

class CollectResultCallback implements NetCallBack {
    final CollectClickListener clickListener;

    CollectResultCallback(CollectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFail(Throwable e) {
        ((BaseActivity) clickListener.adapter.context).dismissLoading();
    }

    @Override
    public void onSuccess(String data) {
        ((BaseActivity) clickListener.adapter.context).dismissLoading();

        // In the collect filter the product leaves the list, so every later row shifts and the
        // whole list is redrawn. Otherwise the flag flips between 0 and 1 and only that row is
        // refreshed.
        if ("collect".equals(clickListener.adapter.filterType)) {
            clickListener.adapter.products.remove(clickListener.position);
            clickListener.adapter.notifyDataSetChanged();
        } else {
            if (clickListener.adapter.products.get(clickListener.position).getIs_collect() == 1) {
                clickListener.adapter.products.get(clickListener.position).setIs_collect(0);
            } else {
                clickListener.adapter.products.get(clickListener.position).setIs_collect(1);
            }
            clickListener.adapter.notifyItemChanged(clickListener.position);
        }
    }
}
