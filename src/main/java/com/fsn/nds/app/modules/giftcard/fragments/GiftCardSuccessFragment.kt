/*
 * Shows the purchase confirmation for gift cards from a GcSuccessResponse passed as
 * "gc_success_response", and sends a "gift_card_order_placed" analytics event when an amount is
 * present. It listens for "GIFT_CARD_DIALOG" results on its parent fragment manager, and a result
 * carrying a GiftCardPurchasedInfo leads to loadShareLink with that card number. loadShareLink
 * answers from shareLinkCache when it can. Otherwise it fetches the share data over Retrofit, and
 * GiftCardShareCallback fills the cache and calls shareText, which opens the system share chooser.
 * Back presses launch a home-reinitialising intent.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener
import com.fsn.nds.app.objects.GcSuccessResponse
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap

class GiftCardSuccessFragment : BaseNdsFragment(), FragmentResultListener {

    /**
     * Set once in onViewCreated. If the argument is absent, the text views keep their layout
     * contents and no analytics event is sent.
     */
    private var successResponse: GcSuccessResponse? = null
    /**
     * Maps a card number to its share message. GiftCardShareCallback writes it and loadShareLink
     * reads it. Entries are never removed, so a repeat share of the same card within this fragment
     * instance skips the network.
     */
    val shareLinkCache = LinkedHashMap<String, String>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_gc_order_success
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleResId(): Int {
        return R.string.title_gc_confirmation
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onMenuItemClicked(item: MenuItem) {
    }

    override fun onBackPressed(): Boolean {
        // true is returned whether or not an activity was available to start the home intent.
        if (activity != null) {
            startActivity(
                ScreenRouter.createHomeReinitializedIntent(
                    activity,
                    EventTracker.PageType.GiftCardSuccessPage,
                    true
                )
            )
        }
        return true
    }

    override fun getCurrentPage(): Any {
        return EventTracker.PageType.GiftCardSuccessPage
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    /**
     * Only "GIFT_CARD_DIALOG" is handled. A result without "GC_RECIPIENT" returns early, while a
     * present info whose giftCardNumber is null throws at the force-unwrap.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "GIFT_CARD_DIALOG" -> {
                result.getParcelable<GiftCardPurchasedInfo>("GC_RECIPIENT")?.let {
                    loadShareLink(it.giftCardNumber!!)
                } ?: return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering with viewLifecycleOwner ties the listener to this view, so it goes away when
        // the view is destroyed and is registered again when the view is recreated.
        parentFragmentManager.setFragmentResultListener("GIFT_CARD_DIALOG", viewLifecycleOwner, this)

        successResponse = arguments?.getParcelable("gc_success_response")

        successResponse?.apply {
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtGcTransactionNo).text =
                getTransactionNo()

            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtRecipientNames).text =
                getRecipientsNames()

            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtRecipientContact).text =
                getRecipientContact()

            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtUpdatesOn).text =
                sender?.contact

            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtGcPaymentMethod).text =
                getPaymentMethodName()

            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtGcAmount).text =
                gcAmount.toString()

            // Inside apply, this is the GcSuccessResponse, so the listener gets the response and
            // the fragment as separate arguments.
            requireView().findViewById<Button>(ResourceIds.ViewIds.btnSendGcLink)
                .setOnClickListener(
                    ActionClickListener(
                        19,
                        this,
                        this@GiftCardSuccessFragment
                    )
                )
        }

        // This handler is set outside apply, so it is wired even when no response was passed.
        requireView().findViewById<Button>(ResourceIds.ViewIds.btnDone).setOnClickListener(
            ViewClickListener(
                this,
                25
            )
        )

        requireView().findViewById<TextView>(ResourceIds.ViewIds.txtGcTransactionNo).text.toString()
        val interactionLocation = resources.getString(R.string.gift_card_location, "order placed")
        val cartTotal = successResponse?.gcAmount
        val gcOrderId = successResponse?.orderId
        // When gcList is non-null it must hold at least one card, because get(DEFAULT_INDEX)
        // throws on an empty list.
        val gcType = successResponse?.gcList?.get(DEFAULT_INDEX)?.cardType

        if (cartTotal != null) {
            val eventJson = JSONObject()
                .put(
                    "interaction_location",
                    interactionLocation
                )
                .put(
                    "cart_total",
                    cartTotal
                )
                .put(
                    "gift_card_order_id",
                    MixpanelEvents.nullIfEmpty(gcOrderId)
                )
                .put(
                    "gift_card_type",
                    MixpanelEvents.nullIfEmpty(gcType)
                )
            // The shared properties are added before sendEvent so that they travel with this
            // event.
            MixpanelEvents.addPriveMembership(eventJson)
            MixpanelEvents.addCommonProperties(eventJson)
            MixpanelEvents.sendEvent("gift_card_order_placed", eventJson)
        }
    }

    fun loadShareLink(key: String) {
        // On a cache hit the text is shared at once, with no request and no callback.
        if (shareLinkCache.containsKey(key)) {
            val shareLink = shareLinkCache[key]
            shareText(shareLink ?: "")
            return
        }
        val apiClient = ApiClientFactory.createProvider()
        val callback = GiftCardShareCallback(this, key, activity)
        // Fails fast when the fragment is not attached
        childFragmentManager
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        val apiContext = apiClient.context
        // The request is wrapped by mapWithRetry, runs on the io scheduler and is observed on the
        // main thread, because the callback shows toasts and starts the chooser activity.
        disposables.add(
            AddressAdapterUtils.mapWithRetry(
                apiClient,
                6,
                RetrofitClient.getService(apiContext)
                    .getGiftCardShareData(
                        ApiConfig.getApiUrl() + "giftcard/info/getGiftcardShareData",
                        key,
                        "fashion",
                        headers
                    )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver(apiContext, "submitReview", callback) as io.reactivex.observers.DisposableObserver<Any>)
        )
    }

    /**
     * Builds an ACTION_SEND plain-text intent and shows it in a chooser with an empty title.
     * startActivity needs the fragment to be attached to its host.
     */
    fun shareText(text: String) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
            startActivity(Intent.createChooser(this, ""))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
