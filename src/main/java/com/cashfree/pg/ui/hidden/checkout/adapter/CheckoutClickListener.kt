/*
 * Sends one view click to one of many unrelated handlers, chosen by the integer case fixed at
 * construction. Each branch casts the three captured values to the types it expects, so whoever
 * builds the listener must pair a case number with matching objects, or onClick throws
 * ClassCastException. Most branches read state from an adapter, view holder, dialog or fragment
 * and pass it to a callback, listener or view model. A few branches also change state directly,
 * such as selection flags or the adapter's shade map. Any number with no branch of its own reaches
 * the shade branch at the end.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView


import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.utils.AnalyticsUtil
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.cashfree.pg.core.hidden.network.response.models.config.Scheme
import com.cashfree.pg.core.hidden.utils.CardUtil
import com.cashfree.pg.ui.hidden.checkout.PaymentMethodEventParams
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EmiPaymentView
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentView
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.address.v2.model.AddressItem
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessage
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.AddressViewHolder
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.app.modules.pdp.adapter.ProductAttributesAdapter
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.main.fragment.SavedPaymentViewHolder
import com.fsn.rateandreview.R
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.ui.review_list.ReviewImageAdapter
import com.fsn.rateandreview.ui.shade_select_view.ShadeSelectListAdapter
import com.evleno.pg_facade.NetBank

/**
 * Click listener shared by several screens; [clickCase] selects how the captured values are used.
 */
