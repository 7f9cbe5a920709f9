/*
 * Declares the views of a wishlist screen: an app bar with two header icons, a title and an item
 * count, a border line, an action bar view and a FrameLayout container. Every reference is fixed
 * at construction and passed in by a subclass, and no variables or observable fields are declared.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

abstract public class WishlistBaseBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  public final View actionBar;

  public final ConstraintLayout appBar;

  public final View borderLine;

  public final AppCompatImageView headerIcon;

  public final AppCompatImageView headerIcon1;

  public final MaterialTextView itemCount;

  public final MaterialTextView title;

  public final FrameLayout wishlistFragmentContainer;

  public WishlistBaseBinding(Object _bindingComponent, View _root,
      View actionBar, ConstraintLayout appBar, View borderLine, AppCompatImageView headerIcon,
      AppCompatImageView headerIcon1, MaterialTextView itemCount, MaterialTextView title,
      FrameLayout wishlistFragmentContainer) {
    super(_bindingComponent, _root, 0);
    this.actionBar = actionBar;
    this.appBar = appBar;
    this.borderLine = borderLine;
    this.headerIcon = headerIcon;
    this.headerIcon1 = headerIcon1;
    this.itemCount = itemCount;
    this.title = title;
    this.wishlistFragmentContainer = wishlistFragmentContainer;
  }
}
