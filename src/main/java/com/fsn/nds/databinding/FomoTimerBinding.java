/*
 * Wraps a layout made of a constraint container, a timer text view and a Lottie animation loader
 * as three final references passed in once by a concrete binding. It tracks no observable fields,
 * so the timer and the animation are driven through the views directly.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.app.widgets.timer.TimerTextView;

public abstract class FomoTimerBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TimerTextView timer;

  public final NykaaLottieAnimationLoader loader;

  public FomoTimerBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, TimerTextView timer, NykaaLottieAnimationLoader loader) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.timer = timer;
    this.loader = loader;
  }
}
