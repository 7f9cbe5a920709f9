package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base holding the root RelativeLayout for subclasses.
 */
public abstract class RelativeLayoutBinding extends ViewDataBinding {
    // 2) UI Component Variables (Google's Data Binding)
    public final android.widget.RelativeLayout relativeLayout;

    // 4) Constructor
    /**
     * Designated Constructor
     *
     * @param bindingComponent the binding component
     * @param root             the root view of the layout
     * @param relativeLayout   the root layout
     */
    public RelativeLayoutBinding(Object bindingComponent, View root, android.widget.RelativeLayout relativeLayout) {
        // 0 is the number of observable fields the binding listens to.
        super(bindingComponent, root, 0);
        this.relativeLayout = relativeLayout;
    }

}
