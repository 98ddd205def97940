/*
 * Handles the reply to one product-list request from SearchActivity, reading and writing that
 * activity's paging state and its shared products list directly. On success it parses the JSON,
 * appends the page to products, refreshes both adapters, records the keyword and detects the last
 * page. On failure it takes the page back so scrolling can request it again. Each instance carries
 * the keyword and the new-search flag it was created with, so a late reply still reports the
 * keyword it was sent with.
 */
package com.torritor.mixture.activity;

import com.torritor.mixture.entity.product.ProductListItem;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ToastUtils;

class ProductListCallback implements NetCallBack {
  final SearchActivity searchActivity;
  final String keyword;
  /**
   * When true, a successful reply that carries a list adds the keyword to the search history.
   */
  final boolean newSearch;

  ProductListCallback(SearchActivity searchActivity, String keyword, boolean newSearch) {
    this.searchActivity = searchActivity;
    this.keyword = keyword;
    this.newSearch = newSearch;
  }

  @Override
  public void onFail(Throwable ex) {
    // On failure the page count steps back and canLoadMore is set again, so the next scroll asks
    // for the failed page once more.
    searchActivity.dismissLoading();
    if (searchActivity.refresh_layout != null) {
      searchActivity.refresh_layout.refreshComplete();
    }
    if (searchActivity.refresh_layout_pic != null) {
      searchActivity.refresh_layout_pic.refreshComplete();
    }
    searchActivity.pageNumber--;
    searchActivity.canLoadMore = true;
  }

  @Override
  public void onSuccess(String result) {
    // Any reply hides the history panel and shows whichever of the list or grid matches the
    // current mode.
    searchActivity.showHistory(false);
    if (searchActivity.refresh_layout != null) {
      searchActivity.refresh_layout.refreshComplete();
    }
    if (searchActivity.refresh_layout_pic != null) {
      searchActivity.refresh_layout_pic.refreshComplete();
    }
    ProductListItem productItem = JsonParser.parserJson(result, ProductListItem.class);
    if (productItem != null) {
      // status 999: session expired, log in again and retry
      if (productItem.getStatus() == 999) {
        LoginNavigator.autoLogin(searchActivity.context, false, new ProductListRetryCallback(this));
      }
      else {
        if (productItem.getRs() != null) {
          if (productItem.getRs().getList() != null) {
            // Appends rather than replaces: products holds every page loaded since the last new
            // search cleared it.
            searchActivity.products.addAll(productItem.getRs().getList());
            searchActivity.updateAdapters(searchActivity.products);
            if (newSearch) {
              searchActivity.saveSearchHistory(keyword);
            }
            searchActivity.lastKeyword = keyword;
          }
        }
        // Set even when the reply holds no list, so the scroll listener may ask again.
        searchActivity.canLoadMore = true;
        if (productItem.getPageInfo() != null) {
          // Compared as text: with totalPages "3", the match happens once pageNumber, already
          // raised for this request, is 3.
          if (productItem.getPageInfo().getTotalPages().equals("" + searchActivity.pageNumber)) {
            searchActivity.lastPageReached = true;
            searchActivity.showNoDataTip = true;
            // On the last page, load-more is turned off and each existing view is moved up one
            // pixel; an onScrolled call that follows has dy below zero, so in SearchActivity it
            // can only take the end-of-list tip branch, never another request.
            if (searchActivity.picAdapter != null) {
              searchActivity.refresh_layout_pic.setLoadMoreEnable(false);
              searchActivity.recycler_view_pic.scrollBy(0, -1);
            }
            if (searchActivity.listAdapter != null) {
              searchActivity.refresh_layout.setLoadMoreEnable(false);
              searchActivity.recycler_view.scrollBy(0, -1);
            }
          }
        }
        // Checked after appending, so the tip appears only when no page so far has produced any
        // product.
        if (searchActivity.products.isEmpty()) {
          ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
        }
        searchActivity.dismissLoading();
      }
    }
    else {
      // A null parse result clears the list and empties both adapters instead of keeping earlier
      // pages.
      searchActivity.dismissLoading();
      ToastUtils.showToast(LangUtils.getLangByKey("no_record"));
      searchActivity.products.clear();
      if (searchActivity.picAdapter != null) {
        searchActivity.picAdapter.setProducts(searchActivity.products);
      }
      if (searchActivity.listAdapter != null) {
        searchActivity.listAdapter.setProducts(searchActivity.products);
      }
    }
  }
}
