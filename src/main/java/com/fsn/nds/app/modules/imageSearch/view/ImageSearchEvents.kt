package com.fsn.nds.app.modules.imageSearch.view

import com.fsn.nds.infrastructure.api.response.ProductListResponse

/**
 * What a finished image search leads to; ImageSearchViewModel.searchEvents posts one per result.
 */
sealed class ImageSearchEvents {
    /** Results found: the response and the id of the image searched. */
    data class NavigateToResolvedImage(val response: ProductListResponse?, val providedId: String?) : ImageSearchEvents()

    /** The search failed. */
    data class ShowErrors(val error: Exception) : ImageSearchEvents()
}
