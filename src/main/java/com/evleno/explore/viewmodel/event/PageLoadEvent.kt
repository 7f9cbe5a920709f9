/*
 * Carries a page's id, loading state and source screen as nullable mutable fields.
 * PageLoadEventFactory.create builds one and fills these three fields; @JvmStatic lets Java call
 * it without the object instance.
 */
package com.evleno.explore.viewmodel.event

import com.evleno.explore.utils.TrackingConstants.ExploreScreen
import com.evleno.explore.viewmodel.model.LoadState

class PageLoadEvent {

    object PageLoadEventFactory {
        @JvmStatic
        fun create(
            pageId: String,
            loadingState: LoadState,
            influncerId: String,
            pageFrom: ExploreScreen
        ): PageLoadEvent {
            val event = PageLoadEvent()
            event.pageId = pageId
            event.loadingState = loadingState
            event.pageFrom = pageFrom
            return event
        }
    }

    var pageId: String? = null
    var loadingState: LoadState? = null
    var pageFrom: ExploreScreen? = null
}
