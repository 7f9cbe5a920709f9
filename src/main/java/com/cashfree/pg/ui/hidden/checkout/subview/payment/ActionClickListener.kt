package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.text.TextUtils
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter
import com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter
import com.fsn.nds.app.modules.filters.v3.adapters.PriceRangeViewHolder
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.MyProfileCallback
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder.ProfileItemViewHolder
import com.fsn.nds.app.objects.AddToBagPayload
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.widgets.PriceRangeFilterView
import com.cashfree.pg.core.api.state.PaymentMode
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.profile.GenderAdapter
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponDetailsDialog
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import com.fsn.nds.app.modules.cart.v3.view.fragment.ProductDescriptionBottomSheet
import com.fsn.nds.app.modules.cart.v3.view.widget.productwidget.ProductWidgetItemView
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.giftcard.RecipientListBottomSheet
import com.fsn.nds.app.modules.giftcard.fragments.GiftCardSuccessFragment
import com.fsn.nds.app.modules.home.HomeActivity
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.app.modules.imageSearch.CoachMarkPopup
import com.fsn.nds.app.modules.notifications.adapter.NotificationSegmentAdapter
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment
import com.fsn.nds.app.objects.GcSuccessResponse
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.BannerData
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.widgets.widget.coachmark.actionable.ActionableCoachMarkPopup
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo

/**
 * Shared click listener: [actionId] selects the handler, [target] and [argument] are the values it captured.
 */
