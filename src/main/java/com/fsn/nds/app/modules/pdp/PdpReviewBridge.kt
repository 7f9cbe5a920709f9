/*
 * Connects the product page to the rate-and-review SDK as its ReviewNavigator. Construction
 * creates the shared RateAndReviewSdk instance if none exists yet. openReviewPage installs the SDK
 * dependencies, builds a ReviewProduct and starts the review wrapper activity. showReviewList
 * starts login with request code 915, which submitLike later checks for. showError and sendReport
 * send Mixpanel events, using the reviewProduct and pageData fields that the caller sets
 * beforehand. The companion converts app Product and Review objects into SDK models.
 */
package com.fsn.nds.app.modules.pdp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.home.ReviewResourceProvider
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.Review
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.app.LoginPopupHelper
import com.fsn.rateandreview.bridge.DefaultRateAndReviewBridge
import com.fsn.rateandreview.bridge.LikeActionListener
import com.fsn.rateandreview.bridge.ReviewNavigator
import com.fsn.rateandreview.di.ReviewInjector
import com.fsn.rateandreview.models.LikeRequest
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.ui.review_list.ReviewListFragment
import com.fsn.rateandreview.RateAndReviewSdk
import kotlin.concurrent.withLock
import org.json.JSONObject

class PdpReviewBridge(
    application: Application,
    @JvmField val listener: ReviewPageCallback
) : ReviewNavigator {

    /**
     * Set to true by refresh; nothing shown here sets it back to false.
     */
    @JvmField
    var finished = false
    /**
     * Read by showError for the rating properties; while it is null those properties are left out
     * of the event.
     */
    @JvmField
    var reviewProduct: ReviewProduct? = null
    /**
     * Needed by showError: while this is null, showError returns without sending any event.
     */
    @JvmField
    var pageData: ProductDescriptionPageData? = null

    // The review image event is sent once per page (ReviewNavigationBridge).
    var reviewImageClickTracked = false

    /**
     * Receives the callback made from dismiss.
     */
    interface ReviewPageCallback {
        fun onReviewPageDismissed()
    }

    /**
     * The outer null check skips building the resource providers when an instance already exists.
     * The check repeated under the lock means that two bridges constructed at the same time still
     * create only one SDK instance.
     */
    init {
        if (RateAndReviewSdk.instance == null) {
            val resourceProviders = RateAndReviewSdk.ResourceProviders(
                ReviewResourceProvider(11),
                ReviewResourceProvider(12),
                ProductRateAndReviewConfig()
            )
            // Double-checked creation of the shared SDK instance
            if (RateAndReviewSdk.instance == null) {
                RateAndReviewSdk.lock.withLock {
                    if (RateAndReviewSdk.instance == null) {
                        RateAndReviewSdk.instance = RateAndReviewSdk(application, resourceProviders)
                    }
                }
            }
            RateAndReviewSdk.instance!!
        }
    }

    /**
     * Reacts only when both conditions hold: RESULT_OK and request code 915, the code
     * showReviewList gives the login screen. Any other result or code does nothing.
     */
    override fun submitLike(
        requestCode: Int,
        resultCode: Int,
        callback: LikeActionListener,
        likeRequest: LikeRequest?
    ) {
        // Login result for a like attempt: retry the like when login succeeded.
        if (resultCode == Activity.RESULT_OK && requestCode == 915) {
            if (likeRequest != null) callback.sendLike(likeRequest)
            callback.onLikeFailed()
        }
    }

    /**
     * Builds and sends the pdp_review_page event. reviewProduct is read once into a local, so the
     * null check and the later reads see the same object.
     */
    override fun showError(errorCode: Int) {
        val product = reviewProduct
        val pageData = this.pageData ?: return

        val eventProps = JSONObject()
        // The page and variant fields come from pageData.product, not from reviewProduct, so they
        // are sent even when reviewProduct is null. For example, a parentId of "P1" gives the page
        // value "reviewPage:P1".
        val pdpProduct = pageData.product

        // Page context
        eventProps.put("page", "reviewPage" + ":" + pdpProduct.parentId)
        eventProps.put("page_type", "reviewPage")

        // Variant context
        if (pdpProduct.hasParentProduct() && pdpProduct.parentId != pdpProduct.id) {
            // Variant keys are added only when the product has a parent and its own id differs
            // from parentId, meaning it is a child variant.
            eventProps.put("variant_type", pdpProduct.sizeName)
            eventProps.put("variant_product_id", pdpProduct.id)
        }
        MixpanelEvents.addProductBaseProperties(pdpProduct, eventProps)

        // Stock context from PageData
        eventProps.put("product_stock_status", pageData.stockStatus())
        eventProps.put("variant_stock_count", pageData.variantStockCount())
        // product_has_offer falls back to "NA"
        val productHasOfferValue = pageData.hasOffer
        eventProps.put(
            "product_has_offer",
            if (productHasOfferValue != null) productHasOfferValue else "NA"
        )

        // Rating context
        if (product != null) {
            // These four keys are added only when reviewProduct has been set.
            eventProps.put("review_count", product.reviewCount)
            eventProps.put("review_with_image_count", errorCode)
            eventProps.put("overall_rating", product.rating)
            eventProps.put("verified_ratings_count", product.ratingCount)
        }
        eventProps.put("interaction_location", "productDetailPage:readAllReview")

        // Common properties are added last, just before the event is sent.
        MixpanelEvents.addCommonProperties(eventProps)
        MixpanelEvents.sendEvent("pdp_review_page", eventProps)
    }

    /**
     * Does nothing when the fragment is null. Otherwise it opens a login screen that reports back
     * to reviewFragment with request code 915.
     */
    override fun showReviewList(fragmentManager: FragmentManager, reviewFragment: ReviewListFragment?) {
        reviewFragment ?: return

        val appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig")
        // The bottom sheet is used only when the remote appConfig exists, new onboarding is
        // enabled and popup login is enabled for "review". In every other case the full login
        // activity is started.
        if (appConfig != null && appConfig.enableNewOnboarding() && LoginPopupHelper.isPopupLoginEnabled("review")) {
            val loginDialog = LoginBottomSheetFactory.createLoginSheet("review")
            loginDialog.setTargetFragment(reviewFragment, 915)
            loginDialog.show(fragmentManager, "")
        } else {
            val requestCode = 915
            val activity = reviewFragment.activity
            val intent = ScreenRouter.createDisposableLoginIntent(
                activity,
                PageType.ShowReviewPage,
                "review"
            )
            reviewFragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun showLoading() {
        // Default implementation does nothing
    }

    override fun showEmpty() {
        // Default implementation does nothing
    }

    override fun showFilter() {
        // Default implementation does nothing
    }

    override fun openGallery() {
        // Default implementation does nothing
    }

    /**
     * Forwards the request to the fragment's sendLike, then logs review_helpful_clicked. The flag
     * is matched ignoring case: "add" or "ADD" gives "select", "remove" gives "deselect", and any
     * other flag sends an empty action_type.
     */
    override fun sendReport(likeRequest: LikeRequest, reviewFragment: ReviewListFragment) {
        reviewFragment.sendLike(likeRequest)
        var actionType = ""
        if (likeRequest.flag.equals("add", ignoreCase = true)) {
            actionType = "select"
        } else if (likeRequest.flag.equals("remove", ignoreCase = true)) {
            actionType = "deselect"
        }

        val eventData = JSONObject()
        eventData.put("action_type", actionType)
        MixpanelEvents.addCommonProperties(eventData)
        MixpanelEvents.sendEvent("review_helpful_clicked", eventData)
    }

    override fun onDestroyView() {
        // Default implementation does nothing
    }

    /**
     * The only place in this class that notifies the ReviewPageCallback.
     */
    override fun dismiss() {
        listener.onReviewPageDismissed()
    }

    override fun onBack() {
        // Default implementation does nothing
    }

    override fun hideLoading() {
        // Default implementation does nothing
    }

    /**
     * Marks the bridge finished; later calls leave it true.
     */
    override fun refresh() {
        if (!finished) {
            finished = true
        }
    }

    /**
     * Installs the SDK dependencies before the review screen starts, then passes the product id,
     * the original PDP bundle, the guest flag and a ReviewProduct to reviewWrapperActivity.
     */
    fun openReviewPage(
        activity: FragmentActivity,
        selectedProductId: String?,
        product: Product,
        isGuest: Boolean,
        pdpBundle: Bundle,
        reviewWrapperActivity: Class<*>
    ) {
        // The parent id is used when the bundle carries pdp_rate_review_revamped set to true, or
        // when selectedProductId is null or empty. Otherwise the selected id is used. For example,
        // "123" with no flag stays "123", but with the flag set to true it becomes
        // product.parentId.
        val productIdToUse = if (
            (pdpBundle.containsKey("pdp_rate_review_revamped")
                    && pdpBundle.getBoolean("pdp_rate_review_revamped"))
            || TextUtils.isEmpty(selectedProductId)
        ) {
            product.parentId
        } else {
            selectedProductId
        }

        // A ProductRateAndReviewBridge built from this bridge and the activity becomes
        // ReviewInjector.dependencies, replacing any earlier value.
        ReviewInjector.dependencies = ProductRateAndReviewBridge(this, activity)
        DefaultRateAndReviewBridge()

        // This ReviewProduct is built only from the Product: rating and review counts are zero,
        // reviews come from product.reviewList, and the colour name falls back to "" when color is
        // null.
        val reviewProduct = ReviewProduct(
            product.title,
            product.id,
            0,
            0.0,
            0,
            toReviewModels(product.reviewList),
            if (product.color != null) product.color.name else "",
            toSizeVariantProducts(product.sizeOptions),
            "",
            product.type.name,
            "",
            1
        )

        // The ReviewProduct travels as the parcelable "pdpproductdata" inside a nested Bundle
        // stored under "bundle", not as a top-level extra.
        val intent = Intent(activity, reviewWrapperActivity)
        intent.putExtra("pdpproductid", productIdToUse)
        intent.putExtra("pdp_bundle", pdpBundle)
        intent.putExtra("guestuser", isGuest)

        val args = Bundle()
        args.putParcelable("pdpproductdata", reviewProduct)
        intent.putExtra("bundle", args)
        activity.startActivity(intent)
    }

    companion object {

        /**
         * Takes the counts and star rating from reviewsResponse.reviewRating when it is present;
         * otherwise they stay 0 and 0.0. Null entries are dropped from topReviews, and a missing
         * topReviews list becomes an empty list through toReviewModels.
         */
        @JvmStatic
        fun toReviewProduct(product: Product, reviewsResponse: TopReviews): ReviewProduct {
            var starRatingCount = 0
            var totalRating = 0.0
            var reviewCount = 0

            if (reviewsResponse.reviewRating != null) {
                reviewCount = reviewsResponse.reviewRating!!.reviewCount
                starRatingCount = reviewsResponse.reviewRating!!.starRatingCount
                totalRating = reviewsResponse.reviewRating!!.starRating
            }

            return ReviewProduct(
                product.title,
                product.id,
                starRatingCount,
                totalRating,
                reviewCount,
                toReviewModels(reviewsResponse.reviewRating?.topReviews?.filterNotNull()),
                if (product.color != null) product.color.name else "",
                toSizeVariantProducts(product.sizeOptions),
                "",
                product.type.name,
                "",
                0
            )
        }

        /**
         * A null input gives an empty list. Each size option becomes a ReviewProduct with zero
         * ratings, no nested variants, its own reviewList, and its sizeName in the position where
         * openReviewPage puts the colour name.
         */
        @JvmStatic
        fun toSizeVariantProducts(fsnProducts: ArrayList<Product>?): ArrayList<ReviewProduct> {
            val sizeVariantProducts = ArrayList<ReviewProduct>()
            if (fsnProducts != null) {
                for (product in fsnProducts) {
                    sizeVariantProducts.add(
                        ReviewProduct(
                            product.title,
                            product.id,
                            0,
                            0.0,
                            0,
                            toReviewModels(product.reviewList),
                            product.sizeName,
                            ArrayList(),
                            "",
                            product.type.name,
                            "",
                            0
                        )
                    )
                }
            }
            return sizeVariantProducts
        }

        /**
         * Returns a new empty list for null or empty input. Otherwise it maps each review in
         * order, turning id, likeCount and childId into strings.
         */
        @JvmStatic
        fun toReviewModels(fsnReviews: List<Review>?): ArrayList<com.fsn.rateandreview.models.Review> {
            if (fsnReviews != null && fsnReviews.isNotEmpty()) {
                val reviewModels = ArrayList<com.fsn.rateandreview.models.Review>()
                for (fsnReview in fsnReviews) {
                    // The rating text is fsnReview.value unless that is null or empty, in which
                    // case fsnReview.rating is used.
                    val review = com.fsn.rateandreview.models.Review(
                        fsnReview.id.toString(),
                        fsnReview.title,
                        fsnReview.createdOn,
                        fsnReview.detail,
                        if (TextUtils.isEmpty(fsnReview.value)) fsnReview.rating else fsnReview.value,
                        fsnReview.likeCount.toString(),
                        fsnReview.nickname,
                        fsnReview.isBuyer,
                        fsnReview.reviewCreationText,
                        fsnReview.customerProfileUrl,
                        fsnReview.childId.toString(),
                        fsnReview.images,
                        fsnReview.tags
                    )
                    reviewModels.add(review)
                }
                return reviewModels
            }
            return ArrayList()
        }
    }
}
