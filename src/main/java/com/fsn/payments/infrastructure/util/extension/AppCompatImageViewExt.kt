@file:JvmName("AppCompatImageViewExt")

package com.fsn.payments.infrastructure.util.extension

import android.animation.ObjectAnimator

import androidx.appcompat.widget.AppCompatImageView

/**
 * This method is used to animate an arrow image on expansion and collapse
 * @param isToExpand when true will be animated 0 -> 180 degrees, 180 -> 0 degrees otherwise
 */
fun AppCompatImageView?.animateArrowOnExpandCollapse(isToExpand: Boolean) {
  // The start angle is fixed, so the arrow always jumps to 0 or 180 before rotating, whatever its
  // current rotation.
  val rotationEnd = if (isToExpand) 180 else 0
  val rotationStart = if (isToExpand) 0 else 180
  if (rotationStart != rotationEnd) {
    val rotate = ObjectAnimator.ofFloat(this, "rotation", rotationStart.toFloat(), rotationEnd.toFloat())
    rotate.duration = 300
    rotate.start()
  }
}
