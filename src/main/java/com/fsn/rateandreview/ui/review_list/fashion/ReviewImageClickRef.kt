/*
 * Function object that asks the fragment's events to open the gallery.
 */
package com.fsn.rateandreview.ui.review_list.fashion

class ReviewImageClickRef(private val r: FashionReviewFragment) : () -> Unit {

    override fun invoke() {
        r.events.openGallery()
    }
}
