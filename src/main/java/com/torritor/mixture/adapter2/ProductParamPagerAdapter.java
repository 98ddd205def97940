/*
 * Feeds a ViewPager the ProductParamFragment pages given at construction, one page per list entry,
 * each titled by its own fragment.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torritor.mixture.fragment.ProductParamFragment;

import java.util.List;

public class ProductParamPagerAdapter extends FragmentPagerAdapter {

    private List<ProductParamFragment> fragments;

    public ProductParamPagerAdapter(FragmentManager fm, Context context, List<ProductParamFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so getItem and getPageTitle are never asked for a position.
        if (fragments == null) {
            return 0;
        } else {
            return fragments.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment without a title gets an empty tab label instead of null.
        if (fragments.get(position).getTitle() == null) {
            return "";
        }
        return fragments.get(position).getTitle();
    }
}
