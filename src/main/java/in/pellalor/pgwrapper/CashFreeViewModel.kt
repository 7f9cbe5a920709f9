package `in`.pellalor.pgwrapper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.pellalor.pgwrapper.domain.usecase.CashFreeDeps
import javax.inject.Inject

@HiltViewModel
internal class CashFreeViewModel @Inject constructor(
    val paymentHashUseCase: CashFreeDeps
) :
    ViewModel() {
    /**
     * The payment hash of the CashFree session call; "" when the call gave none.
     */
    val cashFreeHash = MutableLiveData<String>()
    companion object {

    }
}
