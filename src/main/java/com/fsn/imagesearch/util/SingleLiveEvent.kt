package com.fsn.imagesearch.util

import com.fsn.imagesearch.ImageLoadResult

internal class SingleLiveEvent(val source: ImageLoadResult) {
    /**
     * Starts false, so a new event reads as consumed until set.
     */
    var isNotConsumed = false
}
