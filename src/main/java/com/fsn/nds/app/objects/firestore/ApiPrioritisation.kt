/*
 * Holds one prioritisation rule read through Gson, and each annotated field takes the JSON key
 * named in its SerializedName; keys missing from the JSON keep the defaults declared here.
 */
package com.fsn.nds.app.objects.firestore

import com.google.gson.annotations.SerializedName

class ApiPrioritisation {

    /**
     * Has no SerializedName annotation, so Gson matches it by its field name.
     */
    var randomNo = 0

    @SerializedName("apis")
    var apis = HashMap<String, Int>()

    @SerializedName("blockPercentage")
    var blockPercentage: Int? = 0

    @SerializedName("ruleId")
    var ruleId: String? = ""

    @SerializedName("state")
    var state: Int? = 0

    @SerializedName("webUrl")
    var webUrl: String? = ""

    @SerializedName("attributedTitle")
    var attributedTitle: String? = ""

    @SerializedName("errorTitle")
    var errorTitle: String? = ""

    @SerializedName("errorMsg")
    var errorMsg: String? = ""

    @SerializedName("errorImgUrl")
    var errorImgUrl: String? = ""
}
