/*
 * Applies zoom-dialog settings to a MediaBannerView on each invocation: viewport width and
 * scrollbar for multi-item or scrollable content, fit-centre scaling, one spacing decoration and
 * the dialog's scroll listener, then the media items.
 */
package com.fsn.nds.app.modules.plp.dialogs

import android.widget.ImageView

import androidx.compose.runtime.MutableState

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.widgets.bannerview.view.MediaBannerView

class BannerViewConfigurer(
    private val items: List<MediaItem>,
    private val allowScroll: Boolean,
    private val widthRatio: Double,
    private val dialog: PLPZoomViewBlurredDialogFragment,
    private val mediaItems: List<MediaItem>,
    private val scrollEnabledState: MutableState<Boolean>
) : (MediaBannerView) -> Unit {
    override fun invoke(view: MediaBannerView) {
        if (items.size > 1 || allowScroll) {
            view.isHorizontalScrollBarEnabled = true
            // If dpToPx(30) is 90 on a 1080 px screen and widthRatio is 0.8, the viewport is (1080
            // - 90) * 0.8 = 792 px.
            view.viewPortWidth =
                (((AppUtils.screenWidth - AppUtils.dpToPx(30)).toDouble()) * widthRatio).toInt()
        }
        view.autoScroll = false
        view.itemScaleType = ImageView.ScaleType.FIT_CENTER
        view.setListViewScrollBarSize(AppUtils.dpToPx(2))
        val decoration = SpacingDecoration(
            if (allowScroll) {
                view.resources.getDimensionPixelSize(R.dimen.quick_view_item_margin_v2)
            } else {
                view.resources.getDimensionPixelSize(R.dimen.quick_view_item_margin)
            }
        )
        if (view.recyclerView != null) {
            // Adds only when no decoration exists yet, so repeat invocations don't stack spacing.
            if (view.recyclerView!!.itemDecorationCount < 1) view.recyclerView!!.addItemDecoration(
                decoration
            )
        }
        // Clears every other scroll listener first; the flag reset below limits this to
        // invocations made while the flag is still true.
        if (scrollEnabledState.value) {
            val scrollListener = dialog.scrollListener
            view.recyclerView?.let {
                it.clearOnScrollListeners()
                it.addOnScrollListener(scrollListener)
            }
        }
        scrollEnabledState.value = false
        view.setItems(mediaItems)
    }
}
