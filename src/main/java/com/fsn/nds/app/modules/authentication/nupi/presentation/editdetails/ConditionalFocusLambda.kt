/*
 * Chains focusProperties with CanFocusLambda onto any modifier, so the decorated element can never
 * take focus.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties

object ConditionalFocusLambda : Function1<Modifier, Modifier> {
    override fun invoke(
        modifier: Modifier
    ) = modifier.focusProperties(CanFocusLambda)
}
