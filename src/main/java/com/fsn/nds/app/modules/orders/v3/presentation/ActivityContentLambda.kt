/*
 * Builds the order confirmation screen content as a composable value whose behaviour depends on
 * mode. Mode 0 waits for the view model's items to reach Success. It then shows a loading screen
 * driven by its own remembered result flow and adds the detail view once that flow turns Success.
 * Any other mode wraps the same mode 0 content in a StateView that observes items, with a
 * something-went-wrong fallback.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.collectAsState
import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.SwitchingLambda
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.utils.compose.StateView
import com.fsn.nds.app.widgets.FallbackView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

class ActivityContentLambda(
    activity: RevampOrderConfirmationActivity,
    promptShown: Ref.ObjectRef<*>,
    private val mode: Int
) : @Composable () -> Unit {
    private val activity: RevampOrderConfirmationActivity = activity
    private val promptShown: Ref.ObjectRef<*> = promptShown
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                // Nothing is composed in mode 0 until items holds Success; any other value leaves
                // this branch empty.
                val uiState = activity.getViewModel().items
                    .collectAsState()
                val state = uiState.value
                if (state is Result.Success<*>) {
                    // remember keeps one flow across recompositions, so it is not reset to Loading
                    // each time; it changes only when code it is handed emits a new value.
                    val uiStateItems = remember { MutableStateFlow<Result<Unit>>(Result.Loading()) }
                    OrderConfirmationDetailLoadingScreen(
                        uiState = uiStateItems,
                        onRetry = SwitchingLambda(5, uiStateItems, activity)
                    )
                    // The loading screen above stays in the composition; the detail view is added
                    // beside it rather than replacing it.
                    val loadingState = uiStateItems.collectAsState()
                    val uiData = loadingState.value
                    if (uiData is Result.Success<*>) {
                        OrderConfirmationDetailView(
                            model = activity.getViewModel(),
                            title = activity.paymentResponse?.getOrderNo() ?: "",
                            onBack = coil.disk.e(activity, 17),
                            onRetry = coil.disk.e(promptShown, 18)
                        )
                    }
                }
            }
            else -> {
                StateView(
                    Modifier
                        .background(Color.Transparent),
                    WindowInsets(0, 0, 0, 0),
                    Color.Transparent,
                    activity.getViewModel().items,
                    activity,
                    FallbackView.EmptyStateType.SomethingWentWrong,
                    null,
                    null,
                    false,
                    null,
                    OrderScreenAction.fallbackContent
                ) {
                    // The content re-enters this class with mode 0, so both modes share one
                    // rendering path.
                    ActivityContentLambda(activity, promptShown, 0)()
                }
            }
        }
    }
}
