/*
 * Keeps the store selection and the indicator tab row in step with the main store tab row.
 * Selecting a tab selects the store at that position and the same position in the indicator row.
 * It then picks the indicator drawable and gives haptic feedback where supported. Reselecting a
 * tab does nothing.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.os.Build;
import android.view.View;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.google.android.material.tabs.TabLayout;

public final class StoreTabSelectedListener implements TabLayout.OnTabSelectedListener {
	public final SearchActivity activity;

	public StoreTabSelectedListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	public final void onTabReselected(TabLayout.Tab tab) {
	}

	/**
	 * Selects the store at the tab's position and mirrors that index on the indicator layout.
	 */
	public final void onTabSelected(TabLayout.Tab tab) {
		SearchActivity searchActivity = this.activity;
		// Tab positions index straight into stores, so the tab row must have one tab per store in
		// the same order.
		searchActivity.selectStore(searchActivity.stores.get(tab.getPosition()), true);
		TabLayout tabLayout = searchActivity.storeTabLayoutIndicator;
		tabLayout.selectTab(tabLayout.getTabAt(tab.getPosition()), true);
		// The first tab gets the circle indicator, and every later tab gets the store indicator.
		if (tab.getPosition() == 0) {
			searchActivity.storeTabLayoutIndicator.setSelectedTabIndicator(R.drawable.drawable_tab_indicator_circle);
		} else {
			searchActivity.storeTabLayoutIndicator.setSelectedTabIndicator(R.drawable.drawable_store_tab_indicator);
		}
		View view = tab.view;
		float density = AppUtils.density;
		// Haptic feedback is given only on SDK 27 and above, and only when the tab has a view.
		if (Build.VERSION.SDK_INT >= 27 && view != null) {
			view.performHapticFeedback(3, 1);
		}
	}

	public final void onTabUnselected(TabLayout.Tab tab) {
		SearchActivity searchActivity = this.activity;
		searchActivity.stores.get(tab.getPosition()).getTitle();
		searchActivity.stores.get(searchActivity.storeTabLayout.getSelectedTabPosition()).getTitle();
	}
}
