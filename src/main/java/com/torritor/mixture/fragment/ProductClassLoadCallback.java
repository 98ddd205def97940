/*
 * Handles the reply to the category request by parsing it into ProductClass. When the status is
 * 999 it asks LoginNavigator to log in again, and ProductClassRetryCallback reloads afterwards.
 * Otherwise it rebuilds the fragment's subclass and season lists and passes them to showData.
 * Select flags from the previous lists are carried over by matching ids, so a reload keeps the
 * earlier picks.
 */
package com.torritor.mixture.fragment;

import com.torritor.mixture.entity.Season;
import com.torritor.mixture.entity.Sub;
import com.torritor.mixture.entity.product.ProductClass;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;

import java.util.ArrayList;
import java.util.List;

class ProductClassLoadCallback implements NetCallBack {

    final ProductClassFragment fragment;
    final boolean refresh;

    ProductClassLoadCallback(ProductClassFragment fragment, boolean refresh) {

        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFail(Throwable t) {
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        // A reply that cannot be parsed gives null, and then only the loading indicator is hidden.
        ProductClass productClass = JsonParser.parserJson(result, ProductClass.class);

        if (productClass == null) {
            fragment.dismissLoading();
            return;
        }

        if (productClass.getStatus() == 999) {
            LoginNavigator.autoLogin(fragment.activity, false, new ProductClassRetryCallback(this));
            return;
        }

        //处理属性列表
        List<Sub> newSubList = new ArrayList<>();
        boolean isSelectSub = false;
        boolean isSelectSeason = false;
        // An all-categories entry with empty id and level is always first, so the list is never
        // empty and position 0 sends empty class_id and level.
        Sub all = new Sub();
        all.setClass_level("");
        all.setId("");
        all.setClass_name(LangUtils.getLangByKey("all_categories"));
        newSubList.add(all);
        if (productClass.getList() != null) {
            newSubList.addAll(productClass.getList());
        }

        // Each new sub takes the select flag of the previous sub with the same id. getId() is
        // dereferenced, so ids must be non-null. Example: the old list had id 12 selected and the
        // new list contains 12, so it stays selected, isSelectSub becomes true, and showData uses
        // count 2.
        if (fragment.subList != null && fragment.subList.size() > 0) {
            for (int i = 0; i < newSubList.size(); i++) {// 最新的属性列表
                Sub newSub = newSubList.get(i);
                for (int j = 0; j < fragment.subList.size(); j++) {//之前已经添加过的属性列表
                    Sub selectedSub = fragment.subList.get(j);
                    if (newSub.getId().equals(selectedSub.getId())) {
                        if (selectedSub.isSelect()) {
                            isSelectSub = true;
                        }
                        newSub.setSelect(selectedSub.isSelect());
                    }
                }
            }
        }
        fragment.subList = newSubList;
        //处理季节列表
        List<Season> newSeasonList = productClass.getSeason();

        // A missing season list sends flag 1 with an empty list and leaves fragment.seasonList
        // unchanged. Otherwise seasons are merged the same way and flag 4 shows both sections.
        if (newSeasonList != null) {
            for (int i = 0; i < newSeasonList.size(); i++) {// 最新的季节列表
                Season newSeason = newSeasonList.get(i);
                for (int j = 0; j < fragment.seasonList.size(); j++) {//之前已经添加过的季节列表
                    Season selectedSeason = fragment.seasonList.get(j);
                    if (newSeason.getId().equals(selectedSeason.getId())) {
                        if (selectedSeason.isSelect()) {
                            isSelectSeason = true;
                        }
                        newSeason.setSelect(selectedSeason.isSelect());
                    }
                }
            }

            fragment.seasonList = newSeasonList;
            fragment.showData(fragment.subList, fragment.seasonList, isSelectSub, isSelectSeason, 4);
        } else {
            fragment.showData(fragment.subList, new ArrayList<Season>(), isSelectSub, isSelectSeason, 1);
        }
        // The indicator is dismissed even when refresh was false and it was never shown.
        fragment.dismissLoading();
    }
}
