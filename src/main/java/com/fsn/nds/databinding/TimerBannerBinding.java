/*
 * Abstract binding for a timer banner holding a ConstraintLayout, a TimerTextView and a Lottie
 * loader as final fields. The constructor takes root, timer and loader in that order and stores
 * each.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.app.widgets.timer.TimerTextView;

public abstract class TimerBannerBinding extends ViewDataBinding {
  @NonNull
  public final NykaaLottieAnimationLoader loader;

  /**
   * This field is separate from the _root view given to ViewDataBinding, and the constructor does
   * not require them to be the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TimerTextView timer;

  public TimerBannerBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, TimerTextView timer, NykaaLottieAnimationLoader loader) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.timer = timer;
    this.loader = loader;
  }
}
