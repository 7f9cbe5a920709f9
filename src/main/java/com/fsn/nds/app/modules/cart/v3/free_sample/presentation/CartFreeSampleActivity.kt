/*
 * Hosts the free-sample screen. Each onStart asks the view model for samples, and StateView
 * renders the view model's itemsState with a top bar, a bottom bar and the content list. Taps on a
 * product go to the view model's add/remove call. On back press, the view model's
 * cartRefetchNeeded flag goes back to the caller as the isCartReFetch extra with RESULT_OK.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.utils.compose.StateView
import com.fsn.nds.app.widgets.FallbackView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFreeSampleActivity : Hilt_CartFreeSampleActivity() {

    val viewModel: CartFreeSampleViewModel by viewModels()

    /**
     * This map is passed to Content on each composition and not otherwise used here. It lives only
     * as long as this activity instance.
     */
    private val selectionMap = mutableMapOf<String, Any>()

    // Shared by the top and bottom bars
    private val onRetry: () -> Unit = { retry() }

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.CartFreeSample
    }

    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra(
            "isCartReFetch",
            viewModel.cartRefetchNeeded
        )
        // The result must be set before super.onBackPressed, which may finish the activity, so the
        // flag is read at this moment.
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // In the tap handler, product!! throws if Content reports a null product, and the
            // second callback argument is ignored.
            StateView(
                modifier = Modifier.background(Color.White),
                uiState = viewModel.itemsState,
                errorCallback = this@CartFreeSampleActivity,
                emptyStateType = FallbackView.EmptyStateType.EmptyFreeSamples,
                topBar = { ActionBar(viewModel, onRetry) },
                bottomBar = {
                    BottomBar(viewModel, onRetry)
                },
                ) {
                // A selected sample (status 2) is removed on tap, any other is added.
                Content(viewModel,selectionMap, onClick = { product, _ ->
                    viewModel.addRemoveFreeSample(arrayListOf(product!!), product.showProductStatus == 2)
                })
            }
        }
    }

    override fun retry() {
        // Retry runs the same fetch as onStart.
        viewModel.fetchFreeSamples()
    }

    override fun onStart() {
        super.onStart()
        // Fetching here rather than only in onCreate reloads the list each time the screen returns
        // to the foreground.
        viewModel.fetchFreeSamples()
    }

}
