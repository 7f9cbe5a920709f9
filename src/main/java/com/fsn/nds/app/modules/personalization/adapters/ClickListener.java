/*
 * Toggles an option's selection when its row is clicked. Kind 0 treats the holder as an image item
 * and any other kind as a text item. Both ask OptionsAdapter.toggleSelection for the new state at
 * the holder's current position and show it on the holder.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickListener implements View.OnClickListener {

  public final int kind;
  public final RecyclerView.ViewHolder holder;

  @Override public final void onClick(View v) {
    switch (kind) {
      case 0:
        // This cast fails if the kind passed to the constructor does not match the holder's real
        // class.
        OptionsAdapter.ImageItemViewHolder ivh = ((OptionsAdapter.ImageItemViewHolder) holder);
        ivh.setSelected(OptionsAdapter.toggleSelection((OptionsAdapter) ivh.getBindingAdapter(), ivh.getAdapterPosition()));
        break;
      default:
        OptionsAdapter.TextItemViewHolder tvh = ((OptionsAdapter.TextItemViewHolder) holder);
        tvh.setSelected(OptionsAdapter.toggleSelection((OptionsAdapter) tvh.getBindingAdapter(), tvh.getAdapterPosition()));
        break;
    }
  }

  public ClickListener(RecyclerView.ViewHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }
}
