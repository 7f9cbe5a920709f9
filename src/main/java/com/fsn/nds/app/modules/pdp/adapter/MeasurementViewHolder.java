/*
 * Holds a measurement row's value text and divider, both looked up once when the row is created.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.widget.TextView;

import com.fsn.nds.R;

public final class MeasurementViewHolder extends BaseItemAdapter.BaseViewHolder {
  public final TextView valueText;
  public final View divider;

  public MeasurementViewHolder(MeasurementAdapter adapter, View itemView) {
    // The base holder is an inner class, so each holder is bound to its owning adapter instance.
    adapter.super(itemView);
    valueText = itemView.findViewById(R.id.txt_value);
    divider = itemView.findViewById(R.id.view_divider);
  }
}
