/*
 * Maps the JSON key "account" to a list of AccountData entries.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class AccountListConfig(
    @SerializedName("account") val accountList: List<AccountData> = ArrayList()
)
