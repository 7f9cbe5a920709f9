/*
 * Stores a composable's arguments so that the same call can be repeated later as a Function2
 * taking a Composer and an int. The general constructor takes the index from its caller. The push
 * opt-in constructor always uses 2, and the OTP constructor always uses 3. invoke casts the four
 * Any? slots back to the types the chosen composable expects. It then passes on the stored changed
 * value with its lowest bit set, together with the stored default value.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.dynamicoffers.presentation.showPopupContainer
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.ui.commonviews.ApiCallbacks
import com.fsn.nds.app.ui.commonviews.StateHolder
import com.fsn.nds.app.ui.commonviews.Timer
import com.fsn.nds.infrastructure.api.response.OtpResponse

/**
 * Re-invokes one of several composables with the arguments it was created with.
 * [index] selects the composable: 0 email verification, 1 offer popup, 2 push opt-in, else timer.
 */
class RevampContainerUpdater private constructor(
    val index: Int,
    val modifier: Modifier,
    val target: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changed: Int,
    val default: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The view model goes to the second slot, extra to the third and the callback to the fourth,
     * which matches the casts for indices 0 and 1 in invoke. Any index other than 0, 1 or 2 goes
     * to Timer.
     */
    constructor(
        modifier: Modifier,
        target: Any?,
        viewModel: ViewModel,
        extra: Any?,
        callback: Function<*>,
        changed: Int,
        default: Int,
        index: Int
    ) : this(index, modifier, target, viewModel, extra, callback, changed, default)

    constructor(
        verificationView: PushOptInFragment,
        modifier: Modifier,
        input: String,
        email: String,
        userString: String,
        changed: Int,
        default: Int
    ) : this(2, modifier, verificationView, input, email, userString, changed, default)

    /**
     * The OTP response becomes the target and loadingState fills the third slot, so that the casts
     * in the Timer branch of invoke line up with these arguments.
     */
    constructor(
        otpResponse: OtpResponse,
        stateHolder: StateHolder,
        modifier: Modifier,
        loadingState: LoadingState,
        callbacks: ApiCallbacks,
        changed: Int,
        default: Int
    ) : this(3, modifier, otpResponse, stateHolder, loadingState, callbacks, changed, default)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // A stored value that does not match its cast throws ClassCastException here, so each
        // index must be built through the constructor that fills its slots. The List and
        // function-type casts are unchecked, and they fail only when the value is used.
        when (index) {
            // "changed or 1" sets bit 0 of the stored flags on every call. For example, a stored 6
            // is passed as 7, and a stored 7 stays 7.
            0 -> EmailVerificationView(
                modifier,
                target as List<Nothing>,
                second as AuthenticationViewModel,
                third as AuthStateViewModel,
                fourth as Function2<Any?, Any?, Unit>,
                p1,
                changed or 1,
                default
            )

            1 -> showPopupContainer(
                modifier,
                target as Offer,
                second as CountdownViewModel,
                third as EventTracker,
                fourth as Function0<Unit>,
                p1,
                changed or 1,
                default
            )

            2 -> (target as PushOptInFragment).PushOptInView(
                modifier,
                second as String,
                third as String,
                fourth as String,
                p1,
                changed or 1,
                default
            )

            else -> Timer(
                target as OtpResponse,
                second as StateHolder,
                modifier,
                third as LoadingState,
                fourth as ApiCallbacks,
                p1,
                changed or 1,
                default
            )
        }
    }
}
