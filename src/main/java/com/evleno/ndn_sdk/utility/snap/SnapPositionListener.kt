package com.evleno.ndn_sdk.utility.snap

/**
 * Told the adapter position a snapping list settled on.
 */
interface SnapPositionListener {
    fun onPositionChanged(pos: Int)
}
