package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * Defines a recycler view based data binding layout
 */

public abstract class RecyclerBinding3 extends ViewDataBinding {
    // 1) Variables
    public static final int VERSION = 0;

    // 2) UI Component Variables (Google's Data Binding)
    /**
     * Layout's placeholder
     */
    @Nullable
    public final View placeholderView;
    /**
     * Recycler view instance of this layout
     */

    public final RecyclerView recyclerView;

    // 4) Constructor
    /**
     * Designated Constructor
     *
     * @param bindingComponent the binding component
     * @param root the root view of the layout
     *
     * @param recyclerView the primary recycler view instance
     * @param placeholderView the placeholder view
     */
    public RecyclerBinding3(Object bindingComponent, View root, RecyclerView recyclerView, View placeholderView)
    {
        // VERSION is passed as the observable field count, so changing it changes how many field
        // listeners the parent sets up.
        super(bindingComponent, root, VERSION);
        this.recyclerView = recyclerView;
        // placeholderView may be null, per its annotation. recyclerView carries no such mark.
        this.placeholderView = placeholderView;
    }

}
