/*
 * Carries address-import settings parsed from JSON, and every field is nullable.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddressImportConfig(
    @SerializedName("enabled") var isEnabled: Boolean? = false,
    @SerializedName("apiIntervalInHour") var apiIntervalInHour:Int? = -1,
    @SerializedName("enabledOnAddEditAddressPage") var enabledOnAddEditAddressPage:Boolean? = false,
)
