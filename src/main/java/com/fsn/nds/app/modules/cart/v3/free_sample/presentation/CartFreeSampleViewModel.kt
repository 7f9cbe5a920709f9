/*
 * Holds the free-sample screen's state and launches the fetch and add/remove calls on the IO
 * dispatcher from viewModelScope. Each call hands the view model itself to a helper function,
 * initFreeSamples or loadFreeSamples. The activity collects itemsState and reads
 * cartRefetchNeeded. Within this class, itemsState, freeSampleData and cartRefetchNeeded are only
 * initialised.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase.AddRemoveFreeSampleItemUseCase
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase.GetFreeSampleItemUseCase
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CartFreeSampleViewModel @Inject constructor(
    val freeSampleItemFetchUseCase: GetFreeSampleItemUseCase,
    val addRemoveFreeSampleItemUseCase: AddRemoveFreeSampleItemUseCase,
    application: Application,
    val dispatcherProvider: DispatcherProvider
) : LifeCycleOwnerViewModel(application){

    val itemsState = MutableStateFlow<Result<CartFreeSampleData>>(Result.Loading())

    var freeSampleData: CartFreeSampleData? = null

    /**
     * Starts false, so a back press before any change reports no refetch.
     */
    var cartRefetchNeeded = false

    init {
        // Registers this view model with both use cases at construction, before any fetch or
        // add/remove can be launched.
        freeSampleItemFetchUseCase.addViewModel(this)
        addRemoveFreeSampleItemUseCase.addViewModel(this)
    }

    fun fetchFreeSamples() {
        // Each call starts a new coroutine, and viewModelScope cancels it when the view model is
        // cleared.
        viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
            initFreeSamples(this@CartFreeSampleViewModel)
        }
    }

    /**
     * Marks the cart for refetch on each result of the call, whatever its outcome. A back press
     * before then reports false.
     */
    fun addRemoveFreeSample(query: ArrayList<FreeSampleProductData>, isDisabled: Boolean) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
            // From the activity's tap handler, query holds the single tapped product, and
            // isDisabled is true when that product's status is 2.
            loadFreeSamples(this@CartFreeSampleViewModel, query, isDisabled)
        }
    }
}
