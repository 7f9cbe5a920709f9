/*
 * Supplies the NDN SDK with JSON chosen by API prioritisation from the path of the key parsed as a
 * URI.
 */
package com.fsn.nds.app

import com.fsn.nds.AppUtils.parseUriSafely
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.evleno.ndn_sdk.NdnSdk
import org.json.JSONObject

class NdnUrlResolver : NdnSdk.JsonProvider {
    override fun getJsonForKey(key: String?): JSONObject? {
        val uri = parseUriSafely(key, "NdnUrlVerifier")
        val listOfApisFromNissa = ApiPrioritisationManager.evaluatePrioritisation(uri?.path)
        // The pair's first flag decides whether its JSON is returned; otherwise the SDK receives
        // null.
        if (listOfApisFromNissa.first)
            return listOfApisFromNissa.second
        else
            return null
    }

}
