/*
 * Routes a view click to one of many screens by an integer kind: onClick switches on id, casts the
 * stored target to the type that kind expects and calls into it. The target and id are the only
 * state, fixed at construction, so each id must be paired with a target of the matching type or
 * the cast throws ClassCastException. Several kinds read a RecyclerView holder's position, adapter
 * list and listener, and guard against NO_POSITION before forwarding the item. Others launch
 * intents, show dialogs or close sheets, and any id without its own branch dismisses a
 * QuantityDialogFragment.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EmiPaymentView
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentView
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NotifyFallbackFragment
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.explore.ExploreProductListAdapter
import com.fsn.nds.app.explore.ExploreWrapperFragment
import com.fsn.nds.app.modules.authentication.MobileModule.EnterMobileNumberFragment
import com.fsn.nds.app.modules.authentication.v2.view.activity.OnBoardingActivity
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment
import com.fsn.nds.app.modules.authentication.v2.view.fragments.GetUserIdentifierFragment
import com.fsn.nds.app.modules.authentication.v2.view.fragments.LoginSupportOptionsFragment
import com.fsn.nds.app.modules.authentication.v2.view.fragments.OptionViewHolder
import com.fsn.nds.app.modules.authentication.v2.view.fragments.UnauthorizedFragment
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.view.adapter.CouponAdapter
import com.fsn.nds.app.modules.cart.v3.view.adapter.OutOfStockAdapter
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.FreeSampleViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ProductItemViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.SimpleProductViewHolder
import com.fsn.nds.app.modules.cart.v3.view.fragment.QuantityDialogFragment
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.routes.ScreenRouter
import java.io.Serializable

/**
 * The target is held as Any and only given a type inside each branch, and id never changes, so one
 * instance always performs the same action.
 */
