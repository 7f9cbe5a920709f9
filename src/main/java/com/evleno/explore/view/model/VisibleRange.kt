/*
 * Serializable span range whose isValid accepts only a start of 1 or 2 with a positive count.
 */
package com.evleno.explore.view.model

import java.io.Serializable

class VisibleRange : Serializable {

    @JvmField
    var start: Int = 0
    @JvmField
    var count: Int = 0

    fun isValid() : Boolean = start in 1..2 && count > 0

    companion object VisibleRangeConstants
}
