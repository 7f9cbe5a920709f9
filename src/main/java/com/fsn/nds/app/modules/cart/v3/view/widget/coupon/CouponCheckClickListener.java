/*
 * Handles a click in one of three ways, chosen by the type set at construction. Types 0 and 1
 * treat the stored object as a SelectionListener and send it 1 or 0 according to state. Every
 * other type treats the stored object as a CheckBoxViewHolder and updates that holder's
 * FilterValueAdapter. The second constructor sets type 2 for this last path. Because the shared
 * checkedChangeListener field is cast according to type, the object stored with a type must match
 * the branch that type selects.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.coupon;

import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder;
import com.fsn.nds.app.modules.filters.v3.adapters.CheckBoxViewHolder;

public final class CouponCheckClickListener implements android.view.View.OnClickListener {
    /**
     * Chooses the sub-case: for types 0 and 1 whether 1 is reported, and for other types whether
     * the header select-all path or the single-item path runs.
     */
    public final boolean state;
    /**
     * Holds either a SelectionListener or a CheckBoxViewHolder, and onClick casts it according to
     * type.
     */
    public final Object checkedChangeListener;
    public final int type;

    /**
     * The caller supplies the type, so this constructor is meant for types 0 and 1, where the
     * stored object is a SelectionListener.
     */
    public CouponCheckClickListener(boolean state, ConfigurableViewHolder.SelectionListener selectionListener, int clickType) {
        this.type = clickType;
        this.state = state;
        this.checkedChangeListener = selectionListener;
    }

    public final void onClick(android.view.View view) {
        int i = this.type;
        boolean state = this.state;
        Object listener = this.checkedChangeListener;
        switch (i) {
            case 0:
                com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder.SelectionListener selectionListener = (com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder.SelectionListener) listener;
                // Type 0 always reports a value: 1 when state is true and 0 when it is false.
                if (state) {
                    selectionListener.onSelect(1);
                    return;
                } else {
                    selectionListener.onSelect(0);
                    return;
                }
            case 1:
                com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder.SelectionListener selectionListener2 = (com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder.SelectionListener) listener;
                // Type 1 reports only a selection; when state is false the click does nothing.
                if (state) {
                    selectionListener2.onSelect(1);
                    return;
                }
                return;
            // Any type other than 0 and 1 lands here, which is type 2 from the second constructor.
            default:
                CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) listener;
                com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter filterValueAdapter = checkBoxViewHolder.adapter;
                // When state is false, one item is toggled: the item at the holder's position is
                // set to the checkbox's new checked state.
                if (!state) {
                    // The clicked view must be a CompoundButton, since its checked state has
                    // already flipped when the click arrives.
                    boolean checked = ((android.widget.CompoundButton) view).isChecked();
                    int position = checkBoxViewHolder.getAdapterPosition();
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                    // isn't bound, and the upper bound keeps getItemAt inside the list.
                    if (position > -1) {
                        if (position < filterValueAdapter.getItemCount()) {
                            filterValueAdapter.setSelected(checked, filterValueAdapter.getItemAt(position));
                            // Redraws every row so that other rows that depend on the selection
                            // show it too.
                            filterValueAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    filterValueAdapter.getClass();
                    return;
                }
                // When state is true, this holder is a header: its checkbox selects or deselects
                // every item in the adapter's list.
                boolean isChecked = ((android.widget.CompoundButton) view).isChecked();
                int adapterPosition = checkBoxViewHolder.getAdapterPosition();
                if (adapterPosition > -1) {
                    if (adapterPosition < filterValueAdapter.getItemCount()) {
                        java.util.List list = filterValueAdapter.items;
                        if (isChecked) {
                            filterValueAdapter.selectAll(list);
                        } else {
                            filterValueAdapter.deselectAll(list);
                        }
                        // The header listener learns only the action and the full selectedValues,
                        // with null in place of a single item.
                        com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter.HeaderClickListener.SelectionAction selectionAction = isChecked ? com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter.HeaderClickListener.SelectionAction.SELECT : com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter.HeaderClickListener.SelectionAction.DESELECT;
                        com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter.HeaderClickListener headerClickListener = filterValueAdapter.selectionListener;
                        // The adapter's header listener may be absent, in which case only the list
                        // and the rows change.
                        if (headerClickListener != null) {
                            headerClickListener.onSelectionChanged(selectionAction, null, filterValueAdapter.selectedValues);
                        }
                        filterValueAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                filterValueAdapter.getClass();
                return;
        }
    }

    /**
     * Fixes the type at 2 so onClick takes the CheckBoxViewHolder branch.
     */
    public CouponCheckClickListener(CheckBoxViewHolder checkBoxViewHolder, boolean state) {
        this.type = 2;
        this.checkedChangeListener = checkBoxViewHolder;
        this.state = state;
    }
}
