/*
 * Maps a click to the section view's listener: action types 0 and 1 call onStop, any other value
 * calls onPause, and a null listener ignores the click.
 */
package com.fsn.rateandreview.ui

import android.view.View

class SectionClickListener constructor(
    private val sectionView: FashionReviewSectionView,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (actionType == 0) {
            sectionView.listener?.onStop()
        } else if (actionType == 1) {
            sectionView.listener?.onStop()
        } else {
            sectionView.listener?.onPause()
        }
    }
}
