/*
 * Describes the shopper in a pricing request: Gson uses the key in each @field:SerializedName, and
 * every field is nullable with a non-null default.
 */
package com.fsn.nds.app.modules.plp.model

import com.google.gson.annotations.SerializedName

data class CustomerDetail(
    @field:SerializedName("customerId")
    val customerId: String? = "",
    @field:SerializedName("groupId")
    val groupId: Int? = 1,
    @field:SerializedName("priveBand")
    val priveBand: String? = "",
    @field:SerializedName("isGuest")
    val isGuest: Boolean? = false
)
