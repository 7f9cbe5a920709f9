/*
 * Binding base exposing one MultiLevelFilterGuides view, filterGuides, fixed at construction so
 * callers reach it without a lookup. No fields are observed, and NO_ID is a constant 0.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.filters.v2.widgets.kids.MultiLevelFilterGuides;

public abstract class FilterGuidesBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final MultiLevelFilterGuides filterGuides;

    public FilterGuidesBinding(Object _bindingComponent, View _root,
        MultiLevelFilterGuides filterGuides) {
        super(_bindingComponent, _root, 0);
        this.filterGuides = filterGuides;
    }

}
