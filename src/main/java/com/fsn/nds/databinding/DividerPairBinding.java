/*
 * Binding base that holds two divider views and a key/value pair of Material text views as final
 * fields. The constructor sets them once from the views passed in by the caller.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DividerPairBinding extends ViewDataBinding
{
    /**
     * Assigned 0 in the static block and never changed.
     */
    public static final int LAYOUT_VERSION;
    public final View topDivider;
    public final View bottomDivider;
    public final MaterialTextView keyText;
    public final MaterialTextView valueText;

    public DividerPairBinding(final Object bindingComponent, final View view, final View topDivider, final View bottomDivider, final MaterialTextView keyText, final MaterialTextView valueText) {
        super(bindingComponent, view, 0);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.keyText = keyText;
        this.valueText = valueText;
    }

    static {
        LAYOUT_VERSION = 0;
    }
}
