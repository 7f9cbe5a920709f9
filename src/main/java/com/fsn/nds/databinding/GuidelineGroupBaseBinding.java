/*
 * Holds two constraint Groups, two Guidelines and two MaterialTextViews as final fields for
 * subclasses, with no bindable variables of its own. The static inflate creates the binding
 * through DataBindingUtil, so the concrete type returned is whichever binding is registered for
 * the inflated layout.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

import com.google.android.material.textview.MaterialTextView;

public abstract class GuidelineGroupBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  static {
    DEFAULT_VALUE = 0;
  }

  public GuidelineGroupBaseBinding(Object _bindingComponent, View _root, Group firstGroup,
      Group secondGroup, Guideline startGuideline, Guideline endGuideline, MaterialTextView firstText,
      MaterialTextView secondText) {
    // The 0 passed to ViewDataBinding means this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /** The rate-review list header (list_item_rate_review_header, bound as ConfirmationBinding). */
  public static GuidelineGroupBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The registered binding is cast to GuidelineGroupBaseBinding on return; if it does not extend
    // this class, the call ends in a ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_rate_review_header, root, attachToRoot);
  }
}
