/*
 * Abstract base binding whose constructor hands the component and root to ViewDataBinding with
 * zero observed local fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(@NonNull Object _bindingComponent, @NonNull View _root) {
        super(_bindingComponent, _root, 0);
    }
}
