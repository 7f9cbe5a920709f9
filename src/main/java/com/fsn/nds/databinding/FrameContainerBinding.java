/*
 * Wraps a layout whose only exposed view is a FrameLayout, stored once by the constructor; no
 * observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    // views
    public final FrameLayout frame;

    public  FrameContainerBinding(Object _bindingComponent, View _root
        , FrameLayout frame
        ) {
        super(_bindingComponent, _root, 0);
        this.frame = frame;
    }
}
