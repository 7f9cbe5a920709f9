/*
 * Abstract binding for a message view: a linear container, an icon, a Lottie loader, and title and
 * subtitle texts, each a final field. The constructor takes loader, icon, container, subtitle and
 * title in that order, which differs from field order, and assigns each without further work.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.google.android.material.textview.MaterialTextView;

public abstract class LottieMessageBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NykaaLottieAnimationLoader loader;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  static {
    UNSET = 0;
  }

  public LottieMessageBinding(Object _bindingComponent, View _root,
      NykaaLottieAnimationLoader loader, AppCompatImageView icon, LinearLayout container,
      MaterialTextView subtitleText, MaterialTextView titleText) {
    // Zero observable fields are registered.
    super(_bindingComponent, _root, 0);
    this.loader = loader;
    this.icon = icon;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
