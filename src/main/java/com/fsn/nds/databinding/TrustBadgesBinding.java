/*
 * Abstract binding exposing one ConstraintLayout container as a final field, set by the
 * constructor with no observable fields registered. TrustBadgesBindingImpl fills it with the root
 * view from slot 0.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TrustBadgesBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final ConstraintLayout container;

  static {
    UNSET = 0;
  }

  public TrustBadgesBinding(Object _bindingComponent, View _root,
      ConstraintLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
