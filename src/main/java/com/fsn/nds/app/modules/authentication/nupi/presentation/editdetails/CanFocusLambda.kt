/*
 * Marks whatever focus target it is applied to as unable to take focus.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.ui.focus.FocusProperties

object CanFocusLambda : Function1<FocusProperties, Unit> {
    override fun invoke(
        fp: FocusProperties
    ) {
        fp.canFocus = false
    }
}
