/*
 * Binding base whose only view is a FragmentContainerView, stored as a final field.
 * FragmentContainerLayoutBinding supplies it from the mapped view tree.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final FragmentContainerView container;

    public FragmentContainerBinding(final Object bindingComponent, final View view, final FragmentContainerView container) {
        super(bindingComponent, view, 0);
        this.container = container;
    }

    static {
        LAYOUT_VERSION = 0;
    }
}
