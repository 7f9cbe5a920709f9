/*
 * Tracks two opt-in requests for an order, one reading the status and one setting it, each through
 * a LoadingState LiveData plus a response LiveData. Each request method replaces its response
 * LiveData, sets the state to LOADING and passes a callback to the api, and that callback later
 * fills both. Observers of a response must subscribe after each call, because earlier instances no
 * longer receive values.
 */
package com.fsn.nds.app.modules.orders

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.objects.ViewModels.BaseViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.WhatsappOptinResponse
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.api.response.CustomerGluCampaignResponse

class OrderConfirmationViewModel2(application: Application) : BaseViewModel(application) {

    /**
     * Both are lateinit, so reading either before its request method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setWhatsAppOptInLiveData: MutableLiveData<WhatsappOptinResponse>
    lateinit var getWhatsAppOptInLiveData: MutableLiveData<WhatsappOptinResponse>
    val setWhatsAppOptInState = MutableLiveData<LoadingState>()
    val getWhatsAppOptInState = MutableLiveData<LoadingState>()

    /**
     * The quoted T and Z are literal text in Java date patterns, so Z is printed as is, whatever
     * zone the formatter uses.
     */
    val eventTimeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    val eventName = "CGOrderConfirmed"

    fun getWhatsappOptIn(orderId: String) {
        getWhatsAppOptInLiveData = MutableLiveData()
        getWhatsAppOptInState.setValue(LoadingState.LOADING)
        api.getOptInStatus(GetWhatsappOptInCallback(this), orderId)
    }

    fun setWhatsappOptIn(orderId: String) {
        setWhatsAppOptInLiveData = MutableLiveData()
        setWhatsAppOptInState.setValue(LoadingState.LOADING)
        api.setWhatsAppOptIn(SetWhatsappOptInCallback(this), orderId)
    }

    companion object {
        fun findOrderConfirmationCampaign(campaign: List<CustomerGluCampaignResponse.Campaign>): CustomerGluCampaignResponse.Campaign {
            // This throws NullPointerException when the rewards config is absent.
            val type = RemoteConfigs.getCustomerGluRewardsConfig()!!.campaign.orderConfirmation.type
            val campaigns = ArrayList<CustomerGluCampaignResponse.Campaign>()
            for (c in campaign) {
                if (c.type == type) {
                    campaigns.add(c)
                }
            }
            // Returns the first campaign, in list order, whose type equals the remote-config
            // order-confirmation type. If none match, an all-default Campaign() placeholder is returned
            // instead of null.
            return campaigns.getOrElse(0) { CustomerGluCampaignResponse.Campaign() }
        }
    }
}
