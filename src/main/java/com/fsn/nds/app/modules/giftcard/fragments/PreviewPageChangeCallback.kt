/*
 * Shows or hides the left and right arrows of GiftCardPreviewFragment2 based on the selected page.
 * On the first page only the right arrow shows, on the last page only the left one, and on any
 * other page both. The fragment registers this callback only with more than one recipient, so the
 * first and last pages are never the same page.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.ResourceIds

class PreviewPageChangeCallback(val preview: GiftCardPreviewFragment2) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // With 3 recipients, page 0 shows only the right arrow, page 1 shows both and page 2 shows
        // only the left arrow.
        if (position == 0) {
            (preview.findCachedViewById(ResourceIds.Id.btnRight) as ImageView).visibility = View.VISIBLE
            (preview.findCachedViewById(ResourceIds.Id.btnLeft) as ImageView).visibility = View.GONE
        } else if (position == (preview.recipients?.size ?: 0) - 1) {
            (preview.findCachedViewById(ResourceIds.Id.btnRight) as ImageView).visibility = View.GONE
            (preview.findCachedViewById(ResourceIds.Id.btnLeft) as ImageView).visibility = View.VISIBLE
        } else {
            (preview.findCachedViewById(ResourceIds.Id.btnRight) as ImageView).visibility = View.VISIBLE
            (preview.findCachedViewById(ResourceIds.Id.btnLeft) as ImageView).visibility = View.VISIBLE
        }
    }
}
