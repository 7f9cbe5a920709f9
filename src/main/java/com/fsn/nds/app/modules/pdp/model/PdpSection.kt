/*
 * Gson model of one product-page section, holding child widgets, attributes and tags. It also
 * derives two display values: a joined subtitle text and a drawable picked from the widget id.
 */
package com.fsn.nds.app.modules.pdp.model

import android.text.TextUtils
import com.fsn.nds.R
import com.google.gson.annotations.SerializedName

data class PdpSection(
    @SerializedName("widget_type") val widgetType: String,
    @SerializedName("title") val title: String,
    @SerializedName("widget_id") val widgetId: String,
    @SerializedName("read_more") val readMore: Boolean,
    @SerializedName("hero_image") val heroImage: String,
    @SerializedName("child_widgets") val childWidgets: List<ChildWidget>,
    @SerializedName("subtitle") val subtitle: List<String>,
    @SerializedName("value") val value: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("placeholder_text") val placeholderText: String,
    @SerializedName("attributes") val attributes: List<Attribute>,
    @SerializedName("tags") val tags: List<Tag>
) {

    /**
     * An empty list gives null, not an empty string. For example, ["Cotton", "Blue"] becomes
     * "Cotton, Blue".
     */
    val subtitleText: String?
        get() = if (subtitle.isNotEmpty()) {
            TextUtils.join(", ", subtitle)
        } else {
            null
        }

    /**
     * Three known widget ids get their own icon. Every other id falls back to the generic details
     * icon.
     */
    val iconResId: Int
        get() = when (widgetId) {
            "REP01" -> R.drawable.ic_pdp_excahnge
            "KYP01" -> R.drawable.ic_pdp_info_section
            "VD01" -> R.drawable.ic_pdp_vendor
            else -> R.drawable.ic_pdp_details_section
        }
}
