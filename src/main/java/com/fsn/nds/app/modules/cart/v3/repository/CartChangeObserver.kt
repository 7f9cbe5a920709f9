/*
 * Reacts to cart changes by rebuilding the cart screen state held in the repository. For kind 0 it
 * reads a Triple whose second element is a CartResponse2 and feeds it, in this order, into the
 * item components, a one-shot cart event, the error state, a banner list and a price list. The
 * banner list holds promo messages, the address, an optional delivery widget and the price
 * summary. Every output goes through the repository's value holders, and cachedValues and
 * application are read from the repository too. Any other kind only copies an Event's content into
 * gamificationLiveData.
 */
package com.fsn.nds.app.modules.cart.v3.repository

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.cart.v3.model.CartPromoItem
import com.fsn.nds.app.modules.cart.v3.model.CartSummaryItem
import com.fsn.nds.app.modules.cart.v3.model.EDDProductItems
import com.fsn.nds.app.modules.cart.v3.model.ListComponentData
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessageItem
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.`object`.TextComponent
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.response.DeliveryDetails
import java.util.Calendar

/**
 * One observer serves two sources: kind 0 must be attached to a source of cart Triples, and any
 * other kind to a source of Event values.
 */
class CartChangeObserver(
    val repository: CartMainRepository,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is null or is not a Triple makes this cast throw.
                val result = value as Triple<*, *, *>
                // A Triple with no response leaves every holder unchanged, including
                // appliedCoupon.
                if (result.second == null) return
                val map = repository.cachedValues
                val cartLiveData = repository.cartLiveData
                // The application must already be set on the repository, or this throws.
                val context: Context = repository.application!!
                var country = ""
                // This walk runs only when the repository already holds a cart response and a
                // cache to look up each sku.
                if (map != null && cartLiveData != null && cartLiveData.value != null && (cartLiveData.value as Triple<*, *, *>).second != null) {
                    val currentCart = (cartLiveData.value as Triple<*, *, *>).second as CartResponse2
                    if (currentCart.getItemList() != null) {
                        for (item in currentCart.getItemList()!!) {
                            if (repository.cachedValues.containsKey(item.sku)) {
                                val deliveryDetails = repository.cachedValues[item.sku] as DeliveryDetails?
                                if (deliveryDetails != null) {
                                    // o2dTat is a day offset from now: a value of 3 moves today's
                                    // calendar three days ahead before formatting it as day and
                                    // short month. Without it the text falls back to the details'
                                    // message, then to an empty string.
                                    val days = deliveryDetails.o2dTat
                                    val message: String = if (days != null) {
                                        val instance = Calendar.getInstance()
                                        // Adding to DAY_OF_YEAR rolls the date over month and year
                                        // ends.
                                        instance.add(Calendar.DAY_OF_YEAR, days)
                                        context.getString(
                                            R.string.plain_text_delivery_by,
                                            AppUtils.formatDateWithPattern(instance.time, "dd MMM")
                                        )
                                    } else if (deliveryDetails.message != null) {
                                        context.getString(R.string.plain_text_ships_in, deliveryDetails.message)
                                    } else {
                                        ""
                                    }
                                }
                            }
                        }
                    }
                }
                // The applied coupon is cleared on every new cart response, before anything is
                // rebuilt from it.
                repository.appliedCoupon = null
                val components = repository.components
                val cartResponse2 = result.second as CartResponse2
                // The item list is rebuilt from the incoming response and does not depend on the
                // cart read above.
                components.value = repository.buildCartItems(cartResponse2)
                val cartEventLiveData = repository.cartEventLiveData
                cartEventLiveData.value = Event(true)
                repository.errorStateLiveData.value = cartResponse2.getQuantity()
                val itemList = cartResponse2.getItemList()
                val priceLiveData = repository.priceLiveData
                val bannerLiveData = repository.bannerLiveData
                // A null or empty item list takes the else branch, which publishes an empty banner
                // list and an empty price list.
                if (itemList != null && itemList.isNotEmpty()) {
                    val components = ArrayList<Any?>()
                    val promoItem = CartPromoItem()
                    promoItem.expanded = true
                    val messages = ArrayList<NotificationMessageItem>()
                    // The pending-address notice goes only to signed-in users while
                    // isPendingUpdate is set.
                    if (!User.getInstance(context).isGuestUser() && repository.isPendingUpdate) {
                        val text = context.getString(R.string.edd_default_address_selected)
                        messages.add(NotificationMessageItem(text, 2, "", 3))
                    }
                    // TextUtils.isEmpty treats both null and empty text as absent, so only real
                    // delta texts add a notice.
                    if (!TextUtils.isEmpty(cartResponse2.getFreeProductDeltaText())) {
                        val text = cartResponse2.getFreeProductDeltaText()
                        messages.add(NotificationMessageItem(text, 2, "", 3))
                    }
                    if (!TextUtils.isEmpty(cartResponse2.getPriceDeltaText())) {
                        val text = cartResponse2.getPriceDeltaText()
                        messages.add(NotificationMessageItem(text, 2, "", 3))
                    }
                    // The notice goes with the address row, added below when there is cart data.
                    if (repository.hasCartData()) {
                        // The custom-duty notice needs an address that is not in India; with no
                        // address it is skipped.
                        if (cartResponse2.getDeliveryAddress() != null && !cartResponse2.getDeliveryAddress()!!.isIndianCountry()) {
                            val text = context.getString(R.string.custom_duty_short)
                            messages.add(NotificationMessageItem(text, 2, "More details", 2))
                        }
                    }
                    // The promo item is always the first banner component, even when it has no
                    // messages.
                    promoItem.items.addAll(messages)
                    components.add(promoItem)
                    if (repository.hasCartData()) {
                        val deliveryAddress = cartResponse2.getDeliveryAddress()
                        components.add(deliveryAddress)
                    }
                    // The widget is built only when both EDD flags are on and items exist. Its
                    // heading is added to components right away, so it sits after the address and
                    // before the summary and widget.
                    val eddWidget = if (EddConfig.isEddV2Enabled() && EddConfig.checkout() && cartResponse2.getItemList() != null) {
                        components.add(TextComponent("Order Information", 22))
                        val productItems: MutableList<EDDProductItems> = ArrayList()
                        val iterator: Iterator<*> = cartResponse2.getItemList()!!.iterator()
                        while (iterator.hasNext()) {
                            // A null entry in the item list makes the !! throw.
                            val cartItem = iterator.next() as CartItem2?
                            val imageUrl = cartItem!!.imageUrl
                            val subTitle = cartItem.subTitle
                            val promoText = cartItem.promoText
                            val quantity = cartItem.quantity
                            val productItem = EDDProductItems(imageUrl, subTitle, promoText, quantity)
                            productItems.add(productItem)
                        }
                        val eddWidgetData = ListComponentData()
                        eddWidgetData.items = productItems
                        eddWidgetData
                    } else {
                        null
                    }
                    val totalAmount = cartResponse2.getTotalAmount()
                    val couponDiscountLiveData = repository.couponDiscountLiveData
                    // With no total amount, neither the summary nor the delivery widget is added,
                    // though the widget heading already was.
                    if (totalAmount != null) {
                        val priceItems = ArrayList<Any?>()
                        priceItems.add(cartResponse2.getTotalAmount()!!.tax)
                        priceItems.add(cartResponse2.getTotalAmount()!!.fee)
                        priceItems.add(cartResponse2.getTotalAmount()!!.grandTotal)
                        // The reward row is appended only when the repository returns one.
                        // collectOfferBreakup then gets the same list after the tax, fee, grand
                        // total and reward rows.
                        val rewardBreakup = repository.buildRewardBreakup(cartResponse2)
                        if (rewardBreakup != null) {
                            priceItems.add(rewardBreakup)
                        }
                        CartMainRepository.collectOfferBreakup(cartResponse2, priceItems)
                        // couponDiscountLiveData gets this grand total here and again below from
                        // an identical call, so its final value matches both.
                        val grandTotal = cartResponse2.getTotalAmount()!!.withGrandTotalType(7)
                        couponDiscountLiveData.value = grandTotal
                        val summaryItem = CartSummaryItem()
                        summaryItem.paymentBreakupItems = priceItems
                        summaryItem.grandTotal = grandTotal
                        if (cartResponse2.getTotalAmount() != null) {
                            // A zero or negative priceType amount leaves summaryItem.totalSaving at its
                            // default.
                            if (cartResponse2.getTotalAmount()!!.priceType.totalSaved > 0.0) {
                                summaryItem.totalSaving = cartResponse2.getTotalAmount()!!.priceType.totalSaved
                            }
                        }
                        // Without shipping data, shippingCharges and shippingLimit keep their
                        // defaults.
                        if (cartResponse2.getShippingData() != null) {
                            summaryItem.shippingCharges = cartResponse2.getShippingData()!!.getAppliedShippingCharge()
                            summaryItem.shippingLimit = cartResponse2.getShippingData()!!.getShippingChargeLimit()
                        }
                        summaryItem.rewardMessage = repository.buildRewardSummary(cartResponse2.getRewards())
                        if (eddWidget != null) {
                            // checkoutWidgetAtLast decides only whether the widget goes after the
                            // summary or before it.
                            if (EddConfig.checkoutWidgetAtLast()) {
                                components.add(summaryItem)
                                components.add(eddWidget)
                            } else {
                                components.add(eddWidget)
                                components.add(summaryItem)
                            }
                        } else {
                            components.add(summaryItem)
                        }
                    }
                    // The banner Triple carries a cart-data flag, a country of "India" when cart
                    // data exists or an empty string otherwise, and the component list.
                    val hasCartData = repository.hasCartData()
                    if (repository.hasCartData()) {
                        country = "India"
                    }
                    bannerLiveData.value = Triple(hasCartData, country, components)
                    // The price list is the "Shipping Details" heading, the address when cart data
                    // exists, then the "Price Summary" heading and six price rows when totals
                    // exist.
                    val shippingDetails = ArrayList<Any?>()
                    shippingDetails.add(TextComponent("Shipping Details", 9))
                    if (repository.hasCartData()) {
                        val deliveryAddress = cartResponse2.getDeliveryAddress()
                        shippingDetails.add(deliveryAddress)
                    }
                    val priceSummary = ArrayList<Any?>()
                    priceSummary.add(TextComponent("Price Summary", 9))
                    if (cartResponse2.getTotalAmount() != null) {
                        priceSummary.add(cartResponse2.getTotalAmount()!!.tax)
                        priceSummary.add(cartResponse2.getTotalAmount()!!.fee)
                        priceSummary.add(cartResponse2.getTotalAmount()!!.grandTotal)
                        priceSummary.add(cartResponse2.getTotalAmount()!!.discount)
                        priceSummary.add(cartResponse2.getTotalAmount()!!.total)
                        val grandTotal = cartResponse2.getTotalAmount()!!.withGrandTotalType(7)
                        couponDiscountLiveData.value = grandTotal
                        priceSummary.add(grandTotal)
                    }
                    shippingDetails.addAll(priceSummary)
                    priceLiveData.value = shippingDetails
                } else {
                    val components = ArrayList<Any>()
                    bannerLiveData.value = Triple(false, "", components)
                    priceLiveData.value = ArrayList<Any>()
                }
            }
            else -> {
                // Any kind other than 0 must receive an Event, or this cast throws. Its content is
                // read directly and may be null.
                val event = value as Event<*>
                repository.gamificationLiveData.value = event.content
            }
        }
    }
}
