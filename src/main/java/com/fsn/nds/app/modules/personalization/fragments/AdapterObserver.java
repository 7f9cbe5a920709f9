/*
 * Observer that feeds LiveData values into a SectionsAdapter, with the size field choosing the
 * mode: 0 replaces the adapter's selections map with the emitted map, and any other value replaces
 * the item list and redraws the whole adapter.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.fsn.nds.app.modules.personalization.adapters.SectionsAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdapterObserver implements Observer {
  public final int size;
  @NonNull
  public final SectionsAdapter adapter;

    public AdapterObserver(SectionsAdapter adapter, int size) {
      this.size = size;
      this.adapter = adapter;
  }

  @Override
  public void onChanged(Object value) {
    switch (size) {
      case 0:
        Map<String, Set<String>> selected = (Map<String, Set<String>>) value;
        HashMap<String, Set<String>> selections = adapter.selections;
        // Cleared first so keys missing from the new map do not remain; a null value leaves the
        // selections empty.
        selections.clear();
        if (selected != null) {
          selections.putAll(selected);
        }
        break;
      default:
        List items = (List) value;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
  }
}
