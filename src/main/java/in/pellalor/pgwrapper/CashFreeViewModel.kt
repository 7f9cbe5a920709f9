package `in`.pellalor.pgwrapper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.pellalor.pgwrapper.domain.usecase.CashFreeDeps
import javax.inject.Inject

@HiltViewModel
internal class CashFreeViewModel @Inject constructor(
    private val cashFreePaymentHashUseCase: CashFreeDeps
) :
    ViewModel() {
    /**
     * The element type is nullable, so observers can receive null.
     */
    private val _paymentHashResult = MutableLiveData<CashFreeResource?>()
    val paymentHashResultLive = _paymentHashResult
    companion object {

    }
}
