/*
 * Bottom sheet for choosing a country from a list. When the inherited option list is non-empty,
 * onViewReady copies that list and the current selection into a SpinnerWrapperAdapter and
 * refreshes it. The sheet has the title "Select Country" and no action text.
 */
package com.fsn.nds.app.modules.address.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.address.adapter.SpinnerWrapperAdapter;
import com.fsn.nds.app.objects.Country;
import com.fsn.nds.app.utils.fragments.BottomSheetRecyclerBaseDialogFragment;

public class CountrySelectFragment
    extends BottomSheetRecyclerBaseDialogFragment<Country, SpinnerWrapperAdapter<Country>> {

  @Override
  public final RecyclerView.Adapter createAdapter() {
    return new SpinnerWrapperAdapter<>(getContext());
  }

  @Override
  public final void onViewReady() {
    // A null or empty option list leaves the adapter untouched.
    if (selectedOptions != null && selectedOptions.size() > 0) {
      SpinnerWrapperAdapter spinnerAdapter = (SpinnerWrapperAdapter) adapter;
      // The inherited selection is cast to Country. Any other non-null type here throws
      // ClassCastException.
      spinnerAdapter.selectedItem = (Country) selectedSortOption;
      spinnerAdapter.items = selectedOptions;
      spinnerAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final String getTitleText() {
    return "Select Country";
  }

  @Override
  public final String getActionText() {
    return null;
  }
}
