/*
 * Handles taps on single-choice filter rows, where each filter position holds at most one chosen
 * value. A row tap is turned into a tap on the row's radio button, so both paths run the same
 * selection logic. That logic swaps out the choice remembered for the current filter, updates the
 * adapter's selected set and redraws the list. It relies on three pieces of adapter state:
 * boundValues maps a filter position to its chosen wrapper, selectedValues is keyed by wrapper
 * hash code, and disabledIds lists ids that cannot be picked.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.CompoundButton;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;

import java.util.HashMap;

public final class FilterClickListener implements View.OnClickListener {
    public final int action;
    public final RadioViewHolder holder;

    @Override
    public final void onClick(View view) {
        // action 0 forwards a row click to the radio button, any other handles the radio button itself
        switch (action) {
            case 0:
                {
                    holder.radioButton.performClick();
                    return;
                }
            default:
                {
                    boolean checked = ((CompoundButton) view).isChecked();
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                    // unbound or being removed. The two bounds checks keep getItemAt from being
                    // called with a stale index.
                    int adapterPosition = holder.getAdapterPosition();
                    FilterValueAdapter adapter = holder.adapter;
                    if (adapterPosition > -1) {
                        if (adapterPosition < adapter.getItemCount()) {
                            FilterValueWrapper wrapper = adapter.getItemAt(adapterPosition);
                            int currentFilterPosition = adapter.cachedPosition;
                            HashMap radioSelections = adapter.boundValues;
                            FilterValueWrapper previous = (FilterValueWrapper) radioSelections.get(currentFilterPosition);
                            HashMap selectedValues = adapter.selectedValues;
                            // a remembered choice counts only while it is still selected
                            if (previous != null && !selectedValues.containsKey(previous.hashCode())) {
                                previous = null;
                            }
                            // Nothing changes when the value's parsed id is in disabledIds or when
                            // the tapped value is the one already chosen. Tapping the same option
                            // twice leaves both maps and the list untouched.
                            if (!adapter.disabledIds.contains(AppUtils.parseIntSafe(((FilterValue) wrapper).getId())) && !wrapper.equals(previous)) {
                                if (previous != null) {
                                    selectedValues.remove(Integer.valueOf(previous.hashCode()));
                                }
                                adapter.setSelected(checked, wrapper);
                                radioSelections.put(adapter.cachedPosition, wrapper);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return;
                }
        }
    }

    public FilterClickListener(RadioViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }
}
