/*
 * Immutable value that pairs a page type string with an optional JSON context.
 */
package com.fsn.nds.app.modules.cart.v3.model

import org.json.JSONObject

data class DnWidgetRequest(
    val pageType: String,
    val context: JSONObject?
)