class CheckoutClickListener(
    val capturedTarget: Any?,
    val capturedItem: Any?,
    val clickCase: Int,
    val capturedExtra: Any?
) : View.OnClickListener {
    /**
     * The clicked view is ignored. Every input comes from the three fields captured at
     * construction.
     */
    override fun onClick(view: View) {
        when (clickCase) {
            // Case 0 reads the card form in the view holder and reports the chosen EMI scheme to
            // the adapter's selection listener.
            0 -> {
                val adapter = capturedTarget as EmiAdapter
                val vh = capturedItem as CardViewHolder
                val scheme = capturedExtra as Scheme
                val selectionListener = adapter.selectionListener
                val months = scheme.months
                // Splits the expiry text on "/" and drops trailing empty pieces. Text with one
                // slash gives two pieces, month first. Text with no slash, or a trailing slash,
                // leaves one piece, and expiry[1] then throws ArrayIndexOutOfBoundsException.
                val expiry = vh.dateInput.text.toString().split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val month = expiry[0]
                val year = expiry[1]
                val cardNumber = CardUtil.getCardNumberSanitised(vh.numberInput.text.toString())
                val cardholderName = vh.holderInput.text.toString()
                val cardSecurityCode = vh.cvvInput.text.toString()
                val nick = adapter.emiOption.nick
                // Bundles the form values with the option's nick and the scheme's month count into
                // one EmiOptionData.
                selectionListener.onEmiSelected(
                    EmiPaymentView.EmiOptionData(
                        cardholderName, cardNumber, month, year, cardSecurityCode, nick, months
                    )
                )
            }
            // Case 1 handles a tap on a UPI app tile.
            1 -> {
                val upiPaymentView = capturedTarget as UpiPaymentView
                val app = capturedItem as CFUPIApp
                val upiApps = capturedExtra as ArrayList<CFUPIApp>
                // The select event is logged before the branch, so taps on the "More" tile are
                // recorded as well as taps on real apps.
                AnalyticsUtil.addEvent(
                    UserEvents.cfevent_payment_method_select,
                    PaymentMethodEventParams(app)
                )
                if (app.appId.contentEquals("More")) {
                    // Copies the list so that removeAt does not change the captured list.
                    val allUPIApps = ArrayList<CFUPIApp>(upiApps)
                    // Drops the element at index 5, the sixth entry. The list must hold at least
                    // six entries, or removeAt throws IndexOutOfBoundsException.
                    allUPIApps.removeAt(5)
                    upiPaymentView.listener.onAppsReady(allUPIApps, upiPaymentView.orderDetails)
                } else {
                    // Any other app starts a UPI intent payment at once, tagged with that app's
                    // id, icon and display name.
                    upiPaymentView.submitPayment(
                        UpiPaymentView.UpiTag(
                            PaymentMode.UPI_INTENT,
                            app.appId,
                            app.base64Icon,
                            app.displayName
                        )
                    )
                }
            }
            // kind 2: no caller builds it; it only called classes that exist nowhere (explore CoachMarkManager, DefaultCoachMarkManager)
            3 -> {
                // Case 3 applies the coupon named in the acknowledgement dialog, then closes the
                // dialog.
                val dialog = capturedTarget as CouponAcknowledgementDialog
                val couponCode = capturedItem as String
                val source = capturedExtra as Action.Source

                // A new CartViewModels is made on each click, and both view models are looked up
                // through the dialog's activity.
                val cartViewModels = CartViewModels()
                val discount = dialog.arguments?.getString("coupon_discount")
                // The cart applies the coupon first. After that the coupon view model's action is
                // set, so anything watching that action runs after the apply call.
                cartViewModels.getCartViewModel(dialog.requireActivity()).applyCoupon(couponCode)

                cartViewModels.getCouponViewModel(dialog.requireActivity()).apply {
                    // A missing or non-numeric discount becomes 0.0. For example, "150" gives
                    // 150.0 and "abc" gives 0.0.
                    action =
                        Action.Apply(
                            Coupon(couponCode = couponCode, discount = discount?.toDoubleOrNull() ?: 0.0),
                            source
                        )
                }

                // dismissAllowingStateLoss dismisses the dialog even after the activity has saved
                // its state, where plain dismiss would throw.
                dialog.dismissAllowingStateLoss()
            }
            // Case 4: guest users are sent to change the address, while other users select the
            // tapped address. A null listener turns both paths into no-ops.
            4 -> {
                val user = capturedTarget as User
                val viewHolder = capturedItem as AddressViewHolder
                val address = capturedExtra as AddressItem
                if (user.isGuestUser()) {
                    viewHolder.listener?.onChangeAddress()
                } else {
                    viewHolder.listener?.onAddressSelected(address)
                }
            }
            5 -> {
                val notificationList = capturedTarget as List<NotificationMessage>?
                val notificationListener = capturedItem as ((List<NotificationMessage>, Int) -> Unit)?
                val notificationMessage = capturedExtra as NotificationMessage
                // If either the list or the callback is null, the click does nothing. Otherwise
                // the callback gets the whole list and the tapped message's count.
                if (notificationList != null && notificationListener != null) {
                    notificationListener(notificationList, notificationMessage.count)
                }
            }
            // kind 6: no caller builds it; it only called classes that exist nowhere (home.fragments.RouteFragment)
            7 -> {
                // Case 7 routes a tap on an account menu item. A null item does nothing.
                val accountListItem = capturedTarget as AccountListItem?
                val user = capturedItem as User
                val clickHandler = capturedExtra as (AccountListItem) -> Unit
                // A login-required item tapped by a user who is not registered is forwarded as a
                // copy. The copy has its sixth constructor argument set to true, and every other
                // field is passed unchanged.
                if (accountListItem != null && accountListItem.loginRequired && !user.isRegisteredUser) {
                    clickHandler.invoke(
                        AccountListItem(
                            accountListItem.iconUrl, accountListItem.title,
                            accountListItem.subTitle, accountListItem.type, accountListItem.action, true, accountListItem.loginText, accountListItem.itemType,
                            accountListItem.trackingId, accountListItem.itemList, accountListItem.identifier, accountListItem.showWebView, accountListItem.orderWidgetUrl, accountListItem.orderWidgetHeight
                        )
                    )
                } else if (accountListItem != null) {
                    clickHandler.invoke(accountListItem)
                }
            }
            // Case 8: a tap on the scratch-card banner always pushes an analytics event, and opens
            // rewards only when a URL is present.
            8 -> {
                val fragment = capturedTarget as OrderConfirmationFragment
                val extras = capturedItem as HashMap<String, Any>
                val scratchUrl = capturedExtra as String?
                val context = fragment.context
                // addCommonProperties gets the same extras map that pushEvent sends next.
                CleverTapEvents.addCommonProperties(context, "", extras)
                CleverTapEvents.pushEvent(
                    context,
                    "scratch-card-banner-clicked",
                    extras
                )
                // TextUtils.isEmpty is true for both null and "", so neither value opens the
                // rewards screen.
                if (!TextUtils.isEmpty(scratchUrl)) fragment.startActivity(
                    ScreenRouter.createRewardsIntent(
                        fragment.activity,
                        scratchUrl,
                        EventTracker.PageType.OrderConfirmation
                    )
                )
            }
            // Cases 9 and 10 differ only in the holder type. adapterPosition can be
            // RecyclerView.NO_POSITION (-1) while the holder is being removed.
            9 -> {
                val adapter = capturedTarget as EcommPolicyAdapter
                val holder = capturedItem as EcommPolicyAdapter.BindingPolicyViewHolder
                val ecommPolicy = capturedExtra as Product.EcommPolicy
                adapter.clickHandler?.onEvent(holder.adapterPosition, ecommPolicy)
            }
            10 -> {
                val adapter = capturedTarget as EcommPolicyAdapter
                val holder = capturedItem as EcommPolicyAdapter.TextPolicyViewHolder
                val ecommPolicy = capturedExtra as Product.EcommPolicy
                adapter.clickHandler?.onEvent(holder.adapterPosition, ecommPolicy)
            }
            11 -> {
                // Only the captured values are checked; the click has no further effect.
                val adapter = capturedTarget as ProductAttributesAdapter
                val text = capturedItem as SpannableString
                val actionHandler = capturedExtra as Pair<*, *>
            }
            // Case 12 sets isSelected before the callback, so the callback already sees the
            // mapping as selected. Other mappings' flags are not touched here.
            12 -> {
                val upiMapping = capturedTarget as UpiMapping
                val clickListener = capturedItem as (Int, UpiMapping) -> Unit
                val holder = capturedExtra as RecyclerView.ViewHolder
                upiMapping.isSelected = true
                clickListener.invoke(holder.adapterPosition, upiMapping)
            }
            // Case 13: with a null listener, nothing happens, and the selected flag is not set
            // either.
            13 -> {
                val clickListener = capturedTarget as ((Int, NetBank) -> Unit)?
                val savedPayment = capturedItem as NetBank
                val holder = capturedExtra as SavedPaymentViewHolder
                clickListener?.let {
                    savedPayment.isSelected = true
                    clickListener.invoke(holder.adapterPosition, savedPayment)
                }
            }
            // Case 14 passes the image URL, possibly null, together with the holder's current
            // position.
            14 -> {
                val clickHandler = capturedTarget as (String?, Int) -> Unit
                val url = capturedItem as String?
                val holder = capturedExtra as ReviewImageAdapter.ReviewImageViewHolder
                clickHandler.invoke(url, holder.adapterPosition)

            }
            else -> {
                // Shade toggle branch, reached by every unmatched case number.
                val adapter = capturedTarget as ShadeSelectListAdapter
                val product = capturedItem as ReviewProduct?
                val holder = capturedExtra as ShadeSelectListAdapter.ShadeItemViewHolder

                // Clicking toggles the shade. The key is the product id (selectedShades takes
                // non-null ids only). The value stored is the adapter's product optionName.
                if (adapter.selectedShades.containsKey(product?.id)) {
                    // Removing a shade hides the tick image, and adding a shade shows it. This
                    // keeps the view in step with the map.
                    holder.itemView.findViewById<ImageView>(R.id.img_shade_selection)
                        .setVisibility(View.GONE);
                    adapter.selectedShades.remove(product?.id)
                } else {
                    // The tick is made visible and its drawable set on each add, so a recycled
                    // holder cannot keep a stale image.
                    holder.itemView.findViewById<ImageView>(R.id.img_shade_selection)
                        .setVisibility(View.VISIBLE);
                    holder.itemView.findViewById<ImageView>(R.id.img_shade_selection)
                        .setImageResource(R.drawable.ic_nykaa_tv_tick)
                    adapter.selectedShades.put(product?.id!!, adapter.product?.optionName)
                }
                // Publishes the number of selected shades after the toggle. For example, with two
                // selected, tapping one of them publishes 1.
                adapter.selectionChanges
                    .setValue(adapter.selectedShades.size)
            }
        }
    }
}
