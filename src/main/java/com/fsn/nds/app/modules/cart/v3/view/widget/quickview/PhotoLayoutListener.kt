package com.fsn.nds.app.modules.cart.v3.view.widget.quickview

import android.view.ViewTreeObserver

/**
 * One-time layout listener of the first photo in the zoomable quick view (QuickViewBannerView,
 * isInitialLayoutPending): once the photo is laid out it shows the zoom coachmark - the photo zooms
 * in a little and back - and removes itself.
 */
class PhotoLayoutListener(private val holder: QuickViewPopup) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val photoView = holder.photoView
        photoView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        photoView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(400).withEndAction {
            photoView.animate().scaleX(1f).scaleY(1f).setDuration(400).start()
        }.start()
    }
}
