package com.fsn.nds.app.modules.plp.view

import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product

/**
 * Shared by the product list and its zoom dialog. The dialog sends product events to the list
 * through eventData, and both keep the wishlist selection of a product in step: 2 when the product
 * is in the wishlist, 1 when it is not.
 */
class PlpAndZoomViewSharedViewModel : PlpDialogViewModel() {
    /**
     * The last event for the list; the list sets it back to null once it has handled it.
     */
    val eventData = MutableLiveData<Event<PlpAndZoomViewEvent<*>>?>()
    val selectedStates = HashMap<String, Int>()
    /**
     * The last selection change as (product id, state), for views showing that product.
     */
    val productState = MutableLiveData<Pair<String, Int>>()

    fun sendEvent(event: PlpAndZoomViewEvent<*>) {
        eventData.value = Event(event)
    }

    fun updateSelectedState(state: Int, productId: String?) {
        if (productId != null) {
            selectedStates[productId] = state
        }
    }

    fun updateProductState(state: Int, productId: String?) {
        if (productId != null) {
            productState.value = Pair(productId, state)
        }
    }

    sealed class PlpAndZoomViewEvent<T> {
        abstract val position: Int
        abstract val product: Product?

        class ProductClickEvent(
            override val position: Int,
            override val product: Product,
            val isViewSimilar: Boolean
        ) : PlpAndZoomViewEvent<Unit>()

        class ProductRemoveEvent(override val position: Int, override val product: Product) :
            PlpAndZoomViewEvent<Unit>()

        class ProductCompareEvent(override val position: Int, override val product: Product) :
            PlpAndZoomViewEvent<Unit>()

        class ProductAddEvent(override val position: Int, override val product: Product) :
            PlpAndZoomViewEvent<Unit>()

        class ProductSelectionEvent(
            override val product: Product,
            override val position: Int,
            val selectionIndex: Int
        ) : PlpAndZoomViewEvent<Unit>()

        class ProductOpenEvent(
            override val position: Int,
            override val product: Product,
            val namedProductList: NamedProductList
        ) : PlpAndZoomViewEvent<Unit>()
    }
}
