/*
 * Chat flags; authentication flow and mandatory login both stay false unless the JSON sets them.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

class ChatConfig {
    @SerializedName("enableAuthenticationFlow")
    var enableAuthenticationFlow: Boolean = false

    @SerializedName("isLoginMandatory")
    var isLoginMandatory: Boolean = false
}