class ClickHandler(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            // kind 0: no caller builds it; it only called members that exist nowhere (NetBankingBottomSheet.listener.onBankSelected, AppTag.mName/mCode/mImageURL)
            // kind 1: no caller builds it; it only called classes that exist nowhere (Cashfree core PaymentVerificationListener.onPVCancelled)
            2 -> {
                // Builds a UPI-intent payment request from the app data stored on the clicked
                // view's tag, passes it to the sheet's listener, then dismisses the sheet; the tag
                // must be an UpiTag set when the row was bound.
                val sheet = target as UpiBottomSheetDialog
                val tag = view.tag as UpiPaymentView.UpiTag
                sheet.listener.onPaymentInitiated(PaymentInitiationData(PaymentMode.UPI_INTENT).apply {
                    setName(tag.name)
                    setId(tag.id)
                    setImageRawData(tag.imageRawData)
                })
                // Dismissing after the callback means the listener runs while the sheet is still
                // attached.
                sheet.dismiss()
            }
            3 -> {
                (target as EmiPaymentView).apply {
                    // Forwards the view's own EMI options and order details to its listener, so
                    // both must be set before the view can be clicked.
                    listener.showEmiOptions(emiOptions, orderDetails)
                }
            }
            // kind 4: no caller builds it; it only called classes that exist nowhere (cashfree seamless SeamlessAdapter)
            5 -> {
                val fragment = target as NotifyFallbackFragment
                val intent = Intent()
                // On API 26 and above the package goes under the platform's APP_PACKAGE extra;
                // older releases get app_package and app_uid extras instead, with the same action
                // in both branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // If the fragment is detached, activity is null and a null package name is put
                    // in the extra.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.activity?.packageName)
                } else {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", fragment.activity?.packageName)
                    intent.putExtra("app_uid", fragment.activity?.applicationInfo?.uid as Serializable?)
                }
                fragment.startActivity(intent)
            }
            6 -> {
                val holder = target as ExploreProductListAdapter.ExploreProductViewHolder
                val position: Int = holder.layoutPosition
                val adapter: ExploreProductListAdapter = holder.adapter
                // NO_POSITION means the holder is not bound to a row, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    // The size check keeps a stale position from indexing past the list, and a
                    // null listener makes the click do nothing.
                    if (adapter.products != null && position < adapter.products.size && adapter.listener != null) {
                        val product: Product? = adapter.products[position] as Product?
                        if (product != null) {
                            // Listing type 2 takes precedence and removes the product on every
                            // click; otherwise an out-of-stock product is opened, one with extra
                            // colour options is added, and any other is viewed.
                            if (ExploreImpl.instance.getExploreConfig().listingConfig.getListingType() == 2) {
                                adapter.listener.onProductRemoved(
                                    position,
                                    product,
                                    product.getSku()
                                )
                            } else if (product.isOOS()) {
                                adapter.listener.onProductClicked(position, product)
                            } else if (product.getColorOptionsWithNoPrimaryColor() != null && product.getColorOptionsWithNoPrimaryColor().size > 0) {
                                adapter.listener.onProductAdded(position, product, product.getSku())
                            } else {
                                adapter.listener.onProductViewed(position, product)
                            }
                        }
                    }
                }
            }
            7 -> {
                val holder = target as ExploreProductListAdapter.BaseProductViewHolder
                val adapter: ExploreProductListAdapter = holder.adapter
                // Assumes products still holds an entry at layoutPosition and that it is a
                // Product; otherwise the index or the cast throws.
                if (adapter.listener != null && holder.layoutPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.listener
                    val sku = (adapter.products[holder.layoutPosition] as Product).getSku()
                    val product = adapter.products[holder.layoutPosition] as Product
                    listener.onProductRemoved(holder.layoutPosition, product, sku)
                }
            }
            8 -> {
                val fragment = target as ExploreWrapperFragment
                // Hides the clicked view and the overlay, drops the current coach mark, then
                // advances the index so onCoachMarkClicked shows the next step; for example index
                // 0 becomes 1 before the call.
                view.visibility = View.GONE
                fragment.transparentView.visibility = View.GONE
                fragment.coachMarkView.dismiss()
                // Cleared only after dismiss, since dismiss is called through this same reference.
                fragment.coachMarkView = null
                fragment.coachMarkIndex++
                fragment.onCoachMarkClicked(fragment.coachMarkIndex)
            }
            // kind 9: no caller builds it; it only called members that exist nowhere (CoachMark.CoachMarkStep.hide/next)
            // kind 10: no caller builds it; it only called members that exist nowhere (BaseAddressFragment afAddressLine2.nfEdittext.requestEditFocus, permissionHelper.requestPermission, EventTracker.PageInfo)
            11 -> {
                (target as EnterMobileNumberFragment).onSubmitClick()
            }
            // Like kind 11, this forwards the click straight to the target with no check of its
            // own.
            12 -> {
                (target as OnBoardingActivity).openAuthScreen()
            }
            // kind 13: no caller builds it; it only called members that exist nowhere (RadioItemViewHolder.mAdapter)
            14 -> {
                val fragment = target as OnboardingBottomSheetContainerFragment
                // Hides the keyboard before the sheet closes, then notifies closeListener only if
                // one is set.
                AppUtils.hideSoftInputForFragment(fragment.activity, view)
                fragment.dismissIfNotMerging()

                fragment.closeListener?.onClose()
            }
            15 -> {
                val fragment = target as GetUserIdentifierFragment
                val config = fragment.loginScreenConfig

                val support = config?.support

                // A missing or disabled support config, a disabled popup, or an empty popup list
                // all fall back to sending a support email.
                if (support == null || !support.isEnabled || !support.shouldShowPopUp() || support.popUpData == null || support.popUpData.isEmpty()) {
                    fragment.sendSupportEmail()
                } else {
                    val optionsList = ArrayList<LoginSupportOptionsFragment.Option>()

                    // Works on a copy, so removing an entry never changes the config's own
                    // popUpData list.
                    val filteredPopupList = ArrayList(support.popUpData)

                    // The first option is only offered to domestic users
                    if (!UserMetaDataStore.isIndia()) {
                        // removeAt(0) needs a non-empty list, which the check above guarantees.
                        filteredPopupList.removeAt(0)
                    }

                    // With a single entry and a non-Indian user the list is now empty, and return
                    // leaves onClick entirely after the email fallback.
                    if (filteredPopupList.isEmpty()) {
                        fragment.sendSupportEmail()
                        return
                    }

                    for (popupData in filteredPopupList) {
                        optionsList.add(LoginSupportOptionsFragment.Option(popupData.title, popupData.actionType))
                    }

                    val fragment2 = LoginSupportOptionsFragment()
                    val args = Bundle()
                    // The options travel as a parcelable list under this key, so the dialog must
                    // read the same key back.
                    args.putParcelableArrayList("LoginSupportOptionsFragment.options", optionsList)
                    fragment2.arguments = args
                    // Links the dialog to this fragment under request code 199 before showing it
                    // in the parent fragment manager.
                    fragment2.setTargetFragment(fragment, 199)
                    fragment2.show(fragment.parentFragmentManager, null)
                }
            }
            16 -> {
                val holder = target as OptionViewHolder
                val position = holder.adapterPosition
                val adapter = holder.adapter
                val listener = adapter.listener
                // position < itemCount keeps a stale adapter position from indexing past options.
                if (listener != null && position != RecyclerView.NO_POSITION && position < adapter.itemCount) {
                    val item = adapter.options[position] as LoginSupportOptionsFragment.Option
                    listener.onOptionSelected(item)
                }
            }
            17 -> {
                val fragment = target as UnauthorizedFragment
                fragment.startActivity(ScreenRouter.createOnBoardingIntent(fragment.context))
            }
            // kind 18: no caller builds it; it only called members that exist nowhere (VerifyUserIdentifierFragment.scrollToInput)
            19 -> {
                // No action for this item
            }
            // Reports a request to view more coupons through the adapter's action callback.
            20 -> {
                (target as CouponAdapter).onActionClick.invoke(Action.ViewMoreCoupons())
            }
            21 -> {
                val holder = target as OutOfStockAdapter.OutOfStockViewHolder
                // Nothing happens when the holder has no bound item.
                holder.item?.let { holder.onClick.invoke(it) }
            }
            // kind 22: no caller builds it; it only called members that exist nowhere (EddViewHolder.eddListener)
            23 -> {
                val holder = target as ProductItemViewHolder
                val product = holder.item
                if (product != null) {
                    // The action code is 1 for a restricted product or one whose minimum quantity
                    // is 13, else 13; for example an unrestricted product with minimum 1 sends 13.
                    holder.listener.onItemAction(
                        product,
                        if (product.isRestricted()) { 1 } else if (product.getMinQuantity() == 13) { 1 } else 13
                    )
                }
            }
            24 -> {
                val holder = target as SimpleProductViewHolder
                val product = holder.item
                if (product != null) {
                    // Same action choice as kind 23, applied to the simpler product row.
                    holder.listener.onItemAction(
                        product,
                        if (product.isRestricted()) { 1 } else if (product.getMinQuantity() == 13) { 1 } else 13
                    )
                }
            }
            // Sends no product and only action 13; a null listener makes the click do nothing.
            25 -> {
                (target as FreeSampleViewHolder).listener?.onItemAction(null, 13)
            }
            // kind 26: no caller builds it; it only called members that exist nowhere (ConfigurableViewHolder.config.onSectionClicked)
            // kind 27: no caller builds it; it only called classes that exist nowhere (cart PaymentOffersViewHolder)
            else -> {
                (target as QuantityDialogFragment).dismissAllowingStateLoss()
            }
        }
    }

}
