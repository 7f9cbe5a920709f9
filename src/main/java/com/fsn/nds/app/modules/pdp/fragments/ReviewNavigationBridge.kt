/*
 * Bridges events from the rate-and-review module to product detail page navigation. A see-all
 * event opens the fashion review list with a rating summary bundle, and an image event is tracked
 * once per page and opens the review image gallery. The fragment's pdpListener carries the shared
 * state: the once-per-page tracking flag, plus the page data and review product handed to the
 * review list. It also opens both screens, so it and product2 must be set before any event
 * arrives.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.User
import com.fsn.rateandreview.bridge.RatingEventData
import com.fsn.rateandreview.bridge.RatingEventListener
import com.fsn.rateandreview.bridge.RatingEventType
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.ui.review_gallery.ReviewImageGalleryActivity
import com.fsn.rateandreview.ui.review_list.fashion.FashionReviewListActivity
import org.json.JSONObject

class ReviewNavigationBridge(
    private val productDescriptionFragment: ProductDescriptionFragment,
    private val reviewProduct: ReviewProduct,
    private val topReviews: TopReviews
) : RatingEventListener {
    // The buyer-photo strip's taps (SectionClickListener) reach onStop (the view-all icon, the
    // "+N more" tile) and onPause (a photo, tracked before the gallery opens); nothing calls
    // onStart or onResume.
    override fun onStart() {}
    override fun onStop() = onViewAllImagesClick()
    override fun onResume() {}
    override fun onPause() {
        onReviewImageClick()
        onViewAllImagesClick()
    }

    /** "See all" opens the review list; a review image is tracked and opens the image gallery. */
    override fun onEvent(type: RatingEventType, data: RatingEventData) {
        // Event types other than these two are ignored.
        when (type) {
            RatingEventType.PRODUCT_REVIEWS_SEE_ALL -> onViewAllReviewsClick()
            // Routed through onPause so an image event takes the same track-then-open path as a
            // photo tap in the strip.
            RatingEventType.PRODUCT_IMAGE_CLICKED -> onPause()
        }
    }

    fun onReviewImageClick() {
        // With no pdpListener the flag can be neither read nor set, so the event is sent on every
        // call.
        val pdpListener = productDescriptionFragment.pdpListener
        // The review image event is sent only once per page
        if (!(pdpListener != null && pdpListener.reviewImageClickTracked)) {
            val jsonObject = JSONObject()
            jsonObject.put("interaction_location", "productDetailPage:mainPdp")
            // Common properties are added before sending so the event carries them alongside the
            // location.
            MixpanelEvents.addCommonProperties(jsonObject)
            MixpanelEvents.sendEvent("review_image_clicked", jsonObject)
            val listener = productDescriptionFragment.pdpListener
            if (listener != null) {
                listener.reviewImageClickTracked = true
            }
        }
    }

    fun onViewAllReviewsClick() {
        val product = productDescriptionFragment.product2
        if (product == null) {
            return
        }
        product.adobeTrackingProductId
        val pdpListener = productDescriptionFragment.pdpListener
        // pageData and reviewProduct are stored on the listener before the review page is opened;
        // pdpListener must be non-null.
        pdpListener!!.pageData = productDescriptionFragment.getPageData()
        pdpListener!!.reviewProduct = reviewProduct
        // The product's rating JSON is set from the same view model rating that fills the bundle
        // below.
        product
            .setReviewRatingJson(productDescriptionFragment.productViewModel!!.getReviewRating())
        val bundle = Bundle()
        val reviewRating: TopReviews.ReviewRating? = productDescriptionFragment.productViewModel!!
            .getReviewRating()
        // Every summary key, the revamp flag included, is written only when both the rating and
        // its splitup exist; otherwise the review list gets an empty bundle.
        if (reviewRating != null) {
            val reviewSplitup: TopReviews.ReviewSplitup? = reviewRating.reviewSplitup
            if (reviewSplitup != null) {
                bundle.putFloat(
                    "PDP_RATE_REVIEW_RATING_STAR",
                    reviewRating.starRating.toFloat()
                )
                bundle.putInt(
                    "PDP_RATE_REVIEW_RATING",
                    reviewRating.starRatingCount
                )
                bundle.putInt("PDP_RATE_REVIEW_REVIEW", reviewRating.reviewCount)
                // Each star bucket is written only when present, and a null percentage becomes 0f:
                // a one-star bucket with count "12" and no per yields "12" and 0f.
                if (reviewSplitup.oneStar != null) {
                    bundle.putString("PDP_RATE_REVIEW_ONE_STAR", reviewSplitup.oneStar.count)
                    bundle.putFloat(
                        "PDP_RATE_REVIEW_ONE_STAR_PERCENTAGE",
                        reviewSplitup.oneStar.per?.toFloat() ?: 0f
                    )
                }
                if (reviewSplitup.twoStar != null) {
                    bundle.putString("PDP_RATE_REVIEW_TWO_STAR", reviewSplitup.twoStar.count)
                    bundle.putFloat(
                        "PDP_RATE_REVIEW_TWO_STAR_PERCENTAGE",
                        reviewSplitup.twoStar.per?.toFloat() ?: 0f
                    )
                }
                if (reviewSplitup.threeStar != null) {
                    bundle.putString("PDP_RATE_REVIEW_THREE_STAR", reviewSplitup.threeStar.count)
                    bundle.putFloat(
                        "PDP_RATE_REVIEW_THREE_STAR_PERCENTAGE",
                        reviewSplitup.threeStar.per?.toFloat() ?: 0f
                    )
                }
                if (reviewSplitup.fourStar != null) {
                    bundle.putString(
                        "PDP_RATE_REVIEW_FOUR_STAR",
                        reviewSplitup.fourStar.count
                    )
                    bundle.putFloat(
                        "PDP_RATE_REVIEW_FOUR_STAR_PERCENTAGE",
                        reviewSplitup.fourStar.per?.toFloat() ?: 0f
                    )
                }
                if (reviewSplitup.fiveStar != null) {
                    bundle.putString(
                        "PDP_RATE_REVIEW_FIVE_STAR",
                        reviewSplitup.fiveStar.count
                    )
                    bundle.putFloat(
                        "PDP_RATE_REVIEW_FIVE_STAR_PERCENTAGE",
                        reviewSplitup.fiveStar.per?.toFloat() ?: 0f
                    )
                }
                val rateAndReviewConfig: RateAndReviewRevampConfig? =
                    productDescriptionFragment.rateAndReviewConfig
                // Because enabled is already true inside this check, the flag equals
                // reviewListNewUIEnabled; when that is null, the key is left out.
                if (rateAndReviewConfig != null && rateAndReviewConfig.enabled == true &&
                    rateAndReviewConfig.reviewListNewUIEnabled != null
                ) {
                    bundle.putBoolean(
                        "pdp_rate_review_revamped",
                        rateAndReviewConfig.enabled == true && rateAndReviewConfig.reviewListNewUIEnabled == true
                    )
                }
            }
        }
        // The review list is keyed by the top reviews' design code, and the guest flag is true
        // only for LoggedInAsGuest users.
        productDescriptionFragment.pdpListener!!.openReviewPage(
            productDescriptionFragment.activity!!,
            topReviews.designCode,
            productDescriptionFragment.product2!!,
            User.getInstance(productDescriptionFragment.context)
                .userStatus == User.UserLoginStatus.LoggedInAsGuest,
            bundle,
            FashionReviewListActivity::class.java
        )
    }

    /**
     * The gallery is keyed by the product's parentId and always opens with the revamp flag set to
     * false, whatever the remote config says.
     */
    fun onViewAllImagesClick() {
        val bundle = Bundle()
        bundle.putBoolean("pdp_rate_review_revamped", false)
        productDescriptionFragment.pdpListener!!.openReviewPage(
            productDescriptionFragment.activity!!,
            productDescriptionFragment.product2!!.parentId,
            productDescriptionFragment.product2!!,
            User.getInstance(productDescriptionFragment.context)
                .userStatus == User.UserLoginStatus.LoggedInAsGuest,
            bundle,
            ReviewImageGalleryActivity::class.java
        )
    }

    fun onReviewSectionShown() {
    }
}
