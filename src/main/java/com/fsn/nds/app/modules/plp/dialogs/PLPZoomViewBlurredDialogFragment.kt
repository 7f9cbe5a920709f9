/*
 * Shows one product of the list as a full-screen dimmed Compose overlay with its info, its price
 * and, once the shared state reads shown, its similar products. onCreate takes the activity-scoped
 * shared view model and starts the related-products fetch, so product must be set before the
 * fragment is created. onStart publishes the shown state; Content and ZoomViewContent collect that
 * state to decide whether similar products appear and how they animate. onDismiss then forwards
 * any held event to the list and clears it.
 */
package com.fsn.nds.app.modules.plp.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.plp.view.ItemInfoView
import com.fsn.nds.app.modules.plp.view.ItemPriceView
import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel
import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel.PlpAndZoomViewEvent
import com.fsn.nds.app.modules.plp.view.SimilarProductsView
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ViewModels.ProductViewModel

/**
 * Zoom view of one product card, shown over the product list: product info, price and similar
 * products. Clicks go to the list through the activity's [PlpAndZoomViewSharedViewModel]; a compare
 * or add action waits in [pendingEvent] and is sent once the dialog is gone.
 */
class PLPZoomViewBlurredDialogFragment : DialogFragment() {

    /**
     * The shared view model holds one of these values; the composables compare it with
     * PlpZoomStateShown.
     */
    enum class PlpDialogState {
        PlpDialogStateDefaults, PlpZoomStateShown, PlpZoomStateDismissing;

        /**
         * Initial and CLOSE are aliases of existing constants, not new values, so Initial ==
         * PlpDialogStateDefaults holds.
         */
        companion object {
            /** The state before the zoom view first opens. */
            @JvmField
            val Initial = PlpDialogStateDefaults

            /** The closing state; the similar-products sections fade out on it. */
            @JvmField
            val CLOSE = PlpZoomStateDismissing
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws, since it is lateinit.
     */
    lateinit var plpAndZoomViewSharedViewModel: PlpAndZoomViewSharedViewModel
    /**
     * Holds the dialog-scoped view model; wrapping it in MutableState lets the composables read it
     * through value.
     */
    lateinit var productViewModel: MutableState<ProductViewModel>
    /**
     * Read in onCreate for the fetch and in ZoomViewContent; when it is null the overlay shows
     * only the dimmed background.
     */
    var product: Product? = null
    /**
     * The card's index in the list, passed to tracking and to ProductOpenEvent; -1 until set.
     */
    var position: Int = -1
    var allowScroll: Boolean = false
    var pendingEvent: PlpAndZoomViewEvent<*>? = null

    /** Restored into the shared state when the dialog is dismissed by dragging it down. */
    var stateOnDismiss: PlpDialogState? = null

    /** Tracks each settled swipe of the image pager as a magnifier swipe. */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        // Only the idle state is tracked, so one swipe yields one event.
        // findFirstCompletelyVisibleItemPosition gives -1 when no page is fully visible, and that
        // value is passed on as is.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val current = product ?: return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                MixpanelEvents.trackImageSwiped(
                    current.id ?: "", layoutManager.findFirstCompletelyVisibleItemPosition(), current,
                    null, null, true, null, null, position, null
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope gives the list screen and this dialog the same instance, which is how
        // events reach the list.
        plpAndZoomViewSharedViewModel =
            ViewModelProvider(requireActivity()).get(PlpAndZoomViewSharedViewModel::class.java)
        // Scoped to the dialog, so each opening loads its own related products.
        val viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        productViewModel = mutableStateOf(viewModel)
        // Without a product id no fetch starts, and the similar-products section has nothing to
        // show.
        product?.id?.let { viewModel.getRelatedProductsById(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed only when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Content() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the shown state is published again after the app returns from
        // the background.
        plpAndZoomViewSharedViewModel.updateState(PlpDialogState.PlpZoomStateShown)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after sending, so a second dismiss cannot send the same event twice.
        pendingEvent?.let { plpAndZoomViewSharedViewModel.sendEvent(it) }
        pendingEvent = null
    }

    @Composable
    fun Content() {
        // The dim covers the whole screen; the Column inside it scrolls on its own.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable(onClick = ZoomViewClickLambda(this, 4))
        ) {
            // Collected here only to derive the shown flag; ZoomViewContent collects it again for
            // the animation.
            val state by plpAndZoomViewSharedViewModel.state.collectAsState()
            ZoomViewContent(state == PlpDialogState.PlpZoomStateShown)
        }
    }

    /** [shown] is true once the open state has been published; similar products show only then. */
    @Composable
    fun ZoomViewContent(shown: Boolean) {
        val current = product ?: return
        // Passed as animateState, so the similar-products sections follow the shared state; for
        // example, they fade out on CLOSE.
        val state by plpAndZoomViewSharedViewModel.state.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            ItemInfoView(Modifier.fillMaxWidth().clickable(onClick = ZoomViewClickLambda(this@PLPZoomViewBlurredDialogFragment, 0)), current)
            ItemPriceView(current)
            // The section is composed only after the shown state is published, so it cannot appear
            // before onStart.
            if (shown) {
                SimilarProductsView(
                    viewModel = productViewModel.value,
                    verticalScrollPosition = 0,
                    onViewAllClicked = { index -> openSimilarList(index) },
                    onSimilarItemClicked = { similar, index ->
                        ZoomViewLambda(this@PLPZoomViewBlurredDialogFragment, 0).invoke(index, similar)
                    },
                    animateState = state
                )
            }
        }
    }

    private fun openSimilarList(index: Int) {
        val current = product
        val lists = productViewModel.value.relatedProducts.value
        // The event is sent only when the product, the lists and a valid index are all present.
        // For example, index 2 with two lists is skipped. The dialog closes in every case.
        if (current != null && lists != null && index in lists.indices) {
            // Sent at once rather than held in pendingEvent, so the list gets it before the
            // dismiss.
            plpAndZoomViewSharedViewModel.sendEvent(PlpAndZoomViewEvent.ProductOpenEvent(position, current, lists[index]))
        }
        dismiss()
    }

    companion object {
        @JvmStatic
        fun currentOffset(offset: State<Dp>): Dp = offset.value

        @JvmStatic
        fun isDismissed(dismissed: MutableState<Boolean>): Boolean = dismissed.value
    }
}
