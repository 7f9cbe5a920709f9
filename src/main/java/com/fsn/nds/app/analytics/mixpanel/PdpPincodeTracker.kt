/*
 * Builds and sends the pdp_pincode_clicked event, combining common properties, the page's product
 * properties and whether a pincode is already saved.
 */
package com.fsn.nds.app.analytics.mixpanel

import android.content.Context
import android.text.TextUtils
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONObject

internal class PdpPincodeTracker(
    private val pageData: ProductDescriptionPageData,
    private val context: Context
) {
    /**
     * Suspends until the saved pincode is read, so the event is sent only after that lookup
     * finishes.
     */
    suspend fun track(scope: CoroutineScope) {
        val props = JSONObject()
        MixpanelEvents.addCommonProperties(props)
        MixpanelEvents.addProductBaseProperties(pageData.product, props)
        // TextUtils.isEmpty is true for null or "", so either case records false.
        val pincodePresent =
            !TextUtils.isEmpty(scope.async { EddDatastore(context).getPincodeStream() }.await())
        props.put(
            "pincode_already_present",
            pincodePresent
        )
        MixpanelEvents.sendEvent(
            "pdp_pincode_clicked",
            props
        )
    }
}
