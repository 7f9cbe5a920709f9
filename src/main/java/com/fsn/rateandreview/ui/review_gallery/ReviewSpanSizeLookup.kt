/*
 * Gives items of view type 3 one of the grid's three columns and every other item the full row.
 */
package com.fsn.rateandreview.ui.review_gallery

import androidx.recyclerview.widget.GridLayoutManager

class ReviewSpanSizeLookup(private val fragment: ReviewImageGalleryFragment) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (fragment.reviewImagesAdapter.getItemViewType(position)) {
            3 -> 1
            else -> 3
        }
    }

}
