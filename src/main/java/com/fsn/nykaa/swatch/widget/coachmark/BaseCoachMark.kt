/*
 * Groups the nested contract types of a coach mark: listener interfaces, an abstract builder, an
 * annotation, a generic dimensions holder and inner view listeners. The listener classes are
 * inner, so each captures an enclosing BaseCoachMark and must be created from an instance.
 */
package com.fsn.nykaa.swatch.widget.coachmark

import android.view.MotionEvent
import android.view.View

abstract class BaseCoachMark() {
    interface CoachMarkEventListener
    interface CoachMarkStateListener
    interface CoachMarkCloseListener
    interface CoachMarkShowListener
    abstract class BaseCoachMarkBuilder
    inner class CoachMarkClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            throw NullPointerException()
        }
    }

    /**
     * SOURCE retention discards the annotation at compile time, so reflection cannot read it.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CoachMarkAnnotation
    class CoachMarkDimens<T : Number?>

    /**
     * Touch listener set on the coach mark.
     */
    inner class CoachMarkTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returning true on ACTION_DOWN claims the gesture, so the view keeps receiving its
            // later events; other actions apart from ACTION_UP return false and stay unconsumed.
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    true
                }

                MotionEvent.ACTION_UP -> {
                    throw NullPointerException()
                }

                else -> false
            }
        }
    }

    inner class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            throw NullPointerException()
        }
    }

    companion object {}
}
