/*
 * Single-page product list for a widget: it forces the new-arrivals sort after the base presenter
 * is set up, turns paging off, and builds its click source from "Widget", the category id (or ""
 * when null) and the entity.
 */
package com.fsn.nds.app.modules.plp.fragments;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.plp.SortOption;

public class WidgetProductListFragment2 extends ProductListFragment {

    public WidgetProductListFragment2() {
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        filterController.setSort(SortOption.newArrivalsOption);
    }

    @Override
    public final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public final String getClickSourceName() {
        return EventTracker.buildCategoryKey("Widget",
                categoryId != null ? categoryId : "",
                getEntityIdOrEmpty());
    }
}
