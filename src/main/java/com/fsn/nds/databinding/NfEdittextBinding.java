/*
 * Gives typed access to a text-input layout made of a ConstraintLayout, a material TextInputLayout
 * with its TextInputEditText, a label, a counter text view, a divider and an underline view. All
 * seven references are final and are set once by a concrete binding through the constructor. With
 * no observable fields tracked, the input text and counter values are not bound here.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NfEdittextBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final View divider;

  public final TextView labelText;

  public final TextInputEditText editText;

  public final View underline;

  public final ConstraintLayout container;

  public final TextInputLayout inputLayout;

  public final TextView counterText;

  public NfEdittextBinding(Object _bindingComponent, View _root,
      View divider, TextView labelText, TextInputEditText editText, View underline,
      ConstraintLayout container, TextInputLayout inputLayout, TextView counterText) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.labelText = labelText;
    this.editText = editText;
    this.underline = underline;
    this.container = container;
    this.inputLayout = inputLayout;
    this.counterText = counterText;
  }
}
