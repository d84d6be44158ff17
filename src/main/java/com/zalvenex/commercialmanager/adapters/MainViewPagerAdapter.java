/*
 * Supplies the two pages of the main screen, open tasks at position 0 and completed tasks at
 * position 1. It also gives typed access to whichever of them the base class currently has
 * registered.
 */
package com.zalvenex.commercialmanager.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalvenex.commercialmanager.fragments.MainFragments.CommercialTasksFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.CompletedCommercialTasksFragment;

public class MainViewPagerAdapter extends SmartFragmentStatePagerAdapter {

    public MainViewPagerAdapter (FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CommercialTasksFragment();
            case 1:
                return new CompletedCommercialTasksFragment();
        }
        // getCount returns 2, so the pager only asks for positions 0 and 1.
        return null;
    }

    /**
     * Returns null while page 0 is not instantiated, so callers must check before using the
     * result.
     */
    public CommercialTasksFragment getTasksFragment() {
        return (CommercialTasksFragment) getRegisteredFragment(0);
    }

    public CompletedCommercialTasksFragment getCompletedTasksFragment() {
        return (CompletedCommercialTasksFragment) getRegisteredFragment(1);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
