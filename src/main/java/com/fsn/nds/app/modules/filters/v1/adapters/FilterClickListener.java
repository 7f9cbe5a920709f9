/*
 * Handles clicks on filter checkboxes in expandable lists. Each listener holds the adapter, the
 * clicked group id and the clicked item, and an int kind names which adapter class to cast to. In
 * the FilterListAdapter branch it keeps one selected value per group: the new value takes the
 * checkbox state, the previous value is cleared, the map is updated and the list is refreshed.
 */
package com.fsn.nds.app.modules.filters.v1.adapters;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;

import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter;
import com.fsn.nds.app.modules.filters.v2.adapters.StubExpandableAdapter;
import com.fsn.nds.app.modules.filters.v2.models.FilterIdentity;
import com.fsn.nds.app.objects.FilterValueWrapper;

import java.util.HashMap;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    /**
     * Key into the adapter's per-group selection map.
     */
    public final long groupId;
    public final BaseExpandableListAdapter adapter;

    public FilterClickListener(BaseExpandableListAdapter baseExpandableListAdapter, long clickedGroupId, Object clickedItem, int listenerKind) {
        this.kind = listenerKind;
        this.adapter = baseExpandableListAdapter;
        this.groupId = clickedGroupId;
        this.item = clickedItem;
    }

    // The kind selects which adapter this listener was created for.
    @Override
    public void onClick(View view) {
        int i = this.kind;
        long clickedGroupId = this.groupId;
        Object clickedItem = this.item;
        BaseExpandableListAdapter baseExpandableListAdapter = this.adapter;
        switch (i) {
            case 0:
                FilterExpandableListAdapter filterExpandableListAdapter = (FilterExpandableListAdapter) baseExpandableListAdapter;
                int defaultValue = FilterExpandableListAdapter.DEFAULT_VALUE;
                filterExpandableListAdapter.getClass();
                throw null;
            case 1:
                StubExpandableAdapter stubExpandableAdapter = (StubExpandableAdapter) baseExpandableListAdapter;
                FilterIdentity filterIdentity = (FilterIdentity) clickedItem;
                // The map is created lazily on the first click, so a missing map is never an error
                // here.
                if (stubExpandableAdapter.itemMap == null) {
                    stubExpandableAdapter.itemMap = new HashMap();
                }
                // A click on the identity already stored for this group returns without any
                // change.
                if (!filterIdentity.equals((FilterIdentity) stubExpandableAdapter.itemMap.get(clickedGroupId))) {
                    if (((CompoundButton) view).isChecked()) {
                        filterIdentity.hashIdentityFields();
                        throw null;
                    } else {
                        filterIdentity.hashIdentityFields();
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                FilterListAdapter filterListAdapter = (FilterListAdapter) baseExpandableListAdapter;
                FilterValueWrapper filterValueWrapper = (FilterValueWrapper) clickedItem;
                FilterValueWrapper previousSelection = filterListAdapter.singleSelections.get(clickedGroupId);
                // Nothing changes when the adapter forces single choice or when the clicked value
                // is already the group's stored selection. A group with no entry yields null, and
                // under the equals contract null never equals the clicked value.
                if (!filterListAdapter.isSingleChoiceForced && !filterValueWrapper.equals(previousSelection)) {
                    filterListAdapter.setSelected(((CompoundButton) view).isChecked(), filterValueWrapper);
                    // Example: group 7 holds A and B is checked, so B is set true, A is set false,
                    // and group 7 now maps to B. A second click on B then does nothing.
                    if (previousSelection != null) {
                        filterListAdapter.setSelected(false, previousSelection);
                    }
                    // The clicked value is recorded for the group even when the checkbox was just
                    // unchecked.
                    filterListAdapter.singleSelections.put(clickedGroupId, filterValueWrapper);
                    filterListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
