/*
 * Holds a row's ProductSummary, divider and MTO note view, each looked up by id once when the row
 * view is created, so binding does not search the view tree again.
 */
package com.fsn.nds.app.modules.orders.v2.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.ProductSummary;

public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
  public final ProductSummary productSummary;
  public final View divider;
  public final TextView mtoNoteView;

  public OrderItemViewHolder(View view) {
    super(view);
    productSummary = view.findViewById(R.id.product_summary);
    divider = view.findViewById(R.id.divider);
    mtoNoteView = view.findViewById(R.id.txt_mto_note);
  }
}
