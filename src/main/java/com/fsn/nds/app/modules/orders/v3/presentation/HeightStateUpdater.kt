/*
 * Converts a pixel height from a layout callback into dp with the given Density and writes it into
 * a shared MutableState, so that state follows a measured height. The two public constructors
 * differ only in argument order, and that order picks which input type invoke expects.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Mode 0 stores the laid-out height as Dp; mode 1 stores the measured height in whole dp.
 */
internal class HeightStateUpdater private constructor(
    private val mode: Int,
    private val heightDp: MutableState<*>,
    private val density: Density,
) : (Any?) -> Unit {
    /**
     * Density-last argument order selects mode 1, so invoke must receive an IntSize or the cast
     * throws.
     */
    constructor(heightDp: MutableState<*>, density: Density) : this(1, heightDp, density)

    /**
     * Density-first argument order selects mode 0, so invoke must receive LayoutCoordinates.
     */
    constructor(density: Density, heightDp: MutableState<*>) : this(0, heightDp, density)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val coords = p1 as LayoutCoordinates
                (heightDp as MutableState<Any?>).value = with(density) {
                    coords.size.height.toDp()
                }
            }
            else -> {
                val intSize = p1 as IntSize
                (heightDp as MutableState<Any?>).value = with(density) {
                    // The value is truncated toward zero: 301 px at density 2.5 is 120.4 dp, which
                    // is stored as 120.
                    intSize.height.toDp().value.toInt()
                }
            }
        }
    }
}
