package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ContainerListBaseBinding extends ViewDataBinding {

  /**
   * Set in the static block, so it is not inlined as a compile-time constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView actionText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are stored in order with no null check. Swapping two of the same type, such as the
   * ImageViews or the three text views, still compiles.
   */
  public ContainerListBaseBinding(Object _bindingComponent, View _root, LinearLayout container,
      FrameLayout frameContainer, ImageView leftIcon, ImageView rightIcon, RecyclerView itemList,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView actionText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.frameContainer = frameContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
