package com.fsn.nds.app.modules.pdp.adapter;

/**
 * Raw implementers receive items as Object and cast them themselves.
 */
public interface SelectionListener<T> {
  void onItemSelected(int position, T item);

  /**
   * Sent when a selection is dropped, for example when a size is missing from a new list.
   */
  void onSelectionCleared();
}
