/*
 * Routes values from many LiveData streams into ProductDescriptionFragment's views. Each observer
 * instance serves one stream, and its int type picks the branch of onChanged that handles it.
 * Every branch casts the untyped value to the shape its stream carries, so pairing a type with the
 * wrong stream fails with a ClassCastException. Branches read and write the fragment's shared
 * state (flags such as isManualPincodeCheck, isFromBundle and isPageLoaded, plus currentProduct,
 * adapters and bindings) and call its view models. Several branches unwrap one-shot Event values
 * through getContentIfNotHandled.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModel
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.model.PincodeException
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.modules.pdp.model.PdpSection
import com.fsn.nds.app.objects.AlterationPolicy
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Offer
import com.fsn.nds.app.objects.PDPOffer
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.fragments.ReviewErrorHandler
import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher
import com.fsn.nds.app.widgets.ActionAwareButton
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.HeaderInterceptor
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse
import com.fsn.rateandreview.remote.PairResult
import com.fsn.rateandreview.remote.ReviewImagesApi
import com.fsn.nds.app.objects.ShippingAddress
import okhttp3.OkHttpClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


/**
 * The type is fixed at construction, so one instance keeps handling the same stream for its whole
 * lifetime.
 */
class ProductDescriptionObserver2(
    val fragment: ProductDescriptionFragment,
    val type: Int
) : Observer<Any?> {
    /**
     * Dispatches on type. Any type not matched from 0 to 15, including negatives, falls into the
     * final pincode branch.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast is to a non-null Boolean, so a null value fails here instead of
                // clearing isPageLoaded.
                val isLoaded = value as Boolean
                fragment.isPageLoaded = isLoaded
            }
            1 -> {
                val visibility = value as Int
                // The sticky-price experiment decides which view takes the visibility. A null
                // productViewModel counts as experiment off.
                val model = fragment.productViewModel
                if (model != null
                    && model.isStickyPriceExpEnabled()
                ) {
                    // Since && binds tighter than ||, GONE is always applied, but any other value
                    // only applies while both loading and alteration are still pending. Example:
                    // with isLoadingComplete=true, VISIBLE is ignored and GONE still hides the
                    // wishlist.
                    if (!fragment.isLoadingComplete && !fragment.alterationLoaded || visibility == View.GONE) {
                        fragment.tvWishlist.visibility = visibility
                    }
                } else {
                    // Without the experiment, the view-similar text takes the visibility.
                    fragment.txtViewSimilar.visibility = visibility
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val bestOffers = value as List<Nothing>?
                if (bestOffers == null || bestOffers.size == 0) {
                    // A null or empty list hides the whole offers block.
                    fragment.layoutOffers.visibility = View.GONE
                } else {
                    // The new list reaches the adapter only if the adapter exists, yet the block
                    // is made visible either way.
                    val offerAdapter = fragment.offerAdapter
                    if (offerAdapter != null) {
                        offerAdapter.offers = bestOffers
                        offerAdapter.notifyDataSetChanged()
                    }
                    fragment.layoutOffers.visibility = View.VISIBLE
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val offers = value as MutableList<PDPOffer>
                // toggleOffersPlacement chooses the slot: true binds the offers above the price
                // details, false binds them below.
                if (fragment.toggleOffersPlacement()) {
                    fragment.bindOffersSection(fragment.binding.priceBlock.offersAboveDetails, offers)
                } else {
                    fragment.bindOffersSection(fragment.binding.priceBlock.offersBelowDetails, offers)
                }
            }
            4 -> {
                val alterationPolicyEvent = value as Event<*>?
                if (alterationPolicyEvent != null) {
                    // Whatever getContentIfNotHandled returns, null included, replaces
                    // alterationPolicy. A null event leaves it untouched.
                    fragment.alterationPolicy = alterationPolicyEvent.getContentIfNotHandled() as AlterationPolicy?
                }
            }
            5 -> {
                val qas = value as String?
                fragment.impressionHelper.isAPlusContent = true
                // The A+ impression flag is set even for a null or empty string. Only non-empty
                // content makes the carousel clickable and refreshes it.
                if (!TextUtils.isEmpty(qas)) {
                    val carouselAdapter = fragment.pdpSectionAdapter
                    if (carouselAdapter != null) {
                        carouselAdapter.clickable = true
                        val sections = carouselAdapter.items
                        if (sections != null) {
                            // Finds the first section with widgetType aplus_widget. A result of -1
                            // means none was found, and no row is refreshed.
                            var aPlusPosition = -1
                            for (i in sections.indices) {
                                // Every item is cast to PdpSection, so an item of any other type
                                // throws before the search finishes.
                                val section = sections[i] as PdpSection
                                if ("aplus_widget" == section.widgetType) {
                                    aPlusPosition = i
                                    break
                                }
                            }
                            if (aPlusPosition > -1) {
                                // Only the A+ row is rebound, not the whole list.
                                carouselAdapter.notifyItemChanged(aPlusPosition)
                            }
                        }
                    }
                }
            }
            6 -> {
                val topReviews = value as TopReviews?
                fragment.topReviews = topReviews
                // topReviews is stored first, even when the section stays hidden. The block shows
                // only when showRatings is true or null and starRatingCount is above zero.
                // Example: showRatings=null with count 3 shows it, while showRatings=false or
                // count 0 goes to the else branch.
                if (topReviews?.reviewRating?.showRatings != false && topReviews != null && topReviews.reviewRating != null
                    && topReviews.reviewRating!!.starRatingCount > 0
                ) {
                    fragment.reviewSectionView.visibility = View.VISIBLE
                    fragment.setViewMargins(fragment.layoutWhatsApp, 0, 0, 0, 0)
                    // product2 must be non-null here, or the !! throws before any review view is
                    // bound.
                    val review = PdpReviewBridge.toReviewProduct(
                        fragment.product2!!,
                        topReviews
                    )
                    // The navigation listener keeps both the converted review and the raw
                    // topReviews.
                    fragment.reviewSectionView.listener = ReviewNavigationBridge(fragment, review, topReviews)
                    val rateAndReviewConfig = fragment.rateAndReviewConfig
                    if (rateAndReviewConfig != null) {
                        // The new UI is chosen only when the config has both enabled and
                        // pdpNewUIEnabled equal to true. A null flag counts as false.
                        fragment.reviewSectionView.bindProduct(
                            review,
                            rateAndReviewConfig.enabled == true && fragment.rateAndReviewConfig!!.pdpNewUIEnabled == true
                        )
                    } else {
                        // A missing config always falls back to the old review UI.
                        fragment.reviewSectionView.bindProduct(review, false)
                    }
                    fragment.layoutReviewDetails.visibility = View.VISIBLE
                    val ratingCount = review.ratingCount
                    if (ratingCount != null
                        && ratingCount > 0
                    ) {
                        // Example: ratingCount 42 shows "42 Ratings". A null or zero count hides
                        // both this text and the rating separator.
                        fragment.txtTotalReviews.text = "$ratingCount Ratings"
                        fragment.txtTotalReviews.visibility = View.VISIBLE
                    } else {
                        fragment.txtTotalReviews.visibility = View.GONE
                        fragment.ratingSeperator.visibility = View.GONE
                    }
                    val rating = review.rating
                    // A rating below 1.0, such as 0.0, is hidden along with the separator. A
                    // rating of 4.3 is shown as "4.3".
                    if (rating != null
                        && rating >= 1.0
                    ) {
                        fragment.txtRating.visibility = View.VISIBLE
                        fragment.txtRating.setText(rating.toString())
                    } else {
                        fragment.txtRating.visibility = View.GONE
                        fragment.ratingSeperator.visibility = View.GONE
                    }
                    val reviewCount = review.reviewCount
                    if (reviewCount != null
                        && reviewCount > 0
                    ) {
                        // The details row gets a click listener only when there is at least one
                        // review. Otherwise any listener set earlier is left in place.
                        fragment.layoutReviewDetails.setOnClickListener(
                            PdpClickListener(
                                fragment,
                                11
                            )
                        )
                    }
                    if (fragment.isStickyPriceExpEnabled()) {
                        // In the sticky-price layout, the rating container loses its margins and
                        // the details row gets the four dp margins passed below.
                        fragment.setViewMargins(fragment.binding.priceBlock.ratingContainer, 0, 0, 0, 0)
                        fragment.setViewMargins(
                            fragment.layoutReviewDetails,
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(8),
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(16)
                        )
                        // The few-ratings label is given margins only while it is visible.
                        if (fragment.binding.priceBlock.tvFewRating.getVisibility() == View.VISIBLE) {
                            fragment.setViewMargins(
                                fragment.binding.priceBlock.tvFewRating,
                                AppUtils.dpToPx(16),
                                0,
                                0,
                                AppUtils.dpToPx(16)
                            )
                        }
                    }
                    val reviewSectionView = fragment.reviewSectionView
                    val legacyBaseUrl = ApiConfig.getLegacyApiUrl()
                    val parentId = fragment.product2!!.parentId
                    // The fragment must be attached to an activity, or the !! throws.
                    val headerInterceptor = HeaderInterceptor(fragment.activity!!.applicationContext)
                    // Review images are fetched when the review count is unknown or non-zero. An
                    // explicit zero hides the review views instead.
                    if (reviewCount == null || reviewCount != 0) {
                        // lazily create the shared review API service
                        val pair = Pair(legacyBaseUrl, OkHttpClient.Builder().addInterceptor(headerInterceptor).build())
                        val retrofit = PairResult.getInstance(pair).lazyResult
                        val reviewApi = retrofit.create(ReviewImagesApi::class.java)
                        // Requests images for parentId on the IO scheduler and delivers results on
                        // the main thread. Results go to the CallbackDispatcher and errors go to
                        // ReviewErrorHandler.
                        val disposable = reviewApi.getReviewImages(parentId, 30, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackDispatcher(10, reviewSectionView, review),
                                ReviewErrorHandler(reviewSectionView, 6)
                            )
                        // The subscription is kept in the view's disposables, so clearing that set
                        // also cancels this request.
                        reviewSectionView.disposables.add(disposable)
                    } else {
                        reviewSectionView.hideReviewViews()
                    }
                    // Brand-book handling needs a known review count, a brandBookHelper and a
                    // non-null product2.
                    if (reviewCount != null) {
                        val brandBookHelper = fragment.brandBookHelper
                        if (brandBookHelper != null && fragment.product2 != null) {
                            var isAnyBrandBookItemAvailable = false
                            // Brand-book availability is checked only when there are no reviews.
                            // With any reviews, clickHandled is set to false.
                            if (reviewCount == 0) {
                                isAnyBrandBookItemAvailable =
                                    BrandBookViewModel.hasBrandBookItems(fragment.product2!!.brandBook)
                            }
                            brandBookHelper.clickHandled.value = isAnyBrandBookItemAvailable
                            // Short-circuiting means getBrandBookConfig is read only when the
                            // product has a designer, and it must then be non-null. Example:
                            // designer null applies the separator and padding without reading the
                            // config.
                            if (fragment.product2!!.designer == null || RemoteConfigs.getBrandBookConfig()!!.pdpEnabled) {
                                fragment.binding.priceBlock.viewSeparatorRatings
                                    .setVisibility(if (reviewCount > 0) View.VISIBLE else View.GONE)
                                // Zero or one review adds 8 dp of bottom padding to the review
                                // section root.
                                if (reviewCount <= 1) {
                                    val bottomPadding = AppUtils.dpToPx(8)
                                    fragment.reviewSectionView.binding.root.setPadding(0, 0, 0, bottomPadding)
                                }
                            }
                        }
                    }
                } else {
                    val showRatings = topReviews?.reviewRating?.showRatings
                    // Only an explicit showRatings=false shows the ratings-hidden placeholder. A
                    // null topReviews, a null showRatings, or a zero star count with showRatings
                    // true skips straight to the designer check.
                    if (showRatings != null && !showRatings) {
                        fragment.binding.priceBlock.ratingsHiddenView.setVisibility(View.VISIBLE)
                        val model = fragment.productViewModel
                        if (model != null
                            && model.isStickyPriceExpEnabled()
                        ) {
                            // In the sticky-price layout, the placeholder gets margins on the
                            // left, right and bottom.
                            fragment.setViewMargins(
                                fragment.binding.priceBlock.ratingsHiddenView,
                                AppUtils.dpToPx(16),
                                0,
                                AppUtils.dpToPx(16),
                                AppUtils.dpToPx(20)
                            )
                        }
                    }
                    // When the designer block is gone, the WhatsApp row loses its margins and the
                    // ratings separator is hidden.
                    if (fragment.layoutAboutDesigner.getVisibility() == View.GONE) {
                        fragment.setViewMargins(fragment.layoutWhatsApp, 0, 0, 0, 0)
                        fragment.binding.priceBlock.viewSeparatorRatings.setVisibility(View.GONE)
                    }
                }
            }
            7 -> {
                val ecommDetails = value as Triple<*, *, *>?
                fragment.impressionHelper.isEcomPolicyPresent = true
                // COD, return/exchange and delivery texts (ProductViewModel.setEcommDetails order) go
                // to the product's policies of those types.
                val policies = fragment.product2?.ecomPolicyData
                // A null Triple or a product without policy data leaves every policy text
                // unchanged.
                if (ecommDetails != null && policies != null) {
                    for (policy in policies) {
                        // Policy types other than the three map to null and keep their existing
                        // text. A non-String element in the Triple throws at the cast.
                        val text = when (policy.type) {
                            "COD Policy" -> ecommDetails.first
                            "Return And Exchange Policy" -> ecommDetails.second
                            "Delivery Policy" -> ecommDetails.third
                            else -> null
                        } as String?
                        if (text != null) policy.text = text
                    }
                    // The adapter is refreshed once, after all texts have been updated.
                    fragment.ecommPolicyAdapter?.notifyDataSetChanged()
                }
            }
            8 -> {
                // The event must be non-null. Any non-null content, true or false, tracks the page
                // view. An event that was already handled does nothing.
                val showOutDatedAlertEvent = value as Event<*>?
                val show = showOutDatedAlertEvent!!.getContentIfNotHandled() as Boolean?
                if (show != null) fragment.trackPdpView(ProductDescriptionFragment.isFirstLoad)
            }
            9 -> {
                val styleOptionEvent = value as Event<*>?
                val productOption =
                    styleOptionEvent!!.getContentIfNotHandled() as Pair<*, *>?
                if (productOption != null) {
                    // The content is a Pair of a size position (Int) and a Product. If either part
                    // is null, all work is skipped.
                    val first = productOption.first
                    if (first != null) {
                        val second = productOption.second
                        if (second != null) {
                            val position = first as Int
                            val sizeAdapter = fragment.sizeAdapter
                            if (sizeAdapter != null) {
                                // The old selection is saved before position moves, so the adapter
                                // holds both the old and the new index when it is notified.
                                sizeAdapter.previousPosition = sizeAdapter.selectedPosition
                                sizeAdapter.position = position
                                sizeAdapter.notifyDataSetChanged()
                            }
                            val product = second as Product
                            // Rebinds the whole page to the chosen size's product, using the size
                            // selector sheet as the source.
                            fragment.bindProduct(product, "sizeSelectorSheet", true)
                            // Records the chosen size's name in seenProductIds.
                            fragment.seenProductIds.add(product.sizeName)
                            // Size options and the selected size are refreshed only while product2
                            // exists.
                            if (fragment.product2 != null) {
                                fragment.product2!!.getSizeOptions()
                                fragment.updateSelectedSize(product)
                            }
                        }
                    }
                }
            }
            10 -> {
                val offersStateEvent = value as Event<*>?
                if (offersStateEvent != null && !offersStateEvent.isHandled) {
                    val offersState =
                        offersStateEvent.getContentIfNotHandled() as LoadingState?
                    if (offersState != null) {
                        if (offersState === LoadingState.LOADING) {
                            // On LOADING, any open popupWindow2 is dismissed, and the reference is
                            // cleared so it is not dismissed again.
                            val popupWindow = fragment.popupWindow2
                            if (popupWindow != null) {
                                popupWindow.dismiss()
                                fragment.popupWindow2 = null
                            }
                            // The shimmer replaces the offers content only if that content was
                            // visible. Otherwise the loader is not started.
                            if (fragment.binding.priceBlock.offersContent.getVisibility() == View.VISIBLE) {
                                fragment.binding.priceBlock.offersLoader.visibility = View.VISIBLE
                                fragment.binding.priceBlock.offersLoader.startShimmer()
                                fragment.binding.priceBlock.offersContent.setVisibility(View.GONE)
                            }
                            // The remote PDP config picks which slot shows the follow and CTL
                            // loaders. A null config uses the slot above the details.
                            if (RemoteConfigs.getPdpConfig() != null && RemoteConfigs.getPdpConfig()
                                    .showOffersBelowPriceDetails()
                            ) {
                                ProductDescriptionFragment.showFollowLoader(fragment.binding.priceBlock.offersBelowDetails)
                                ProductDescriptionFragment.showCtlLoader(fragment.binding.priceBlock.offersBelowDetails)
                            } else {
                                ProductDescriptionFragment.showFollowLoader(fragment.binding.priceBlock.offersAboveDetails)
                                ProductDescriptionFragment.showCtlLoader(fragment.binding.priceBlock.offersAboveDetails)
                            }
                        } else if (offersState === LoadingState.LOADING_FAILED) {
                            // On failure, the loader is hidden, and the loaders and both groups in
                            // the active slot are hidden too.
                            fragment.binding.priceBlock.offersLoader.visibility = View.GONE
                            if (RemoteConfigs.getPdpConfig() != null && RemoteConfigs.getPdpConfig()
                                    .showOffersBelowPriceDetails()
                            ) {
                                ProductDescriptionFragment.hideFollowLoader(fragment.binding.priceBlock.offersBelowDetails)
                                ProductDescriptionFragment.hideCtlLoader(fragment.binding.priceBlock.offersBelowDetails)
                                fragment.binding.priceBlock.offersBelowDetails.firstGroup.setVisibility(View.GONE)
                                fragment.binding.priceBlock.offersBelowDetails.secondGroup.setVisibility(View.GONE)
                            } else {
                                ProductDescriptionFragment.hideFollowLoader(fragment.binding.priceBlock.offersAboveDetails)
                                ProductDescriptionFragment.hideCtlLoader(fragment.binding.priceBlock.offersAboveDetails)
                                fragment.binding.priceBlock.offersAboveDetails.firstGroup.setVisibility(View.GONE)
                                fragment.binding.priceBlock.offersAboveDetails.secondGroup.setVisibility(View.GONE)
                            }
                        } else if (offersState === LoadingState.LOADING_COMPLETE &&
                            (fragment.productViewModel!!.hasCouponsOrOffers() == false)
                        ) {
                            // hide whole offer section if no offers data
                            fragment.binding.priceBlock.offersAboveDetails.root.visibility = View.GONE
                            // Completion hides the loaders in both slots, because either could
                            // have been shown. When coupons or offers exist, or hasCouponsOrOffers
                            // returns null, completion does nothing here.
                            fragment.binding.priceBlock.offersLoader.visibility = View.GONE
                            ProductDescriptionFragment.hideFollowLoader(fragment.binding.priceBlock.offersBelowDetails)
                            ProductDescriptionFragment.hideCtlLoader(fragment.binding.priceBlock.offersBelowDetails)
                            ProductDescriptionFragment.hideFollowLoader(fragment.binding.priceBlock.offersAboveDetails)
                            ProductDescriptionFragment.hideCtlLoader(fragment.binding.priceBlock.offersAboveDetails)
                        }
                    }
                }
            }
            11 -> {
                // An Error or Result ends the add-to-bag request. Any other non-null state is
                // treated as in progress.
                val cartAddState = value as State<*>?
                if (cartAddState != null) {
                    if (cartAddState is State.Error) {
                        val ex = cartAddState.exception
                        fragment.setAddToBagLoading(false)
                        // A pending currentProduct goes back to its out-of-stock state and is
                        // cleared. Without one, the primary button returns to add-to-bag.
                        if (fragment.currentProduct != null) {
                            fragment.updateOosState(fragment.currentProduct!!, true)
                            fragment.currentProduct = null
                        } else {
                            if (fragment.isStickyPriceExpEnabled()) fragment.pdpFooterView.updateButtonState(
                                ActionAwareButton.ButtonAction.AddToBag, false
                            ) else fragment.btnPrimaryAction.applyAction(
                                ActionAwareButton.ButtonAction.AddToBag,
                                R.drawable.selector_rounded_black_grey_button
                            )
                        }
                        // The error is shown only while the activity exists and is not finishing.
                        if (fragment.activity != null && !fragment.activity!!.isFinishing) fragment.showFallbackError(
                            ApiError(ex)
                        )
                        // isFromBundle is true only while a request is in progress, and both
                        // finishing states reset it.
                        fragment.isFromBundle = false
                    } else if (cartAddState is State.Result) {
                        fragment.setAddToBagLoading(false)
                        // The result is a Pair of a CartResponse2 and the added Product, which may
                        // be null.
                        val cartAdd = cartAddState.result as Pair<*, *>
                        fragment.onNotificationPermissionDenied(cartAdd.second as Product?)
                        val cartResponse = cartAdd.first as CartResponse2
                        // A null quantity from the cart response counts as 0.
                        var newQuantity = 0
                        if (cartResponse.quantity != null) {
                            newQuantity = cartResponse.quantity!!
                        }
                        val product = cartAdd.second as Product?
                        fragment.onAddToBagSuccess(newQuantity, product)
                        // If the first page view is still waiting for the PDP load, tracking is
                        // deferred through pendingAddToCartTracking. Otherwise the event is
                        // tracked now.
                        if (fragment.waitForPdpLoad && fragment.isFirstPageView && fragment.productViewModel!!.pdpLoaded.value != true) {
                            fragment.pendingAddToCartTracking = true
                        } else {
                            fragment.trackAddToCartEvent(cartResponse, "", product)
                        }
                        fragment.isFromBundle = false
                    } else {
                        // In progress: the button shows the loading action and the add-to-bag
                        // loader starts.
                        if (fragment.isStickyPriceExpEnabled()) fragment.pdpFooterView.updateButtonState(
                            ActionAwareButton.ButtonAction.Loading, false
                        ) else fragment.btnPrimaryAction.applyAction(
                            ActionAwareButton.ButtonAction.Loading,
                            R.drawable.selector_rounded_black_grey_button
                        )
                        fragment.setAddToBagLoading(true)
                        fragment.isFromBundle = true
                    }
                }
            }
            12 -> {
                // Mirrors the add-to-bag states, but the button settles on NotifyMe.
                val notifyMeState = value as State<*>?
                if (notifyMeState != null) {
                    if (notifyMeState is State.Error) {
                        val ex = notifyMeState.exception
                        fragment.setAddToBagLoading(false)
                        if (fragment.currentProduct != null) {
                            fragment.updateOosState(fragment.currentProduct!!, true)
                            // Unlike add-to-bag, the else-if chains the button reset directly to
                            // the missing-currentProduct case.
                            fragment.currentProduct = null
                        } else if (fragment.isStickyPriceExpEnabled()) fragment.pdpFooterView.updateButtonState(
                            ActionAwareButton.ButtonAction.NotifyMe,
                            true
                        ) else fragment.btnPrimaryAction.applyAction(
                            ActionAwareButton.ButtonAction.NotifyMe,
                            R.drawable.selector_rounded_black_grey_button
                        )
                        if (fragment.activity != null && !fragment.activity!!.isFinishing) fragment.showFallbackError(
                            ApiError(ex)
                        )
                        fragment.isFromBundle = false
                    } else if (notifyMeState is State.Result) {
                        fragment.setAddToBagLoading(false)
                        // The result must be a non-null SimpleMessageResponse, or the !! throws
                        // before the message is shown.
                        fragment.onMessage((notifyMeState.result as SimpleMessageResponse?)!!.message)
                        if (fragment.currentProduct != null) {
                            fragment.updateOosState(fragment.currentProduct!!, true)
                            fragment.currentProduct = null
                        }
                        // After success the button returns to NotifyMe, even when a pending
                        // product was just restored.
                        if (fragment.isStickyPriceExpEnabled()) fragment.pdpFooterView.updateButtonState(
                            ActionAwareButton.ButtonAction.NotifyMe,
                            true
                        ) else fragment.btnPrimaryAction.applyAction(
                            ActionAwareButton.ButtonAction.NotifyMe,
                            R.drawable.selector_rounded_black_grey_button
                        )
                        // previousPage is cast to PageType and may be null.
                        EventTracker.trackNotifyMe(
                            fragment.context,
                            fragment.getSelectedProduct(),
                            fragment.getAnalyticsPage(),
                            fragment.previousPage as EventTracker.PageType?
                        )
                        fragment.isFromBundle = false
                    } else {
                        if (fragment.isStickyPriceExpEnabled()) fragment.pdpFooterView.updateButtonState(
                            ActionAwareButton.ButtonAction.Loading, false
                        ) else fragment.btnPrimaryAction.applyAction(
                            ActionAwareButton.ButtonAction.Loading,
                            R.drawable.selector_rounded_black_grey_button
                        )
                        fragment.setAddToBagLoading(true)
                        fragment.isFromBundle = true
                    }
                }
            }
            13 -> {
                // Only Loading, Result and Error are handled. Null and any other state do nothing.
                val eddState = value as State<*>?
                if (eddState is State.Loading) {
                    // The retry ("Check") action is hidden while a new lookup runs.
                    fragment.eddView.showRightText(false)
                    // The loader runs until a Result or an Error arrives.
                    fragment.eddView.setLoading(true)
                } else if (eddState is State.Result) {
                    fragment.eddView.setLoading(false)
                    // The keyboard is closed once a lookup returns.
                    AppUtils.hideSoftInputForFragment(fragment.activity, fragment.eddView)
                    val result = eddState.result as LocalDeliveryDetails?
                    fragment.updateEddDetails(result)
                    // On both success and error, the wait-for-EDD flag is cleared before
                    // setPageLoad is called.
                    fragment.productViewModel!!.setShouldWaitForEddData(false)
                    fragment.productViewModel!!.setPageLoad()
                    // Only a user-started check shows the success tick and is tracked. The result
                    // must then be non-null.
                    if (fragment.isManualPincodeCheck) {
                        fragment.eddView.showSuccessTick()
                        val product = fragment.getSelectedProduct()
                        if (product != null && product.sku != null) {
                            // Tracking needs per-SKU details for the selected product. A missing
                            // o2dTat is sent as 0.
                            val details = fragment.eddViewModel!!.getDetailsForSku(product.sku)
                            if (details != null) {
                                EventTracker.trackEddCheck(
                                    result!!.pincode,
                                    result.isServiceable == true,
                                    "",
                                    fragment.pageData,
                                    details.o2dTat ?: 0,
                                    details.estimatedDeliveryTime
                                )
                            }
                        }
                    }
                    // The manual flag is reset after every result, so later automatic lookups are
                    // not tracked as manual.
                    fragment.isManualPincodeCheck = false
                } else if (eddState is State.Error) {
                    fragment.productViewModel!!.setShouldWaitForEddData(false)
                    fragment.productViewModel!!.setPageLoad()
                    fragment.eddView.setLoading(false)
                    val exception = eddState.exception
                    // Only a PincodeException gets special handling. Any other error goes straight
                    // to the message step below.
                    if (exception is PincodeException) {
                        if (fragment.isManualPincodeCheck) {
                            // A failed manual check is tracked as not serviceable, with the
                            // exception message, a TAT of 0 and an empty time.
                            EventTracker.trackEddCheck(
                                exception.pincode,
                                false,
                                exception.message,
                                fragment.pageData,
                                0,
                                ""
                            )
                        } else {
                            // An automatic check that hits a pincode error shows "unable to
                            // deliver" inline. The city is read off the main thread, and the
                            // subtitle is set once it is available.
                            val eddView = fragment.eddView
                            val title = fragment.getString(R.string.text_message_unable_to_deliver)
                            val pincode = exception.pincode
                            val datastore = fragment.eddViewModel!!.repository.datastore
                            val eddBinding = eddView.binding
                            eddBinding.deliveryTitle.text = title
                            // Example: pincode 110001 with an empty city gives "To 110001", and
                            // with the city Delhi gives "To 110001, Delhi".
                            CoroutineScope(Dispatchers.IO).launch {
                                val city = datastore.getCityStream()
                                val subtitle = "To $pincode" + (if (city.isNullOrEmpty()) "" else ", $city")
                                // post moves the text update back onto the view's UI thread.
                                eddView.post { eddBinding.deliverySubtitle.text = subtitle }
                            }
                            eddBinding.icon.visibility = View.VISIBLE
                            // The success tick plays in the loader view (Edd.showSuccessTick).
                            eddBinding.loader.visibility = View.GONE
                            eddBinding.changeButton.visibility = View.VISIBLE
                            eddBinding.policiesDivider.visibility = View.VISIBLE
                        }
                    }
                    // Manual checks show the exception message. Automatic ones bring back the
                    // retry text.
                    if (fragment.isManualPincodeCheck) {
                        fragment.eddView.showPincodeMessage(exception.message)
                    } else {
                        fragment.eddView.showRightText(true)
                    }
                    fragment.isManualPincodeCheck = false
                }
            }
            14 -> {
                // The event must be non-null. Only Result content updates the details and shows
                // the tick. Handled, null or non-Result content does nothing.
                val eddDetailsEvent = value as Event<*>?
                val state = eddDetailsEvent!!.getContentIfNotHandled() as State<*>?
                if (state is State.Result) {
                    fragment.updateEddDetails(state.result as LocalDeliveryDetails?)
                    fragment.eddView.showSuccessTick()
                }
            }
            15 -> {
                val completeEddDetailsEvent = value as Event<*>?
                val completeDetails =
                    completeEddDetailsEvent!!.getContentIfNotHandled() as State<*>?
                if (completeDetails != null) {
                    // Loading shows the spinner. Any other state opens the bottom sheet, with a
                    // null address list unless it is a Result.
                    if (completeDetails is State.Loading) {
                        fragment.eddView.setLoading(true)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val details = if (completeDetails is State.Result)
                            completeDetails.result as List<ShippingAddress>?
                        else
                            null
                        // Both product2 and eddViewModel must be non-null here. The sheet gets the
                        // in-stock SKUs, the selected product, the addresses and the current
                        // pincode.
                        val input = EddBottomSheet.Input(
                            fragment.product2!!.extractInStockSkus(),
                            fragment.getSelectedProduct(),
                            details,
                            fragment.eddViewModel!!.getCurrentPincode(),
                            fragment.pageData,
                            null, false
                        )
                        val sheet = EddBottomSheet()
                        val bundle = Bundle()
                        // The sheet reads its input back from this bundle key.
                        bundle.putParcelable("EddBottomSheet.input", input)
                        sheet.arguments = bundle
                        // Registers the fragment as the target with request code 10, so the sheet
                        // can return a result to it.
                        sheet.setTargetFragment(fragment, 10)
                        sheet.show(fragment.parentFragmentManager, null)
                        // The loader stops only after the sheet has been shown.
                        fragment.eddView.setLoading(false)
                    }
                }
            }
            else -> {
                // The default branch receives a pincode string, which may be null.
                val pincode = value as String?
                val details = fragment.eddViewModel!!.localDeliveryDetails
                if (details == null) {
                    // With no cached details, a non-empty pincode sets the wait-for-EDD flag,
                    // fills the view and starts a refresh. A null or empty pincode does nothing.
                    if (!TextUtils.isEmpty(pincode)) {
                        fragment.productViewModel!!.setShouldWaitForEddData(true)
                        fragment.eddView.setText(pincode!!)
                        val skus = fragment.product2!!.extractInStockSkus()
                        fragment.eddViewModel!!.refreshEdd(
                            fragment.product2!!.rawType,
                            pincode!!,
                            skus
                        )
                    }
                } else if (pincode != null && pincode != details.pincode) {
                    // With cached details, only a non-null pincode that differs from the cached
                    // one refreshes. Example: cached 110001 and incoming 110001 does nothing. This
                    // path leaves the wait flag and the view text unchanged.
                    val skus = fragment.product2!!.extractInStockSkus()
                    fragment.eddViewModel!!.refreshEdd(
                        fragment.product2!!.rawType,
                        pincode!!,
                        skus
                    )
                }
            }
        }
    }

}
