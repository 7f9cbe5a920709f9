/*
 * Holds the single Button of a data-bound layout for subclasses that supply it. It observes no
 * fields, as LOCAL_FIELD_COUNT and the 0 passed to the superclass show.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final Button actionButton;

  public ButtonBinding(Object _bindingComponent, View _root,
      Button actionButton) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
  }
}
