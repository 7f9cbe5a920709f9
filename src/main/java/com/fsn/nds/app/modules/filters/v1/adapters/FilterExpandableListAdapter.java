/*
 * Expandable list adapter that reports no groups and no children, so an attached list has nothing
 * to show. It also exposes a static default value and two empty nested interfaces.
 */
package com.fsn.nds.app.modules.filters.v1.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public final class FilterExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Fixed at 0 by the static initializer below; the click listeners read it before acting.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface FilterAdapterCallback {
    }

    public interface FilterAdapterOption {
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Hands back the recycled view unchanged, which can be null when none is offered.
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public final int getGroupCount() {
        return 0;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        throw null;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        throw null;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        throw null;
    }
}
