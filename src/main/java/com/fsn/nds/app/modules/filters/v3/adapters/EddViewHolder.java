/*
 * Holds the views for the delivery-estimate row in the filter value list, together with the owning
 * adapter. A click on the update button is routed through HeaderClickListener to the adapter's
 * reset listener.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class EddViewHolder extends RecyclerView.ViewHolder {
  public final LinearLayout emptyPincodeLayout;
  public final TextView eddHeader;
  public final TextView updateButton;
  public final FilterValueAdapter adapter;

  public EddViewHolder(FilterValueAdapter valueAdapter, View view) {
    super(view);
    adapter = valueAdapter;
    eddHeader = view.findViewById(R.id.tv_edd_header);
    updateButton = view.findViewById(R.id.btn_update);
    emptyPincodeLayout = view.findViewById(R.id.layout_empty_pincode);
    // The listener keeps this holder rather than the listener itself, so it sees a listener
    // assigned to the adapter later.
    updateButton.setOnClickListener(new HeaderClickListener(this));
  }

}
