/*
 * Keeps one process-wide campaign response that callers read or replace; until set, it has an
 * empty list, an empty string and false.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.infrastructure.api.response.CustomerGluCampaignResponse
import java.util.ArrayList

object CustomerGluCampaignData {

    private var customerGluCampaignData = CustomerGluCampaignResponse(ArrayList(), "", false)

    val customerGluCampaignResponse: CustomerGluCampaignResponse
        get() = customerGluCampaignData

    /**
     * Lets Java call the setter on the class itself.
     */
    @JvmStatic
    fun setCustomerGluCampaignResponse(customerGluCampaignResponse: CustomerGluCampaignResponse) {
        customerGluCampaignData = customerGluCampaignResponse
    }
}
