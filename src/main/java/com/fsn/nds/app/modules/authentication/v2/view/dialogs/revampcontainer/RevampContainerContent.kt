/*
 * Captures everything RevampContainerViews.RevampContainer needs, so the container can later be
 * rendered through a plain (Composer, Int) function.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import kotlin.jvm.functions.Function2

class RevampContainerContent(
    private val uiState: NfInputTextFieldState,
    private val viewModel: AuthenticationViewModel,
    private val modifier: Modifier,
    private val actions: EmailVerificationCallbacks,
    private val expanded: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Each call renders the container with the same captured state, view model, callbacks and
     * expanded flag. New values therefore have to arrive through uiState or viewModel rather than
     * through the constructor. changedFlags is passed with bit 1 set; for example, 0 becomes 1.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        RevampContainerViews.RevampContainer(
            uiState,
            viewModel,
            modifier,
            actions,
            expanded,
            composer,
            changedFlags or 1,
            defaultFlags,
        )
    }
}
