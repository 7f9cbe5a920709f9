/*
 * Wraps one of four text composables as a (Composer, Int) function, so each invocation renders it
 * with the same modifier, label and hint.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fsn.nds.app.modules.cart.v3.view.messageView
import com.fsn.nds.app.modules.dynamicoffers.presentation.DynamicOfferViews
import com.fsn.nds.app.widgets.widget.HighlightItem
import kotlin.jvm.functions.Function2

class ComposableInvoker(
    private val modifier: Modifier,
    private val label: String,
    private val hint: String,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val variant: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Takes label and hint first and fixes variant 3. Because 3 is not matched explicitly, it
     * falls to the else branch, which renders HighlightText, as does any variant above 2.
     */
    constructor(
        label: String,
        hint: String,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(modifier, label, hint, changedFlags, defaultFlags, 3)

    /**
     * Passes the captured changedFlags with bit 1 set, together with the captured defaultFlags;
     * for example, changedFlags 4 becomes 5.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Each variant recomposes a different composable with the captured arguments
        when (variant) {
            0 -> RevampContainerViews.TitleSubtitle(changedFlags or 1, defaultFlags, composer, modifier, label, hint)
            1 -> messageView.MessageText(changedFlags or 1, defaultFlags, composer, modifier, label, hint)
            2 -> DynamicOfferViews.OfferText(changedFlags or 1, defaultFlags, composer, modifier, label, hint)
            else -> HighlightItem.HighlightText(changedFlags or 1, defaultFlags, composer, modifier, label, hint)
        }
    }
}
