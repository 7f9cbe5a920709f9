/*
 * Holds the data binding for one action cell and reports clicks on its container to the listener,
 * which is the adapter that created it.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.button.view;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionPositionListener;
import com.fsn.nds.databinding.IconRowBinding;

public final class ActionItemViewHolder extends RecyclerView.ViewHolder {
  public static final int VIEW_TYPE = 0;

  public final IconRowBinding binding;

  public ActionItemViewHolder(IconRowBinding binding, ActionPositionListener listener) {
    super(binding.getRoot());

    this.binding = binding;

    // bind
    binding.container.setOnClickListener(v -> {
      if (listener != null) {
        // The position is read at click time, so it reflects moves made after binding. It can be
        // NO_POSITION, which ActionItemAdapter ignores.
        listener.onItemClicked(getAdapterPosition());
      }
    });
  }
}
