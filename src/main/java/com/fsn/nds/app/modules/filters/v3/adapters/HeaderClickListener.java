/*
 * Turns a click on the update button into an onFilterReset call on the adapter's current listener.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;

public final class HeaderClickListener implements View.OnClickListener {
  public final EddViewHolder holder;

  public HeaderClickListener(EddViewHolder viewHolder) {
    holder = viewHolder;
  }

  @Override
  public final void onClick(View v) {

    FilterValueAdapter.HeaderClickListener filterResetListener = holder.adapter.selectionListener;
    // Without a listener on the adapter, the click does nothing.
    if (filterResetListener!=null){
      filterResetListener.onFilterReset();
    }

  }
}
