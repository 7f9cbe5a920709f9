/*
 * Keeps a fixed set of arguments for otpVerificationView and, when invoked with a Composer, calls
 * that function again with the same values, only adding the given Composer.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.objects.ViewModels.OtpViewModel

internal class RevampContentLambda(
    private val `$changed`: Int,
    private val `$modifier`: Modifier,
    private val `$viewModel`: OtpViewModel,
    private val `$state`: AuthStateViewModel,
    private val `$listener`: RevampListener,
    private val `$onBack`: () -> Unit,
    private val `$emailLocal`: String,
    private val `$headerAnnotatedString`: AnnotatedString,
    private val `$changed1`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int p2 is not used; only the Composer is passed on.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // `$changed1` or 1 always sets the lowest bit and keeps the others, so 4 becomes 5 and 5
        // stays 5.
        otpVerificationView(
            `$changed`,
            `$modifier`,
            `$viewModel`,
            `$state`,
            `$listener`,
            `$onBack`,
            `$emailLocal`,
            `$headerAnnotatedString`,
            p1,
            `$changed1` or 1,
            `$default`
        )
    }
}
