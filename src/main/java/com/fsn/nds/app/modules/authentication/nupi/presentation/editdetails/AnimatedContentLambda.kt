/*
 * Routes animated screen states to their Compose screens for two hosting activities, and also acts
 * as a text-change listener for a gift card number field. The composable invoke casts the shared
 * host to an activity type chosen by screenIndex. It then wires callbacks built from that activity
 * plus small action codes. The four-argument invoke matches the text-change shape, ignores
 * screenIndex and treats host as a GiftCardPaymentWidget. The host passed in must match whichever
 * path will be called, or the cast throws ClassCastException.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import android.view.KeyEvent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiScreen.NupiScreenState
import com.fsn.nds.app.modules.authentication.nupi.presentation.SignupSuccessfulScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ProfileFoundScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.ProfileDetailsFoundScreen
import com.fsn.nds.app.modules.authentication.v2.view.activity.FullScreenActionLambda
import com.fsn.nds.app.modules.authentication.v2.view.activity.FullScreenVariantLambda
import com.fsn.nds.app.modules.authentication.v2.view.activity.NupiFullScreenActivity
import com.fsn.payments.databinding.GiftCardWidgetBinding
import com.fsn.payments.infrastructure.util.extension.resetErrorState
import com.fsn.payments.widget_v2.GiftCardPaymentWidget

/**
 * Indices 0 and 1 render the animated screen content; any other index handles gift card number input.
 */
class AnimatedContentLambda(
    private val host: KeyEvent.Callback,
    private val screenIndex: Int
) : (CharSequence?, Int, Int, Int) -> Unit {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        state: NupiScreenState
    ) {
        // Only screenIndex 0 targets EditUserDetailsActivity; every other value, 1 included, takes
        // the NupiFullScreenActivity branch.
        when (screenIndex) {
            0 -> {
                val activity = host as EditUserDetailsActivity

                // States without a branch compose nothing here, so the slot stays empty for that
                // state.
                when (state) {
                    NupiScreenState.EditUserDetails -> {
                        EditDetailsScreen(
                            viewModel = activity.viewModel,
                            callback = EditUserDetailsCallback(activity, 0),
                            onFocusRequest = coil.disk.e(activity, 3)
                        )
                    }

                    // Both success texts are read from a pair and cast to String, so both elements
                    // must be strings by this point.
                    NupiScreenState.SignupSuccess -> {
                        SignupSuccessfulScreen(
                            true,
                            activity.viewModel.successTexts.first as String,
                            activity.viewModel.successTexts.second as String,
                            EditUserDetailsCallback(activity, 1)
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                val activity = host as NupiFullScreenActivity

                when (state) {
                    NupiScreenState.SignupSuccess -> {
                        // Unlike the edit-details branch, the first argument comes from the view
                        // model's importMode rather than a fixed true.
                        SignupSuccessfulScreen(
                            activity.viewModel.importMode,
                            activity.viewModel.successTexts.first as String,
                            activity.viewModel.successTexts.second as String,
                            FullScreenActionLambda(activity, 0)
                        )
                    }

                    NupiScreenState.ProfileFoundVariantA -> {
                        ProfileFoundScreen(
                            modifier = Modifier.fillMaxWidth(),
                            viewModel = activity.viewModel,
                            callback = FullScreenActionLambda(activity, 1),
                            onBackPressed = FullScreenVariantLambda(activity, 0)
                        )
                    }

                    // Variant B gets two FullScreenActionLambda codes, 2 and 3, plus a back
                    // handler with variant code 1, alongside the view model's profile items.
                    NupiScreenState.ProfileFoundVariantB -> {
                        ProfileDetailsFoundScreen(
                            true,
                            activity.viewModel.profileItems,
                            activity.viewModel,
                            Modifier.fillMaxWidth(),
                            FullScreenActionLambda(activity, 2),
                            FullScreenActionLambda(activity, 3),
                            FullScreenVariantLambda(activity, 1)
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    override fun invoke(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Spaces are stripped before counting, so "1234 5678 9012 3456" counts as 16; a null
        // sequence becomes the text "null", of length 4.
        val length = sequence.toString().replace(" ", "").length
        val widget = host as GiftCardPaymentWidget
        // A complete 16-digit card number moves focus to the next input
        if (length == 16) {
            (widget.binding as GiftCardWidgetBinding).pinInput.requestFocus()
        }
        val giftCardTil = (widget.binding as GiftCardWidgetBinding).giftCardTil
        // Runs on every change, so an earlier error on the card field clears as soon as the user
        // edits it.
        giftCardTil.resetErrorState()
    }
}
