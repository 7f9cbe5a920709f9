package com.fsn.imagesearch.util

import com.fsn.imagesearch.ImageLoadResult

internal class SingleLiveEvent(val content: ImageLoadResult) {
    /**
     * Starts false; the first observer that reads the content sets it, so a redelivered event is
     * skipped.
     */
    var hasBeenHandled = false
}
