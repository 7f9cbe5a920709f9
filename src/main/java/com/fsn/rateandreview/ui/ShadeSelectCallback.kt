/*
 * Host contract for showing a shade-selection fragment; RateAndReviewActivity implements it.
 */
package com.fsn.rateandreview.ui

import com.fsn.rateandreview.ui.shade_select_view.ShadeSelectFragment

interface ShadeSelectCallback {
    fun showShadeSelect(fragment: ShadeSelectFragment)
}
