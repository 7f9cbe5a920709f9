/*
 * WebView whose touch handling has two modes, chosen by shouldInterceptTouchEvent. In the default
 * mode, a press while the content is at the top nudges it down by one pixel. In the other mode, it
 * claims each gesture from its parent on the first touch and, once the movement passes the touch
 * slop, keeps the gesture for a fast horizontal swipe or releases it to the parent for a fast
 * vertical scroll. Every event still reaches the normal WebView handling.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebView
import kotlin.math.abs

class PressedGestureAwareWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : WebView(context, attributeSet, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var downX = 0f
    private var downY = 0f
    private var verticalScroll = false
    private var horizontalScroll = false

    /**
     * Every assignment, whatever the value, also turns on nested scrolling; true selects the
     * top-nudge mode in onTouchEvent and false the direction-detection mode.
     */
    var shouldInterceptTouchEvent = true
        set(shouldIntercept) {
            setNestedScrollingEnabled(true)
            field = shouldIntercept
        }


    init {
        isFocusableInTouchMode = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (shouldInterceptTouchEvent) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (scrollY <= 0) {
                    // A press while at or above the top moves the content to y=1, so scrollY is
                    // positive as the gesture starts.
                    scrollTo(0, 1)
                }
            }
        } else {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    horizontalScroll = false
                    verticalScroll = false
                    velocityTracker?.recycle()
                    // Any tracker left from an unfinished gesture is recycled before a new one
                    // records this down event.
                    velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
                    parent.requestDisallowInterceptTouchEvent(true) // Don't let others intercept immediately.
                }
                MotionEvent.ACTION_MOVE -> {
                    velocityTracker?.addMovement(event)
                    // A unit of 1000 gives velocities in pixels per second, matching the scaled
                    // minimum fling velocity they are compared with.
                    velocityTracker?.computeCurrentVelocity(1000)

                    val velocityX = velocityTracker?.xVelocity ?: 0f
                    val velocityY = velocityTracker?.yVelocity ?: 0f

                    //Check if movement direction has been established.
                    val dX = event.x - downX
                    val dY = event.y - downY

                    if (!horizontalScroll && !verticalScroll) {
                        // Direction is decided once per gesture. Example: with a slop of 8, dX 30
                        // and dY 10, a horizontal speed above the fling minimum keeps the parent
                        // blocked; if neither speed is high enough, nothing is decided and the
                        // next move retries.
                        if (abs(dX) > touchSlop || abs(dY) > touchSlop) {
                            if (abs(dX) > abs(dY) && abs(velocityX) > minFlingVelocity) {
                                // Horizontal swipe. Intercept the scroll.
                                horizontalScroll = true
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else if (abs(velocityY) > minFlingVelocity) {
                                // Vertical scroll. Don't intercept the scroll.
                                verticalScroll = true
                                // Only a fast vertical move hands the gesture back to the parent.
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    velocityTracker?.recycle()
                    velocityTracker = null

                    horizontalScroll = false
                    verticalScroll = false
                    parent.requestDisallowInterceptTouchEvent(false)
                }

            }
        }
        // The WebView receives every event in both modes; the code above only shifts the scroll
        // position and changes what the parent may intercept.
        return super.onTouchEvent(event)
    }
}
