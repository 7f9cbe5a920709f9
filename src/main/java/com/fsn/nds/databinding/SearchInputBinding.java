/*
 * Abstract binding for a search input: a header title, a text input layout with its edit field, a
 * delete icon, an error text, a divider, a plain View named tvTextClickEvent and the input
 * container, each a final field. The constructor takes them in its own order, with
 * tvTextClickEvent before the container, and assigns each once.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class SearchInputBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView headerTitle;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ConstraintLayout layoutInputContainer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvTextClickEvent;

  @NonNull
  public final AppCompatImageView viewInputDeleteIcon;

  @NonNull
  public final TextInputLayout viewInputInputLayout;

  @NonNull
  public final MaterialTextView viewMessagingErrorText;

  static {
    UNSET = 0;
  }

  public SearchInputBinding(Object _bindingComponent, View _root,
      View divider, MaterialTextView headerTitle, TextInputEditText inputField,
      View tvTextClickEvent, ConstraintLayout layoutInputContainer,
      AppCompatImageView viewInputDeleteIcon, TextInputLayout viewInputInputLayout,
      MaterialTextView viewMessagingErrorText) {
    // Zero observable fields are registered, so no bound data drives these views.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.headerTitle = headerTitle;
    this.inputField = inputField;
    this.tvTextClickEvent = tvTextClickEvent;
    this.layoutInputContainer = layoutInputContainer;
    this.viewInputDeleteIcon = viewInputDeleteIcon;
    this.viewInputInputLayout = viewInputInputLayout;
    this.viewMessagingErrorText = viewMessagingErrorText;
  }
}
