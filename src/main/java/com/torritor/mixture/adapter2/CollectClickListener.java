/*
 * Handles a tap on a product card's collection icon. If the adapter's context is a BaseActivity,
 * it shows loading and works out the current collected state. It then asks
 * LoginNavigator.updateProductCollection to change that state, handing over a
 * CollectResultCallback that reaches the adapter and row through this listener.
 */
package com.torritor.mixture.adapter2;

import android.view.View;

import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.util.LoginNavigator;

class CollectClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final Product product;
    final int position;

    CollectClickListener(ProductListAdapter adapter, Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).showLoading();

            // Under the "collect" filter every listed product counts as collected, whatever its
            // own flag says.
            boolean isCollected = "collect".equals(adapter.filterType) || product.getIs_collect() == 1;

            LoginNavigator.updateProductCollection(adapter.context, product.getId() + "", isCollected, new CollectResultCallback(this));
        }
    }
}
