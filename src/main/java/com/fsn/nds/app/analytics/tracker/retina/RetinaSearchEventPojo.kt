/*
 * Carries the fields of one search result event; each property is a mutable var defaulting to
 * null, zero or false, so callers may set any subset.
 */
package com.fsn.nds.app.analytics.tracker.retina

import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.google.gson.JsonElement

data class RetinaSearchEventPojo(
    var pageLoadPojo: PageLoadPojo? = null,
    var productCount: Int = 0,
    var sortType: String? = null,
    var filterMap: HashMap<String, String>? = null,
    var pageUrlQueryParams: HashMap<String, String>? = null,
    var trackingMetadata: JsonElement? = null,
    var entityCoverage: String? = null,
    var entityType: String? = null,
    var entityValues: String? = null,
    var hasInlineFilterApplied: Boolean? = false
)
