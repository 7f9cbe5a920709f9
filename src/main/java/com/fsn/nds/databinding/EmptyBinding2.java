/*
 * Base binding with no view fields; it only passes the component and root up and watches no
 * observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding2 extends ViewDataBinding {

    public  EmptyBinding2(Object _bindingComponent, View _root
        ) {
        super(_bindingComponent, _root, 0);
    }
}
