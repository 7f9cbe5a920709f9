/*
 * Abstract binding that holds one ComposeView and tracks no observable fields, as the zero passed
 * to the base constructor shows.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding3 extends ViewDataBinding {

    public final ComposeView composeView;
    public ComposeViewBinding3(Object _bindingComponent, View _root, ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }
    public static final int bindingFlags = 0;

}
