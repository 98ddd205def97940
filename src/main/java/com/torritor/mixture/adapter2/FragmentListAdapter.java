/*
 * Serves a fixed list of fragments to a view pager, one page per list entry in list order; a null
 * list gives zero pages.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so with a null list this line is not
        // reached.
        return fragments.get(position);
    }
}
