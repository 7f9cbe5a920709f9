/*
 * Gson model for a nested widget inside a product-page section, with its own attribute list. Only
 * identifier is declared nullable.
 */
package com.fsn.nds.app.modules.pdp.model

import com.google.gson.annotations.SerializedName

data class ChildWidget(
    @SerializedName("widget_type") val widgetType: String,
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: String,
    @SerializedName("attributes") val attributes: List<Attribute>,
    @SerializedName("identifier") val identifier: String?
)
