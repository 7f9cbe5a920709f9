package com.fsn.payments.edd.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.payments.edd.data.params.EddCartRefreshParams
import com.fsn.payments.edd.domain.EddDomainUseCase
import com.fsn.payments.model.edd.EddSaveScreenCartUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Delivery estimates of the cart items shown on the saved-payment page. */
@HiltViewModel
class EddSavedPaymentViewModel @Inject constructor(
    private val savedPaymentCartRefreshUseCase: EddDomainUseCase
) : ViewModel() {

    val cartUiModelLiveData = MutableLiveData<List<EddSaveScreenCartUiModel>?>()

    /** A failed refresh posts nothing, so the widget stays as it was. */
    fun getCartRefreshData(params: EddCartRefreshParams) {
        savedPaymentCartRefreshUseCase(params)
            .onEach { cartUiModelLiveData.value = it }
            .catch { }
            .launchIn(viewModelScope)
    }
}
