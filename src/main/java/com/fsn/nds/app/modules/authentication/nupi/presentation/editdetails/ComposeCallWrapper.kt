/*
 * Restart lambda that emits one of three composables that take only a composer and flags: kind 0
 * emits EditDetailsText, kind 1 emits RewardsAndGiftCardsSelected, and any other value emits
 * addHorizontalDivider.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.Composer
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.RewardsAndGiftCardsSelected
import com.fsn.nds.app.modules.pdp.brandbook.addHorizontalDivider

/**
 * Recomposition wrapper for parameterless composables; [kind] selects which one is emitted.
 */
internal class ComposeCallWrapper(private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changedInt is ignored. The captured changed flags are reused with the lowest
     * bit set.
     */
    override operator fun invoke(composer: Composer, changedInt: Int) {
        when (kind) {
            0 -> EditDetailsText(composer, changed or 1)
            1 -> RewardsAndGiftCardsSelected(composer, changed or 1)
            else -> addHorizontalDivider(composer, changed or 1)
        }
    }
}
