package com.fsn.nds.app.modules.pdp.adapter;

/**
 * Items arrive as Object, so receivers cast them themselves.
 */
public interface SelectionListener<T> {
  void onItemSelected(int position, Object item);

  /**
   * Sent when a selection is dropped, for example when a size is missing from a new list.
   */
  void onSelectionCleared();
}
