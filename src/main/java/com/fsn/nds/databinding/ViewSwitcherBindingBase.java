/*
 * Abstract binding base keeping a ViewSwitcher as a final field; NykTagBinding passes its root
 * here.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

public abstract class ViewSwitcherBindingBase extends ViewDataBinding {

    public final ViewSwitcher viewSwitcher;

    public ViewSwitcherBindingBase(Object _bindingComponent, View _root, ViewSwitcher viewSwitcher) {
        super(_bindingComponent, _root, 0);
        this.viewSwitcher = viewSwitcher;
    }

}
