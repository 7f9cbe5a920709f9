/*
 * Turns scroll changes of one view into scrollSubject positions, emitting only when scrollY moved
 * since the last call, with the shared lastScrollY box as memory.
 */
package com.evleno.ndn_sdk.utility

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class ScrollPositionListener(
    private val view : View, private val lastScrollY : Ref.IntRef,
    private val handler: NdnParentViewScrollHandler
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val scrollY = view.scrollY
        // Last 120 and now 180 gives a delta of 60, so Position(180) is emitted.
        val deltaY  = scrollY - lastScrollY.element
        if (deltaY != 0) handler.scrollSubject.onNext(ImpressionSink.Position(scrollY))
        lastScrollY.element   = scrollY
    }
}
