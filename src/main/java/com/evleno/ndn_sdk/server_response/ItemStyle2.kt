/*
 * Gson model of one item's layout and look. It holds spacing between items, margin, padding,
 * corner radius and a visibility flag. It also holds separate background, text, border and
 * corner-radius settings for the selected and unselected states. The two states use different
 * types for the same role, so changing the JSON shape of one state does not change the other.
 * Every field is private and nullable: a missing key leaves null, and code outside the class
 * cannot read the values.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class ItemStyle2 {
    /**
     * interItem is an integer wrapped under "app".
     */
    @SerializedName("interItem")
    private val interItem: AppIntValue? = null

    @SerializedName("margin")
    private val margin: EdgeInsets? = null

    @SerializedName("padding")
    private val padding: Insets2? = null

    @SerializedName("cornerRadius")
    private val cornerRadius: PlatformCornerRadius? = null

    @SerializedName("selectedBorder")
    private val selectedBorder: SelectedBorder? = null

    @SerializedName("selectedIndividualCornerRadius")
    private val selectedIndividualCornerRadius: CornerRadii? = null

    @SerializedName("selectedStateBkg")
    private val selectedStateBkg: SelectedStateBackground? = null

    @SerializedName("selectedText")
    private val selectedText: SelectedText? = null

    @SerializedName("unselectedIndividualBorders")
    private val unselectedIndividualBorders: BorderEdges? = null

    @SerializedName("unselectedIndividualCornerRadius")
    private val unselectedIndividualCornerRadius: CornerRadiusData? = null

    @SerializedName("unselectedStateBkg")
    private val unselectedStateBkg: StateBackground? = null

    @SerializedName("unselectedText")
    private val unselectedText: UnselectedText? = null

    /**
     * visible is a nullable Boolean with no default, so a missing key gives null rather than
     * false.
     */
    @SerializedName("visible")
    private val visible: Boolean? = null
}
