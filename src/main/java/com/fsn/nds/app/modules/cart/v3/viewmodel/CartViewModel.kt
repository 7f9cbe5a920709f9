package com.fsn.nds.app.modules.cart.v3.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Results of fetchPositions and requestWidgets arrive through the two LiveData getters, not as
 * return values.
 */
interface CartViewModel {
    fun getWidgetData(): MutableLiveData<*>
    fun getPositionsData(): MutableLiveData<*>

    fun fetchPositions(productIds: HashMap<String?, String?>?)
    fun requestWidgets(positionId: String?, ids: List<String?>)

    fun isWidgetEnabled(): Boolean

    /**
     * Cart items (CartProduct) after the cart changed through apiTag; their positions go to
     * fetchPositions.
     */
    fun trackCartItems(apiTag: String?, items: List<*>?)
    fun invalidate()
}
