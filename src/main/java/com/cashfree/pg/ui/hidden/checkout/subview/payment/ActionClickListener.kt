package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.profile.GenderAdapter
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponTermsAdapter
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponDetailsDialog
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import com.fsn.nds.app.modules.cart.v3.model.CartItem
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.model.CartUndoData
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartMessageViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.PaymentOffersViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.RewardPointsViewHolder
import com.fsn.nds.app.modules.cart.v3.view.fragment.ProductDescriptionBottomSheet
import com.fsn.nds.app.modules.cart.v3.view.widget.WidgetActionListener
import com.fsn.nds.app.modules.cart.v3.view.widget.button.view.ButtonViewHolder
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.RevampProductCardView
import com.fsn.nds.app.modules.cart.v3.view.widget.productwidget.ProductWidgetItemView
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModelProvider
import com.fsn.nds.app.modules.filters.v2.adapters.FilterValuesAdapter
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter
import com.fsn.nds.app.modules.filters.v3.adapters.PriceRangeViewHolder
import com.fsn.nds.app.modules.giftcard.RecipientListBottomSheet
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardAmountAdapter
import com.fsn.nds.app.modules.giftcard.adapters.RecipientAdapter
import com.fsn.nds.app.modules.giftcard.fragments.GiftCardSuccessFragment
import com.fsn.nds.app.modules.home.HomeActivity
import com.fsn.nds.app.modules.home.defaultStore.adapters.StoreAdapter
import com.fsn.nds.app.modules.home.model.HomeItem
import com.fsn.nds.app.modules.home.myaccount.GenderOptionsFragment
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.ProfileFieldListener
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder.ProfileFieldViewHolder
import com.fsn.nds.app.modules.home.shop.v4.adapter.BrandAdapter
import com.fsn.nds.app.modules.imageSearch.CoachMarkPopup
import com.fsn.nds.app.modules.notifications.adapter.NotificationSegmentAdapter
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment
import com.fsn.nds.app.modules.pdp.adapter.BestOffersAdapter
import com.fsn.nds.app.objects.AddToBagPayload
import com.fsn.nds.app.objects.Category
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.GcSuccessResponse
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.BannerData
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.widgets.PriceRangeFilterView
import com.fsn.nds.app.widgets.pageindicator.PageTarget
import com.fsn.nds.app.widgets.widget.coachmark.actionable.CoachMarkPopup2
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.google.android.exoplayer2.ExoPlayer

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
                val host = target as v
                val listener: q = argument as v.b
                host.c("")
                host.m.visibility = View.GONE
                // Each click flips p, so clicks alternate between the two branches and b_4 is
                // visible exactly while p is true.
                if (host.p) {
                    host.p = false
                    host.b_4.visibility = View.GONE
                    host.g.a()
                    listener.p()
                } else {
                    host.p = true
                    host.b_4.visibility = View.VISIBLE
                    host.o.U0(PaymentMode.UPI_INTENT)
                    host.g.b()
                }
            }

            1 -> {
                val target = target as com.cashfree.pg.ui.hidden.seamless.adapter.b.g
                val argument = argument as CFUPIApp
                target.b_4.c(
                    argument.appId,
                    argument.base64Icon,
                    argument.displayName
                )
            }

            2 -> com.clevertap.android.sdk.inbox.i.b(
                (target as com.clevertap.android.sdk.inbox.i), (argument as ExoPlayer)
            )

            3 -> {
                val target = target as GenderAdapter
                val holder = argument as GenderAdapter.GenderViewHolder
                // The row is read from the holder at click time, so the selection follows the row
                // the holder is bound to now, not the one it was created for.
                target.selectedGender = target.genders[holder.adapterPosition]
                val selectedGender = target.genders[holder.adapterPosition]
                target.onGenderSelected.invoke(selectedGender)
                // Rebinds every row against the new selectedGender, not just the clicked one.
                target.notifyDataSetChanged()
            }

            4 -> {
                val target = target as CouponTermsAdapter
                val holder = argument as CouponTermsAdapter.CtaViewHolder
                // The flag is flipped before the icon and the callback are updated, so both see
                // the new state.
                target.expanded = !target.expanded
                // Up arrow while expanded, down arrow while collapsed.
                holder.binding.tvTerms.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (target.expanded) R.drawable.ic_up_pink_small else R.drawable.ic_down_pink_small,
                    0
                )
                target.onTncToggle.invoke(target.expanded)
                target.notifyDataSetChanged()
            }

            5 -> {
                val target = target as CouponAcknowledgementDialog
                val argument = argument as Action.Source
                val provider = CartViewModelProvider()
                // The cart's coupon state is reset before the Remove action is posted to the
                // coupon view model.
                provider.getCartViewModel(target.requireActivity()).resetCouponState()
                val couponViewModel = provider.getCouponViewModel(target.requireActivity())
                val coupon = Coupon()
                couponViewModel.setAction(Action.Remove(coupon, argument))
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
                    if (RemoteConfigs.getDeltaConfig().getEnable() && "NON_APPLICABLE" == argument.status) {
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
                val argument = argument as CartUndoData
                val num = argument.actionType
                // actionType 2 opens the wishlist instead of restoring the item. Any other value
                // re-adds the item with its product id, quantity and cart info, tagged
                // "undoCartRemoveItem". A null cartItem re-adds nothing.
                if (num == 2) {
                    target.startActivity(
                        ScreenRouter.createWishListIntent(
                            target, EventTracker.PageType.Cart, false
                        )
                    )
                } else {
                    val cartItem: CartItem? = argument.cartItem
                    if (cartItem != null) {
                        target.cartViewModel.addToBag(
                            AddToBagPayload(
                                cartItem.getProductId(),
                                cartItem.getQuantity(),
                                cartItem.getCartInfo()
                            ), "undoCartRemoveItem"
                        )
                    }
                }
                // The undo bar is hidden on every path, including when nothing was re-added.
                target.binding.undoView.visibility = View.GONE
            }

            8 -> {
                val target = target as CartMessageViewHolder
                val argument = argument as CartMessage
                val listener = target.listener
                listener?.onCartAction()
            }

            9 -> {
                val target = target as RewardPointsViewHolder.CouponSliderListener?
                val argument = argument as RewardPointsViewHolder
                // The clicked view must be a CompoundButton, or this cast throws.
                view as CompoundButton
                val checked = !view.isChecked
                view.isChecked = checked
                // The listener is optional. Points fall back to 0f when the coupon or its
                // availablePoints is null.
                target?.onValueChanged(argument.coupon?.availablePoints ?: 0f, checked)
            }

            10 -> {
                val target = target as PaymentOffersViewHolder
                val argument = argument as PageTarget
                target.selectPage(argument.page)
            }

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

            12 -> {
                val target = target as ButtonViewHolder
                val argument = argument as WidgetActionListener?
                if (argument != null) {
                    argument.onItemClicked(target.adapterPosition)
                }
            }

            13 -> {
                val target = target as RevampProductCardView
                val argument = argument as CartItem
                target.onItemAction(
                    argument,
                    8,
                    null, null
                )
            }

            14 -> {
                val target = target as ProductWidgetItemView
                val argument = argument as Product
                val name = target.widgetName
                target.widgetListener.onProductClick(argument, name)
            }

            15 -> {
                val target = target as FilterValuesAdapter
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
                    view.setSelectedMaxValue(view.actualMax.toDouble())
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
                    FilterListAdapter.updatePriceRange(
                        target.adapter, view.actualMin, view.actualMax, view.min, view.max, target.adapterPosition
                    )
                } else {
                    FilterListAdapter.updatePriceRange(
                        target.adapter, view.actualMin, view.actualMax, view.actualMin, view.actualMax,
                        target.adapterPosition
                    )
                }
            }

            17 -> {
                val target = target as GiftCardAmountAdapter
                val argument = argument as GiftCardAmountAdapter.TokenViewHolder
                target.onAmountSelected.invoke(target.tokens[argument.adapterPosition])
            }

            18 -> {
                val target = target as RecipientAdapter
                val argument = argument as RecipientAdapter.RecipientViewHolder
                target.onRecipientSelected.invoke(target.recipients[argument.adapterPosition])
            }

            19 -> {
                val target = target as GcSuccessResponse
                val argument = argument as GiftCardSuccessFragment
                // More than one card opens the recipient sheet with the whole list. Otherwise the
                // first card's share link is loaded.
                if (target.getGcList().size > 1) {
                    val gcList = target.getGcList()
                    val sheet = RecipientListBottomSheet()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(
                        "bundleRecipientList",
                        java.util.ArrayList<GiftCardPurchasedInfo>(gcList)
                    )
                    sheet.arguments = bundle
                    sheet.show(argument.parentFragmentManager, null)
                } else {
                    argument.loadShareLink(target.getGcList()[0].getGiftCardNumber())
                }
            }

            20 -> {
                val target = target as HomeActivity
                val window = argument as CoachMarkPopup2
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
                val target = target as HomeItem?
                val argument = argument as (HomeItem) -> Unit
                if (target != null) {
                    argument.invoke(target)
                }
            }

            22 -> {
                val target = target as (Int, Context) -> Unit
                val argument = argument as StoreAdapter.StoreViewHolder
                // The position is read when the click happens, not when the holder was bound.
                val position = argument.absoluteAdapterPosition
                val context = argument.binding.root.context
                target.invoke(position, context)
                // Written after the callback runs, so the callback still sees the previous
                // selection. It is set through the class, not an instance.
                StoreAdapter.selectedPosition = argument.absoluteAdapterPosition
            }

            23 -> {
                val target = target as GenderOptionsFragment
                val argument = argument as AppCompatButton
                target.profileViewModel.setFirstName(argument.text.toString())
                target.dismissAllowingStateLoss()
            }

            24 -> {
                val target = target as ProfileFieldViewHolder
                val argument = argument as ProfileFieldListener?
                if (argument != null) {
                    argument.onFieldChanged(target.item, null)
                }
            }

            25 -> {
                val target = target as BrandAdapter
                val argument = argument as Category
                val listener = target.listener
                if (listener != null) {
                    listener.onCategoryClick(argument)
                }
            }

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
                    if ("leaderBoard".equals(argument.getIdentifier())) {
                        target.order.getOrderIncrementedId()
                    }
                }
                // Routing runs on every click, with the banner's deeplink as the intent data,
                // whatever its identifier.
                NativeDeeplinkRouter(
                    target.activity as AppCompatActivity?, Intent().setData(
                        Uri.parse(argument?.getDeeplink())
                    ), EventTracker.PageType.OrderConfirmation
                ).startRouting()
            }

            else -> {
                // Handles every actionId outside 0..28. A null coupon code is sent as an empty
                // string.
                val target = target as BestOffersAdapter
                val argument = argument as BestOffersAdapter.CouponViewHolder
                target.onOfferAction(
                    Action.CopyBestOfferCoupon(
                        target.offers[argument.bindingAdapterPosition].getCouponCode() ?: ""
                    )
                )
            }
        }
    }
}
