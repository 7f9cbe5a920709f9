/*
 * Response from saving imported addresses: the saved address IDs, a status and a title, all
 * nullable.
 */
package com.fsn.nds.app.modules.address.importaddress.data.dto

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * The IDs come from the snake_case key address_id, unlike the camelCase keys used elsewhere.
 */
@Keep
data class SaveAddressResponseDto(
    @SerializedName("address_id") var addressIds: List<String>?,
    @SerializedName("status") var status: String?,
    @SerializedName("title") var title: String?
) : ResponsePayload<SaveAddressResponseDto> {
    /**
     * Returns itself, so the payload and its data are the same object.
     */
    override fun getData(): SaveAddressResponseDto = this
}
