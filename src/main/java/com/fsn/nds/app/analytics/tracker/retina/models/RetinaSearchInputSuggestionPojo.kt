/*
 * Holds one search suggestion event; every property is nullable and defaults to null.
 */
package com.fsn.nds.app.analytics.tracker.retina.models

import com.fsn.nds.app.objects.SearchSuggestion

/**
 * autoSuggestList uses a star projection, so its elements can only be read as Any?.
 */
data class RetinaSearchInputSuggestionPojo(
    var pageType: String? = null,
    var pageName: String? = null,
    var pageSearchTerm: String? = null,
    var eventName: String? = null,
    var clickPosition: Int? = null,
    var clickedAutoSuggestItem: SearchSuggestion? = null,
    var autoSuggestList: List<*>? = null
)
