/*
 * Abstract binding that holds a RatingBar and four MaterialTextViews, with a static inflate helper
 * that creates the binding for the list_item_rate_review layout.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

import com.fsn.nds.app.widgets.RatingBar;
import com.google.android.material.textview.MaterialTextView;

public abstract class RatingBarBinding extends ViewDataBinding {

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView footerText;

  public static final int bindingFlags = 0;


  public RatingBarBinding(Object _bindingComponent, View _root, RatingBar ratingBar,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView valueText,
      MaterialTextView footerText) {
    // Zero observable-field slots, so this binding tracks no field changes.
    super(_bindingComponent, _root, 0);
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }


  /** A rate-review row (list_item_rate_review, bound as ProductReviewBinding2). */
  public static RatingBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate takes its generic return type from this method, so the binding built
    // for the layout is returned as RatingBarBinding. attachToRoot decides whether the new view is
    // added to root.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_rate_review, root, attachToRoot);
  }
}
