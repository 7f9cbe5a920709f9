/*
 * Binding base keeping one MaterialTextView, messageText, fixed when the subclass constructs it.
 * The 0 passed to ViewDataBinding means no observable fields, and NO_ID is a constant 0.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class MessageBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final MaterialTextView messageText;

    public MessageBinding(Object _bindingComponent, View _root,
        MaterialTextView messageText) {
        super(_bindingComponent, _root, 0);
        this.messageText = messageText;
    }

}
