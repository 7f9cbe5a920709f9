/*
 * Lists measurements with one inflated row each, filling every row's title and value through the
 * measurement string resource. It reports 0 as its default position to BaseItemAdapter.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.Measurement;

public final class MeasurementAdapter extends BaseItemAdapter {

  @Override
  public final int getDefaultPosition() {
    return 0;
  }

  public MeasurementAdapter(Context context) {
    super(context);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_measurement_item, parent, false);
    // Rows must be MeasurementViewHolder instances, because onBindViewHolder casts to that class.
    return new MeasurementViewHolder(this, view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MeasurementViewHolder viewHolder = (MeasurementViewHolder) holder;
    // Every item must be a Measurement for this cast to succeed.
    Measurement measurement = (Measurement) items.get(position);
    // Title and value fill the measurement format string. In the divider call below, 8 is
    // View.GONE, so with three items only position 2 hides its divider and frees its space.
    viewHolder.valueText.setText(context.getString(R.string.measurement, measurement.getTitle(),
        measurement.getValue()));
    // The last row has no divider below it.
    viewHolder.divider.setVisibility(position == (getItemCount() - 1) ? 8 : View.VISIBLE);
  }
}
