/*
 * Payment settings read by Gson: a list of options and a string-to-string tag map, both null when
 * absent.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

class PaymentConfig {

    @SerializedName("paymentOptions")
    var paymentOptions: List<String>? = null

    @SerializedName("paymentOptionTag")
    var paymentOptionTag: HashMap<String, String>? = null
}
