/*
 * Animator listener for a NativeDisplay. In mode 0 it shows the display at zero alpha when the
 * animation starts. When that animation ends, it schedules a timer on the main thread whose
 * completion runs a DelayedAction on the display. In any other mode it hides the display when the
 * animation ends.
 */
package com.fsn.nds.app.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fsn.nds.app.modules.cart.v3.view.fragment.DelayedAction;
import com.fsn.nds.app.modules.search.view.MultiFunctionHandler;
import com.fsn.nds.app.objects.RemoteConfig.AppConfig;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class NativeDisplayAnimatorListener extends AnimatorListenerAdapter {
  public final int mode;
  public final NativeDisplay display;

  @Override
  public final void onAnimationEnd(Animator anim) {
    switch(this.mode) {
      case 0:
        NativeDisplay nativeDisplay = this.display;
        nativeDisplay.getClass();
        // The timer emits once and then completes. The third subscribe argument, the
        // DelayedAction, is the completion callback, so it runs once the delay has passed. Keeping
        // the subscription in nativeDisplay.disposables ties the pending timer to the display's
        // own disposal.
        AppConfig appConfig = RemoteConfigManager.fetchObject(AppConfig.class, "appConfig");
        // Fade-out is scheduled after the configured delay (20 seconds when no config is available)
        nativeDisplay.disposables.add(io.reactivex.Observable.timer(appConfig == null ? 20L : appConfig.getNativeDisplayFadeOutTime(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiFunctionHandler(20), new MultiFunctionHandler(21), new DelayedAction(nativeDisplay, 5), new MultiFunctionHandler(22)));
        break;
      default:
        this.display.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onAnimationStart(Animator anim) {
    switch(this.mode) {
      case 0:
        NativeDisplay nativeDisplay = this.display;
        // Alpha starts at 0 so the display doesn't appear at full opacity
        // before the animation raises it.
        nativeDisplay.setVisibility(View.VISIBLE);
        nativeDisplay.setAlpha(0f);
        break;
      default:
        // Other modes keep the adapter's empty start behaviour and act only at the end.
        super.onAnimationStart(anim);
    }
  }

  public NativeDisplayAnimatorListener(NativeDisplay display, int mode) {
    this.mode = mode;
    this.display = display;
  }
}
