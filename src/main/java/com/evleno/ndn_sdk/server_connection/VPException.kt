/*
 * Unchecked exception that carries a server JSON reply and its numeric code.
 */
package com.evleno.ndn_sdk.server_connection

import org.json.JSONObject

class VPException(vpJson: JSONObject) : RuntimeException() {
    val json: JSONObject = vpJson
    /**
     * optInt gives 0 when "code" is missing or is not a number.
     */
    val code: Int = vpJson.optInt("code")
}
