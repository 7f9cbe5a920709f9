/*
 * Binding base that exposes one FrameLayout, container, set once by the constructor. It observes
 * no fields, and NO_ID is fixed at 0.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final FrameLayout container;

    public ContainerBinding2(Object _bindingComponent, View _root,
        FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

}
