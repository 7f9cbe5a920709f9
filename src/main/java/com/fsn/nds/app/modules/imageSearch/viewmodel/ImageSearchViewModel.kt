package com.fsn.nds.app.modules.imageSearch.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.imageSearch.repository.ImageSearchRepository
import com.fsn.nds.app.modules.imageSearch.view.ImageSearchEvents
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
@StabilityInferred(parameters = 0)
class ImageSearchViewModel @Inject constructor(
    application: Application,
    val imageRepository: ImageSearchRepository,
    val dispatchers: DispatcherProvider
) : LifeCycleOwnerViewModel(application) {

    val stateSource = MutableLiveData<Event<Boolean>>()
    val state: LiveData<Event<Boolean>> get() = stateSource
    val eventSource = MutableLiveData<Event<State<*>>>()
    val events: LiveData<Event<State<*>>> get() = eventSource
    /**
     * Every events value is re-posted here; postValue delivers on the main thread later, so a
     * quick burst may arrive as only the latest value.
     */
    /**
     * Load state of the picked image for the crop screen, one event per change.
     */
    internal val imageLoadResult = MutableLiveData<com.fsn.imagesearch.util.SingleLiveEvent>()

    val combinedEvents = MediatorLiveData<Event<State<*>>>().apply {
        addSource(events) { event ->
            postValue(event)
        }
    }

    /**
     * Id of the image of the running search (ImageData.searchLocation), sent on with its results.
     */
    var providedId: String? = null

    /**
     * The finished searches of events: a result leads to the results page, a failure to
     * ShowErrors. Loading states post nothing.
     */
    val searchEvents = MediatorLiveData<ImageSearchEvents>().apply {
        addSource(events) { event ->
            when (val state = event?.peekContent()) {
                is State.Result<*> -> value = ImageSearchEvents.NavigateToResolvedImage(state.result as ProductListResponse?, providedId)
                is State.Error<*> -> value = ImageSearchEvents.ShowErrors(state.exception)
                else -> Unit
            }
        }
    }

    /**
     * The repository's subscriptions are disposed before the base cleanup; a null disposables is
     * skipped.
     */
    public override fun onCleared() {
        imageRepository.disposables?.dispose()
        super.onCleared()
    }
}
