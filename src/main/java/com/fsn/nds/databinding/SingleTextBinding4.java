/*
 * Binding base holding one TextView as a final field, set by the constructor. The 0 passed up
 * means no observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding4 extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final TextView textView;

    public SingleTextBinding4(final Object bindingComponent, final View view, final TextView textView) {
        super(bindingComponent, view, 0);
        this.textView = textView;
    }

    static {
        LAYOUT_VERSION = 0;
    }
}
