/*
 * Handles taps on the product detail page, with one listener built per button and given an integer
 * action code. onClick dispatches on that code to an operation on ProductDescriptionFragment, such
 * as toggling the wishlist, following or unfollowing the brand, or opening EMI options, the zoom
 * screen or the delivery-date sheet. Other codes dismiss popups or scroll to the reviews. All
 * state lives in the fragment, and several branches unwrap its nullable fields with !!, so
 * product2, the view models and the coach-mark popup must be set before the matching button is
 * tapped.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.ViewScrollUtils

class PdpClickListener(
    private val productDescriptionFragment: ProductDescriptionFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The tapped view is not consulted, so the same instance behaves identically on any view
        // it is attached to.
        when (action) {
            ON_WISHLIST_CLICK -> {
                // Assigned before the toggle so the value is already in place for whatever
                // toggleWishList does.
                productDescriptionFragment.deeplinkUrl = "PriceReveal"
                productDescriptionFragment.toggleWishList()
            }
            ON_NDS_ICON_CLICK -> {
                val currentPageMeta = productDescriptionFragment.getCurrentPageMeta()
                // The page meta is tagged with its action source before it is handed to the home
                // intent.
                currentPageMeta.setMetaActionSource("pdpNFIcon")
                val intent = ScreenRouter.createHomeIntent(
                    productDescriptionFragment.requireActivity(),
                    currentPageMeta
                )
                productDescriptionFragment.startActivity(intent)
            }
            ON_BRAND_CLICK -> {
                // Prefers the designer's name and falls back to the product title when there is no
                // designer or the name is empty; product2 must be non-null here.
                val brandName: String? =
                    if (productDescriptionFragment.product2!!.designer != null &&
                        !TextUtils.isEmpty(productDescriptionFragment.product2!!.designer.name)
                    ) productDescriptionFragment.product2!!.designer.name
                    else productDescriptionFragment.product2!!.title

                // Analytics fire only for a follow, not an unfollow, and only when the page data
                // carries a product.
                if (!productDescriptionFragment.isBrandFollowed) {
                    val appScreenName = productDescriptionFragment.appScreenName
                    val pageData = productDescriptionFragment.getPageData()
                    val analyticsPage = productDescriptionFragment.getAnalyticsPage()
                    if (pageData.product != null) {
                        MixpanelEvents.trackProductInteraction("follow_brand_click", pageData, analyticsPage, includeInteractionLocation = true)
                        EventTracker.trackBrandFollow(
                            appScreenName,
                            pageData.product.brandId,
                            brandName,
                            pageData.product.id
                        )
                    }
                }
                productDescriptionFragment.setFollowLoading(true)
                // Written to the shared store before followBrand, replacing any login location
                // stored earlier.
                LoginLocationStore.lastLocation = LoginLocation("productDetailPage", "follow_the_brand", null)
                // The third argument is 1 to follow when the brand is not yet followed, and 0 to
                // unfollow when it is.
                productDescriptionFragment.followBrand(
                    productDescriptionFragment.product2!!.brandId,
                    brandName,
                    if (!productDescriptionFragment.isBrandFollowed) 1 else 0,
                    productDescriptionFragment.product2!!.id,
                    FollowCallback(0, productDescriptionFragment, brandName)
                )
            }
            // While isEmiEligible is true, EMI options are fetched for the discounted price.
            // Otherwise a sheet shows the minimum EMI amount from remote config.
            ON_EMI_CLICK -> if (productDescriptionFragment.isEmiEligible) {
                // Requires productViewModel and product2; the options are requested for the
                // discounted price.
                productDescriptionFragment.productViewModel!!
                    .getEmiOptions(productDescriptionFragment.product2!!.discountedPrice)
            } else {
                // Throws when remote config holds no EMI config, since the value is unwrapped with
                // !!.
                val minimumEMIAmount = RemoteConfigs.getEmiConfig()!!.minimumEMIAmount
                val emiSheet = EmiUnavailableBottomSheetFragment()
                val bundle = Bundle()
                bundle.putString("min_emi_amount", minimumEMIAmount)
                emiSheet.arguments = bundle
                emiSheet.show(productDescriptionFragment.parentFragmentManager, null)
            }
            ON_ZOOM_COACHMARK_CLICK -> {
                // The dismissal is stored in the view model before the popup closes; both the view
                // model and coachmarkPopup must be non-null.
                productDescriptionFragment.getCtlViewModel()!!.markAsCoachMarkDismissed()
                productDescriptionFragment.coachmarkPopup!!.dismiss()
            }
            ON_VIEW_BEST_PRICE -> productDescriptionFragment.showBestPriceInfo()
            ON_MIDDLE_BUTTON_CLICK -> productDescriptionFragment.showSizeSelectorOrAddToBag()
            OPEN_PRODUCT_ZOOM -> {
                // The zoom screen opens at media index 0 and is launched through the fragment's
                // result launcher, so its result returns to the fragment.
                val intent = ScreenRouter.createProductZoomIntent(
                    productDescriptionFragment.activity,
                    productDescriptionFragment.imageViewer.mediaList,
                    0
                )
                productDescriptionFragment.activityResultLauncher.launch(intent)
            }
            ON_EDD_CLICK -> {
                val user: User =
                    User.getInstance(productDescriptionFragment.context)
                // Registered users get the delivery date loaded at once for their current pincode.
                // Everyone else gets the bottom sheet, seeded with the in-stock SKUs, the selected
                // product and the page data.
                if (user.isRegisteredUser) {
                    val eddViewModel = productDescriptionFragment.eddViewModel
                    eddViewModel!!.loadEdd(eddViewModel!!.getCurrentPincode())
                } else {
                    val input = EddBottomSheet.Input(
                        productDescriptionFragment.product2!!.extractInStockSkus(),
                        productDescriptionFragment.getSelectedProduct(),
                        null,
                        null,
                        productDescriptionFragment.getPageData(),
                        null,
                        false
                    )
                    val sheet = EddBottomSheet()
                    val bundle = Bundle()
                    bundle.putParcelable("EddBottomSheet.input", input)
                    sheet.arguments = bundle
                    // Setting the product fragment as target lets the sheet address its result to
                    // it.
                    sheet.setTargetFragment(productDescriptionFragment, 10)
                    sheet.show(productDescriptionFragment.parentFragmentManager, null)
                }
                val pageData = productDescriptionFragment.getPageData()
                TextUtils.isEmpty(productDescriptionFragment.edPinCode.text)
                // Runs for both paths above, but only when an application context is available.
                if (NDSApplication.getAppContext() != null) {
                    MixpanelEvents.trackEddPincodeClick(pageData, NDSApplication.getAppContext())
                }
            }
            DISMISS_RECENTLY_VIEWED -> {
                // The flag is turned off even when no popup is showing. Clearing popupWindow2
                // after dismissing it means a repeated tap only resets the flag.
                productDescriptionFragment.isRecentlyViewedEnabled = false
                val popupWindow = productDescriptionFragment.popupWindow2
                if (popupWindow != null) {
                    popupWindow.dismiss()
                    productDescriptionFragment.popupWindow2 = null
                }
            }
            ON_WHATSAPP_CLICK -> productDescriptionFragment.openWhatsApp()
            else -> {
                val product = productDescriptionFragment.product2
                if (product != null) {
                    product.adobeTrackingProductId
                }
                // Only codes outside 0 to 10 reach here. The review section is scrolled to with
                // the toolbar height as offset, where related products use 2.5 times that height.
                ViewScrollUtils.scrollToView(
                    productDescriptionFragment.scrollView,
                    productDescriptionFragment.reviewSectionView,
                    productDescriptionFragment.toolbar.height,
                    1000,
                    0L
                )
            }
        }
    }

    /**
     * The eleven codes 0 to 10 are each handled by exactly one branch of onClick.
     */
    companion object {
        const val DISMISS_RECENTLY_VIEWED: Int = 9
        const val ON_BRAND_CLICK: Int = 2
        const val ON_EDD_CLICK: Int = 8
        const val ON_EMI_CLICK: Int = 3
        const val ON_MIDDLE_BUTTON_CLICK: Int = 6
        const val ON_NDS_ICON_CLICK: Int = 1
        const val ON_VIEW_BEST_PRICE: Int = 5
        const val ON_WHATSAPP_CLICK: Int = 10
        const val ON_WISHLIST_CLICK: Int = 0
        const val ON_ZOOM_COACHMARK_CLICK: Int = 4
        const val OPEN_PRODUCT_ZOOM: Int = 7
    }
}
