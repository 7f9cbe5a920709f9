package com.fsn.nds.app.modules.imageSearch.viewmodel

import com.fsn.imagesearch.data.ImageData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.State
import java.util.concurrent.CancellationException

internal suspend fun ImageSearchViewModel.searchImagesCoroutine(search: ImageData) {
    try {
        imageRepository.searchImage(
            imageData = search

        ).also {
            // Whatever State the repository returns is posted as one event.
            eventSource.postValue(Event(it))
        }
    } catch (e: Exception) {
        // Coroutine cancellation arrives as this exception type, so a cancelled search posts
        // nothing.
        if (e is CancellationException) {
            // It's a cancellation exception, do nothing
        } else {
            // It's a real exception, give it to the event stream.
            eventSource.postValue(Event(State.Error<Any>(e)))
        }
    }
}
