/*
 * Loads the addresses that can be imported, tracks which ones the user ticks, and submits the
 * ticked ones when the sheet is dismissed. _selectionFlow holds the selection, and addressFlow
 * merges it with the loaded list, sharing the result only while something collects it. Submission
 * results go to addressResponseLiveData, errors go to events, and a completion signal goes to
 * loading, which also carries import eligibility. The use case repositories are observed in init,
 * with this view model as lifecycle owner, before any flow is collected.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.importaddress.data.datastore.AddressImportDataStore
import com.fsn.nds.app.modules.address.importaddress.domain.usecase.GetAddressToImportUseCase
import com.fsn.nds.app.modules.address.importaddress.domain.usecase.ImportUserAddressUseCase
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components.ImportAddressEvent
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi
import com.fsn.nds.app.modules.address.importaddress.presentation.models.SaveAddressResponseUi
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ImportAddressListViewModel @Inject constructor(
    private val getAddressToImportUseCase: GetAddressToImportUseCase,
    private val importUserAddressUseCase: ImportUserAddressUseCase,
    val dispatcherProvider: DispatcherProvider,
    private val application: Application
) : LifeCycleOwnerViewModel(application) {

    init {
        // Both use cases observe their sources with this view model as lifecycle owner.
        getAddressToImportUseCase.repository.observe(this)
        importUserAddressUseCase.repository.observe(this)
    }

    private val _selectionFlow: MutableStateFlow<AddressListState> =
        MutableStateFlow(AddressListState())

    /**
     * Every selection change cancels the previous load and calls the use case again, so each tick
     * reloads the list. WhileSubscribed stops the upstream when the last collector leaves and
     * restarts it on the next. Until then, value is the empty initial state.
     */
    val addressFlow: StateFlow<AddressListState> =
        this._selectionFlow
            .flatMapLatest { selectionState ->
                getAddressToImportUseCase.invoke().map { result ->
                    // Only a successful load yields addresses; loading and failure show none.
                    val address = if (result is Result.Success) {
                        // The mapping is positional, so the argument order must track AddressUi's
                        // constructor.
                        result.result.addresses.map {
                            AddressUi(it.addressId, it.addressLineOne, it.city, it.mobileNumber, it.pincode, it.name)
                        }
                    } else emptyList()
                    AddressListState(
                        isLoading = selectionState.isLoading,
                        address = address,
                        selectedAddressList = selectionState.selectedAddressList,
                    )
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = AddressListState(),
            )

    private val _addressResponseFlow: MutableStateFlow<SaveAddressResponseUi> =
        MutableStateFlow(SaveAddressResponseUi())
    val addressResponseLiveData: LiveData<SaveAddressResponseUi> =
        _addressResponseFlow.asLiveData()

    /**
     * Both counts read the cached addressFlow value; with no active collector they return 0 from
     * the initial state.
     */
    val addressCount: Int
        get() = addressFlow.value.address.size

    val selectedCount: Int
        get() = addressFlow.value.selectedAddressList.size

    private val _events: MutableLiveData<ImportBottomSheetEvent> = MutableLiveData()
    val events: LiveData<ImportBottomSheetEvent> get() = _events

    private val _loading: MutableLiveData<Event<Boolean>> = MutableLiveData(Event(false))
    val loading: LiveData<Event<Boolean>> get() = _loading

    /**
     * Posts whether this user may import addresses; the add-address screen offers the import
     * sheet when it is true.
     */
    suspend fun loadImportAddressDataStore() {
        // postValue lets this run from any dispatcher. A new data store object is built on every
        // call.
        _loading.postValue(Event(AddressImportDataStore(application.applicationContext).isEligibleForImport()))
    }

    fun onAction(action: ImportAddressEvent) {
        when (action) {
            is ImportAddressEvent.OnAddressChecked -> toggleAddressSelection(action.addressId)
            is ImportAddressEvent.OnDismissed -> {
                // Reads the selection through addressFlow, so if nothing is collecting it sees the
                // empty initial list and the dismiss submits nothing.
                val selectedAddresses = addressFlow.value.selectedAddressList
                if (selectedAddresses.isNotEmpty()) {
                    viewModelScope.launch {
                        submitImportedAddresses(selectedAddresses)
                    }
                }
            }
        }
    }

    /**
     * Membership uses AddressUi equality: ticking the same address twice gives [] -> [A] -> [].
     * MutableStateFlow.update retries its lambda if another update lands first, so concurrent
     * toggles are not lost.
     */
    private fun toggleAddressSelection(checkedAddress: AddressUi) {
        viewModelScope.launch {
            _selectionFlow.update { currentState ->
                val updatedSelectedList = currentState.selectedAddressList.toMutableList()
                if (updatedSelectedList.contains(checkedAddress)) {
                    updatedSelectedList.remove(checkedAddress)
                } else {
                    updatedSelectedList.add(checkedAddress)
                }
                currentState.copy(
                    selectedAddressList = updatedSelectedList,
                )
            }
        }
    }

    private fun submitImportedAddresses(selectedAddresses: List<AddressUi>) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
            // Only address ids are sent. A Failure is rethrown so that catch turns it into an
            // Error event and ends the flow, and in that case loading is not posted. Loading
            // results become a response with isLoading set.
            importUserAddressUseCase(selectedAddresses.map { it.addressId })
                .map { result ->
                    when (result) {
                        is Result.Success -> SaveAddressResponseUi(false, result.result.title, result.result.addressIds)
                        is Result.Failure -> throw result.exception
                        is Result.Loading -> SaveAddressResponseUi(isLoading = true)
                    }
                }
                .catch { e ->
                    _events.postValue(ImportBottomSheetEvent.Error(Exception(e.localizedMessage)))
                }
                .collectLatest {
                    // StateFlow accepts value writes from the IO thread, but LiveData needs
                    // postValue off the main thread. collectLatest cancels this block if a newer
                    // result arrives first.
                    _addressResponseFlow.value = it
                    _loading.postValue(Event(false))
                }
        }
    }

}
