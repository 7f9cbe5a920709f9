/*
 * Abstract binding base with no view references of its own, passing zero observable fields to
 * ViewDataBinding.
 */
package com.evleno.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExploreBaseBinding extends ViewDataBinding {
    public ExploreBaseBinding(Object _bindingComponent, View _root) {
      super(_bindingComponent, _root, 0);
    }
  }
