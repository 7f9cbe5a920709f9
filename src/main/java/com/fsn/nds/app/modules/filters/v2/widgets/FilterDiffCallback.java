/*
 * A diff callback for filter options that counts two options as having the same contents when
 * their titles are equal.
 */
package com.fsn.nds.app.modules.filters.v2.widgets;

import com.fsn.nds.app.utils.ListDiffCallback;

import java.util.List;
import java.util.Objects;

public final class FilterDiffCallback extends ListDiffCallback {
  
  public FilterDiffCallback(List<FilterWidget.FilterOption> oldItems, List<FilterWidget.FilterOption> items) {
    super(oldItems, items);
  }
  
  @Override
  public final boolean contentsEqual(Object oldItem, Object newItem) {
    // A null item counts as a null title, so two nulls, or a null and an option with a null title,
    // compare equal.
    return Objects.equals(
      oldItem == null ? null : ((FilterWidget.FilterOption) oldItem).getTitle(),
      newItem == null ? null : ((FilterWidget.FilterOption) newItem).getTitle()
    );
  }
}
