/*
 * Shows the full-screen signup flow in Compose, switching with an animation between the success
 * screen and two profile-found variants according to the view model's flow state. Button and load
 * callbacks are wrapper objects bound to this activity with an index. The view model's result is
 * observed in onCreate. handleVariantState turns an import banner into the next step. A promo or
 * info banner with a title moves the flow to success in import mode, every promo or info banner
 * logs the synced profile, and an error banner logs a failure, shows a toast and closes the
 * activity.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.fsn.imagesearch.TypedObserver
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel.NupiScreenState
import com.fsn.nds.app.modules.authentication.nupi.presentation.SignupSuccessfulScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ImportResultHandler
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ProfileFoundScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.ProfileDetailsFoundScreen
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.view.activity.NfsComposeBaseActivity
import com.fsn.nds.app.utils.DialogToastUtils

class NupiFullScreenActivity : NfsComposeBaseActivity() {

    /**
     * This is a lazy holder, and the viewModel getter reads it each time, so every caller gets the
     * same activity-scoped instance.
     */
    private val viewModelLazy = viewModels<NupiSignupViewModel>()
    val viewModel: NupiSignupViewModel get() = viewModelLazy.value

    @Composable
    fun Container(modifier: Modifier = Modifier) {
        // Collecting the flow makes the container recompose whenever signupFlowState changes,
        // including the switch to SignupSuccess made in handleVariantState.
        val flowState by viewModel.signupFlowState.collectAsState()

        AnimatedContent(
            targetState = flowState,
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) { state ->
            when (state) {
                // The two success texts are taken from the first and second parts of the pair
                // returned by getSuccessTexts.
                NupiScreenState.SignupSuccess -> SignupSuccessfulScreen(
                    viewModel.importMode,
                    viewModel.getSuccessTexts().first,
                    viewModel.getSuccessTexts().second,
                    FullScreenActionLambda(this@NupiFullScreenActivity, 0)
                )

                // Variant A uses action index 1 and reports load completion through the variant
                // wrapper with index 0.
                NupiScreenState.ProfileFoundVariantA -> ProfileFoundScreen(
                    modifier = Modifier.fillMaxWidth(),
                    viewModel = viewModel,
                    onClick = FullScreenActionLambda(this@NupiFullScreenActivity, 1),
                    onLoadCompete = FullScreenVariantLambda(this@NupiFullScreenActivity, 0)
                )

                // The import result is turned into its banner as variant A does.
                NupiScreenState.ProfileFoundVariantB -> ProfileDetailsFoundScreen(
                    true,
                    viewModel.getProfileItems(),
                    viewModel,
                    Modifier.fillMaxWidth(),
                    FullScreenActionLambda(this@NupiFullScreenActivity, 2),
                    FullScreenActionLambda(this@NupiFullScreenActivity, 3)
                ) { ImportResultHandler(Result.Success(it), FullScreenVariantLambda(this@NupiFullScreenActivity, 1), viewModel)() }

                else -> {}
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Container()
        }
        viewModel.result.observe(this, TypedObserver(this, 8)
        )

    }

    override fun getCurrentPage(): EventTracker.PageType = EventTracker.PageType.NupiFullScreen

    override fun retry() {
    }

    companion object {

        /**
         * Called with the banner built from an import result. A promo or info banner with an empty
         * title still logs the profile load with the saved import data and the current sync
         * status, but it leaves the screen unchanged. Flushing sends the queued event at once.
         */
        fun handleVariantState(activity: NupiFullScreenActivity, state: BannerMessage) {
            when (state) {
                is BannerMessage.PromoBanner, is BannerMessage.InfoBanner -> {
                    if (state.title.isNotEmpty()) {
                        // importMode is set before the state change, so the success screen
                        // composed for the new state reads the updated value.
                        activity.viewModel.importMode = true
                        activity.viewModel.signupFlowState.value = NupiScreenState.SignupSuccess
                    }
                    MixpanelEvents.trackNupiSyncedProfileLoad(
                        activity.viewModel.getProfileDetails(),
                        activity.viewModel.savedImportData,
                        NupiSignupViewModel.getVariantName(),
                        openViaEditCTA = false,
                        syncStatus = activity.viewModel.getSyncStatus()
                    )
                    MixpanelEvents.flush()
                }

                is BannerMessage.ErrorBanner -> {
                    // The error path logs an empty import response with sync status failed. It
                    // then shows the title and subtitle on two lines and finishes the activity, so
                    // the screen closes on failure.
                    MixpanelEvents.trackNupiSyncedProfileLoad(
                        activity.viewModel.getProfileDetails(),
                        SaveUserImportDataResponse(),
                        NupiSignupViewModel.getVariantName(),
                        openViaEditCTA = false,
                        syncStatus = "failed"
                    )
                    DialogToastUtils.showLongToast(
                        activity,
                        "${state.title}\n${state.subtitle}"
                    )
                    activity.finish()
                }
            }

        }

    }
}
