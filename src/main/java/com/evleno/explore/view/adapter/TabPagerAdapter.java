/*
 * Backs a tabbed ViewPager whose pages are feed fragments made by the config's ndnFragmentFactory.
 * present keeps only the tabs from the NDN SDK source, records each one's page index under
 * buildKey, and forces every page to be rebuilt. getItem asks the factory for the tab's fragment.
 * It falls back to an empty Fragment when there is no tab at that position, no factory, no id, or
 * a null result. Live fragments are tracked by position in registeredFragments, added in
 * instantiateItem and removed in destroyItem.
 */
package com.evleno.explore.view.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.utils.TrackingConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TabPagerAdapter extends FragmentStatePagerAdapter{

    public final ArrayList<ExploreTab> items = new ArrayList<>();
    public final HashMap<String, Fragment> fragmentKeys = new HashMap<>();
    public final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    // Page index of each tab, under its buildKey.
    public final HashMap<String, Integer> positions = new HashMap<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final Fragment getItem(int position) {
        if(position < items.size()){
            ExploreTab tab = items.get(position);
            ExploreConfig config = ExploreConfig.instance;
            String id = tab.getId();
            String pageData = tab.getPageData();
            String pageSection = tab.getPageSection();
            ExploreCallbacks.FeedFragmentFactory factory = config.ndnFragmentFactory;
            Fragment fragment;
            // A null or empty tab id skips the factory entirely.
            if(factory != null && !TextUtils.isEmpty(id)){
                fragment = factory.createFeedFragment(id, pageData, pageSection);
            } else {
                fragment = null;
            }
            if(fragment != null){
                return fragment;
            }
        }
        // A blank page means the pager never receives null from getItem.
        return new Fragment();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever present changes the tabs.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, f);
            return f;
        } else {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Keeps the tabs the NDN SDK serves, the only ones getItem builds a page for, in their order.
     */
    public final void present(List tabs) {
        items.clear();
        positions.clear();
        if (tabs != null) {
            for (Object tab : tabs) {
                // Each entry must be an ExploreTab or the cast throws ClassCastException. Null
                // entries are skipped.
                if (tab != null && ((ExploreTab) tab).getType() == TrackingConstants.RecommendationSource.NDN_SDK) {
                    // The index is recorded before the add, so it equals the tab's page position.
                    // For example, the third kept tab maps to 2, however many tabs were skipped
                    // before it.
                    positions.put(buildKey((ExploreTab) tab), items.size());
                    items.add((ExploreTab) tab);
                }
            }
        }
        notifyDataSetChanged();
    }

    public static String buildKey(ExploreTab tab){
        // This is plain concatenation: id "t1", data "x" and section "y" give "t1xy". A null part
        // appears as the text "null".
        return tab.getId() + tab.getPageData() + tab.getPageSection();
    }
}
