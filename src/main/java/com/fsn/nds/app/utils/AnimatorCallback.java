/*
 * Animation hook with an optional start notice and a required per-animator callback.
 */
package com.fsn.nds.app.utils;

import android.animation.ObjectAnimator;

public interface AnimatorCallback {
  default void onStart() {}
  void onAnimate(ObjectAnimator animator);
}
