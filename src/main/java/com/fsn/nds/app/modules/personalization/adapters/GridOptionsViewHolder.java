/*
 * A section row whose options sit in a two-row horizontal grid instead of MultiTextViewHolder's
 * staggered layout. Option changes are reported back to the owning SectionsAdapter.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.personalization.decorations.ItemSpacingDecoration;

public final class GridOptionsViewHolder extends SectionsAdapter.MultiTextViewHolder {

  public final SectionsAdapter adapter;

  public GridOptionsViewHolder(SectionsAdapter adapter, View itemView) {
    // The super constructor already calls setupOptions, so this.adapter is still null while that
    // method runs.
    adapter.super(itemView);
    this.adapter = adapter;
  }

  @Override public final OptionsAdapter setupOptions(RecyclerView rOptions) {
    rOptions.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2, RecyclerView.HORIZONTAL, false));
    rOptions.addItemDecoration(new ItemSpacingDecoration(rOptions.getContext()));
    OptionsAdapter adapter = new OptionsAdapter(2,
        selection -> SectionsAdapter.updateSelection(this.adapter, getAdapterPosition(), selection));
    rOptions.setAdapter(adapter);
    return adapter;
  }
}