class ActionClickListener(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : View.OnClickListener {

    /**
     * Picks the handler by actionId. Each branch casts target and argument to the types it
     * expects, so a listener built with a mismatched pair throws ClassCastException on click, not
     * at construction.
     */
    override fun onClick(view: View?) {
        // Covers the casts to function types, which erasure leaves unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        when (actionId) {
            0 -> {
                val host = target as UpiPaymentView
                val listener = argument as UpiPaymentView.UpiActionListener
                host.clearSelection("")
                host.upiBody.visibility = View.GONE
                // Each click flips intentSelected, so clicks alternate between the two branches
                // and the app list is visible exactly while it is true.
                if (host.intentSelected) {
                    host.intentSelected = false
                    host.upiBodyLayout.visibility = View.GONE
                    host.appsArrow.collapse()
                    listener.onModeCleared()
                } else {
                    host.intentSelected = true
                    host.upiBodyLayout.visibility = View.VISIBLE
                    host.listener.onModeSelected(PaymentMode.UPI_INTENT)
                    host.appsArrow.expand()
                }
            }

            // kind 1: copy of Cashfree SDK internals (seamless UPI app adapter), run inside the library; no caller builds it
            // kind 2: copy of CleverTap internals (inbox video player), run inside the library; no caller builds it
            3 -> {
                val target = target as GenderAdapter
                val holder = argument as GenderAdapter.GenderViewHolder
                // The row is read from the holder at click time, so the selection follows the row
                // the holder is bound to now, not the one it was created for.
                target.selectedGender = target.genders[holder.adapterPosition]
                val selectedGender = target.genders[holder.adapterPosition]
                target.selector.invoke(selectedGender)
                // Rebinds every row against the new selectedGender, not just the clicked one.
                target.notifyDataSetChanged()
            }

            // kind 4: no caller builds it; it only calls classes that exist nowhere (CouponTermsAdapter)

            5 -> {
                val target = target as CouponAcknowledgementDialog
                val argument = argument as Action.Source
                val provider = CartViewModels()
                // The cart's coupon state is reset before the Remove action is posted to the
                // coupon view model.
                provider.getCartViewModel(target.requireActivity()).resetCouponState()
                val couponViewModel = provider.getCouponViewModel(target.requireActivity())
                val coupon = Coupon()
                couponViewModel.action = Action.Remove(coupon, argument)
                // Allowing state loss keeps the dismissal from throwing if the activity state was
                // already saved.
                target.dismissAllowingStateLoss()
            }

            6 -> {
                val target = target as CouponDetailsDialog
                val argument = argument as Coupon
                // Only PDP-sourced dialogs can close without copying. There the code is copied
                // only when the delta config is enabled and the coupon is NON_APPLICABLE. Every
                // other source always copies.
                if (target.source == Action.Source.PDP) {
                    if (RemoteConfigs.getDeltaConfig().enable && "NON_APPLICABLE" == argument.status) {
                        target.copyCouponCode()
                    } else {
                        target.dialog?.dismiss()
                    }
                } else {
                    target.copyCouponCode()
                }
            }

            7 -> {
                val target = target as CartActivity
                val argument = argument as CartMessage
                val num = argument.type
                // actionType 2 opens the wishlist instead of restoring the item. Any other value
                // re-adds the item with its product id, quantity and cart info, tagged
                // "undoCartRemoveItem". A null product re-adds nothing.
                if (num == 2) {
                    target.startActivity(
                        ScreenRouter.createWishListIntent(
                            target, EventTracker.PageType.Cart, false
                        )
                    )
                } else {
                    val cartItem: CartProduct? = argument.product
                    if (cartItem != null) {
                        target.cartViewModel!!.addToBag(
                            AddToBagPayload(
                                cartItem.getProductId(),
                                cartItem.getQuantity(),
                                cartItem.getCartInfo()
                            ), "undoCartRemoveItem"
                        )
                    }
                }
                // The undo bar is hidden on every path, including when nothing was re-added.
                target.binding.cartMessageLayout.visibility = View.GONE
            }


            // kind 8: no caller builds it; it only calls classes that exist nowhere (CartMessageViewHolder)
            // kind 9: no caller builds it; it only calls classes that exist nowhere (RewardPointsViewHolder)
            // kind 10: no caller builds it; it only calls classes that exist nowhere (cart PaymentOffersViewHolder, PageTarget)

            11 -> {
                val target = target as ProductDescriptionBottomSheet
                val argument = argument as Product
                // Packs the product with the zoomed-image count, the first completely visible
                // position and the total image count.
                val result = ProductDescriptionBottomSheet.Result(
                    ProductDescriptionBottomSheet.Action.Primary(
                        argument,
                        target.zoomedImageIds.size,
                        target.getFirstCompletelyVisiblePosition(),
                        target.totalImages,
                    )
                )
                // The request key and the bundle key must match the ones the parent fragment
                // reads.
                target.parentFragmentManager.setFragmentResult(
                    "ProductDescriptionBottomSheet.quick_view",
                    Bundle().apply { putParcelable("ProductDescriptionBottomSheet.result", result) })
                // Cleared before dismissing, because the result has already been handed to the
                // parent above.
                target.dismissAction = null
                target.dismissAllowingStateLoss()
            }

            // kind 12: no caller builds it; it only calls classes that exist nowhere (ButtonViewHolder, cart WidgetActionListener)
            // kind 13: no caller builds it; it only calls classes that exist nowhere (cart v3 CartItem)

            14 -> {
                val target = target as ProductWidgetItemView
                val argument = argument as Product
                val name = target.widgetName
                target.widgetListener.onProductClick(argument, name)
            }

            15 -> {
                val target = target as FilterListAdapter
                val argument = argument as Filter
                val listener = target.helper
                if (listener != null) {
                    listener.onEvent(-1, argument)
                }
            }


            16 -> {
                val target = target as PriceRangeViewHolder
                val view = argument as PriceRangeFilterView
                // Set once the entered range may be applied as typed
                var isValid = false
                // Checks run in order and only the first failure shows a toast. For example, with
                // actualMin 100 and actualMax 5000, a min of "50" fails the range check, shows
                // "…greater than or equal to 100" and falls through to the full-range reset.
                if (TextUtils.isEmpty(view.minEditText.text)) {
                    view.makeToast("Min amount cannot be empty")
                } else if (TextUtils.isEmpty(view.maxEditText.text)) {
                    view.makeToast("Max amount cannot be empty")
                } else if (Integer.parseInt(view.minEditText.text.toString()) < view.actualMin) {
                    view.makeToast("Min amount should be greater than or equal to ${view.actualMin}")
                } else if (Integer.parseInt(view.maxEditText.text.toString()) > view.actualMax) {
                    view.makeToast("Max amount should be less than or equal to ${view.actualMax}")
                } else if (Integer.parseInt(view.minEditText.text.toString()) == Integer.parseInt(
                        view.maxEditText.text.toString()
                    )
                ) {
                    // Equal min and max still ends as valid. After the toast, the selection is
                    // reset to actualMin..actualMax and then applied through the valid path.
                    view.makeToast("Min and Max amount cannot be same")
                    view.setSelectedMinValue(view.actualMin)
                    view.setSelectedMaxValue(view.actualMax)
                    isValid = true
                } else if (Integer.parseInt(view.minEditText.text.toString()) > Integer.parseInt(
                        view.maxEditText.text.toString()
                    )
                ) {
                    view.makeToast("Min amount should be less than max amount")
                } else {
                    isValid = true
                }
                // The valid path applies view.min and view.max. Any failed check resets the filter
                // to the full actualMin..actualMax bounds.
                if (isValid) {
                    FilterValueAdapter.handleRangeClick(
                        target.adapter, view.actualMin, view.actualMax, view.min, view.max, target.adapterPosition
                    )
                } else {
                    FilterValueAdapter.handleRangeClick(
                        target.adapter, view.actualMin, view.actualMax, view.actualMin, view.actualMax,
                        target.adapterPosition
                    )
                }
            }


            // kind 17: no caller builds it; it only calls classes that exist nowhere (GiftCardAmountAdapter)
            // kind 18: no caller builds it; it only calls classes that exist nowhere (RecipientAdapter)

            19 -> {
                val target = target as GcSuccessResponse
                val argument = argument as GiftCardSuccessFragment
                // More than one card opens the recipient sheet with the whole list. Otherwise the
                // first card's share link is loaded.
                if (target.gcList.size > 1) {
                    val gcList = target.gcList
                    val sheet = RecipientListBottomSheet()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(
                        "bundleRecipientList",
                        java.util.ArrayList<GiftCardPurchasedInfo>(gcList)
                    )
                    sheet.arguments = bundle
                    sheet.show(argument.parentFragmentManager, null)
                } else {
                    argument.loadShareLink(target.gcList[0].giftCardNumber!!)
                }
            }

            20 -> {
                val target = target as HomeActivity
                val window = argument as ActionableCoachMarkPopup
                target.startActivity(
                    ScreenRouter.createWishListIntent(
                        target, target.getCurrentPage(), false
                    )
                )
                // Dismissed only while showing. The wishlist is opened either way.
                if (window.isShowing) {
                    window.dismiss()
                }
            }

            21 -> {
                // A null item skips the callback.
                val target = target as AccountListItem?
                val argument = argument as (AccountListItem) -> Unit
                if (target != null) {
                    argument.invoke(target)
                }
            }

            // kind 22: no caller builds it; it only calls classes that exist nowhere (StoreAdapter)
            // kind 23: no caller builds it; it only calls classes that exist nowhere (GenderOptionsFragment)
            24 -> {
                val target = target as ProfileItemViewHolder
                val argument = argument as MyProfileCallback?
                if (argument != null) {
                    argument.onFieldChanged(target.item, null)
                }
            }


            // kind 25: no caller builds it; it only calls classes that exist nowhere (shop v4 BrandAdapter)

            26 -> {
                // The callback is optional. The popup is dismissed whether or not it runs.
                val target = target as (() -> Unit)?
                val argument = argument as CoachMarkPopup
                if (target != null) {
                    target.invoke()
                }
                argument.dismiss()
            }

            27 -> {
                val target = target as NotificationSegmentAdapter
                val argument = argument as NotificationSegmentAdapter.SegmentViewHolder
                val listener = target.listener
                // Without a listener the click does nothing.
                if (listener != null) {
                    argument.adapterPosition
                    listener.onEvent(target.channels[argument.adapterPosition], "", "")
                }
            }

            28 -> {
                val target = target as OrderConfirmationFragment
                val argument = argument as BannerData?
                if (argument != null) {
                    if ("leaderBoard".equals(argument.identifier)) {
                        target.order?.getOrderIncrementedId()
                    }
                }
                // Routing runs on every click whose banner has a deeplink, with that deeplink as
                // the intent data, whatever its identifier.
                val deeplink = argument?.deeplink
                if (deeplink != null) {
                    NativeDeeplinkRouter(
                        target.activity as AppCompatActivity?, Intent().setData(
                            Uri.parse(deeplink)
                        ), EventTracker.PageType.OrderConfirmation
                    ).startRouting()
                }
            }

            else -> {
                // other kinds: no caller builds them; the old body only called members that exist nowhere
                // (BestOffersAdapter.onOfferAction/offers)
            }
        }
    }
}
