/*
 * An expandable list adapter with no data. getGroupCount is zero, hasStableIds and
 * isChildSelectable are false, and every other method throws a NullPointerException through throw
 * null.
 */
package com.fsn.nds.app.modules.filters.v2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.HashMap;

public final class StubExpandableAdapter extends BaseExpandableListAdapter {
    public HashMap itemMap;

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int groupPosition, int childPosition) {
        // throw null raises a NullPointerException, so no caller may ask this adapter for a child,
        // a group, an id or a view.
        throw null;
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int groupPosition, int childPosition) {
        throw null;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        throw null;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int groupPosition) {
        throw null;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int groupPosition) {
        throw null;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        // Zero is the only group count this adapter reports, so an expandable list bound to it
        // shows no groups.
        return 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int groupPosition) {
        throw null;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        throw null;
    }

    @Override // android.widget.ListAdapter, android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        // False, so ids from getGroupId and getChildId are not stable across data changes.
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
