/*
 * Wraps a free-sample product, its expanded flag and a composable content block into a
 * two-argument composable callback. When run, the callback draws either FreeSampleItem or
 * ProductButton, depending on which constructor built it.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import androidx.compose.runtime.Composer
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData
import kotlin.jvm.internal.Lambda

class FreeSampleComposeLambda(
    private val kind: Int,
    private val expanded: Boolean,
    private val productData: FreeSampleProductData,
    private val content: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit>, Lambda<Unit>(2) {

    /**
     * The data-first argument order sets kind 0, which draws FreeSampleItem.
     */
    constructor(data: FreeSampleProductData, expanded: Boolean, content: Function2<Composer, Int, Unit>, changedFlags: Int) : this(
        0,
        expanded,
        data,
        content,
        changedFlags
    )

    /**
     * The expanded-first argument order sets kind 1, which draws ProductButton.
     */
    constructor(expanded: Boolean, data: FreeSampleProductData, content: Function2<Composer, Int, Unit>, changedFlags: Int) : this(
        1,
        expanded,
        data,
        content,
        changedFlags
    )

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The flags stored at construction, with their lowest bit set, are forwarded here in
            // place of the changed value the composer passes in.
            0 -> FreeSampleItem(changedFlags or 1, composer, productData, content, expanded)
            else -> ProductButton(changedFlags or 1, composer, productData, content, expanded)
        }
    }
}
