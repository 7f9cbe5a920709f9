package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.View
import com.evleno.ndn_sdk.view.NdnRealEstateView

/**
 * Auto scroll of a real-estate widget shown in a cart row: the widget's ticker
 * (NdnRealEstateView.start, a 2 s interval feeding its parent scroll handler) is started on attach
 * and stopped by [pause] on detach.
 */
class RealEstateCarousel(private val widget: NdnRealEstateView) {

    /** The list the widget shows its items in; null until the widget is laid out. */
    val parentView: View?
        get() = widget.recyclerView

    var isTimerPlaying: Boolean = false

    /** The ticker only feeds a widget that has a parent scroll handler. */
    val isAutoScrollEnabled: Boolean
        get() = widget.parentScrollHandler != null

    fun startAutoScroll() {
        widget.start()
    }

    fun pause() {
        isTimerPlaying = false
        widget.stop()
    }
}

/** One carousel per widget, kept in the widget's tag map. */
val NdnRealEstateView.scrollHandler: RealEstateCarousel
    get() = tagMap.getOrPut(RealEstateCarousel::class.java) { RealEstateCarousel(this) } as RealEstateCarousel

fun NdnRealEstateView.pause() {
    scrollHandler.pause()
}
