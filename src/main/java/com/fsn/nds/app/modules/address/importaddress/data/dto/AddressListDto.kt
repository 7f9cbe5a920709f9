/*
 * Response body listing addresses available for import, with a status and title. Any of the three
 * may be null.
 */
package com.fsn.nds.app.modules.address.importaddress.data.dto

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddressListDto(
    @SerializedName("addresses") var addresses: List<AddressDto>?,
    @SerializedName("status") var status: String?,
    @SerializedName("title") var title: String?
) : ResponsePayload<AddressListDto> {
    /**
     * Returns itself, so the payload and its data are one object, and changes made through the var
     * properties show up in getData().
     */
    override fun getData(): AddressListDto = this
}
