/*
 * ViewPager2 page-change callback that also implements PageObservable; it receives page selections
 * but ignores them.
 */
package com.fsn.nds.app.widgets.pageindicator

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2

@StabilityInferred(parameters = 0)
class ViewPagerCallback : ViewPager2.OnPageChangeCallback(),PageObservable {
    override fun onPageSelected(position: Int) {
        // No-op.
    }
}
