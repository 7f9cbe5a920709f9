/*
 * Filter controls a product list screen exposes: showing or hiding the applied and quick filter
 * rows, reaching their widgets and wrapper.
 */
package com.fsn.nds.app.modules.plp;

import android.view.View;

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;

public interface ProductListView {
  void setAppliedFiltersVisible(boolean visible);

  FilterWidget getAppliedFilterGuides();

  void setFiltersVisible(boolean visible);

  View getQuickFiltersWrapper();

  FilterWidget getQuickFilterGuides();

  void clearQuickFilters();
}
