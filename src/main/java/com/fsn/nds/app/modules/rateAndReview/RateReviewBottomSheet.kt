/*
 * Bottom sheet that asks the user to rate the first product of a review list. onCreate copies the
 * arguments into companion fields, which every instance shares and the last created instance
 * overwrites. onCreateView picks one of two layouts from isRevamped. onViewCreated then wires the
 * chosen layout. The revamped layout uses a rating bar whose RatingChangeListener submits through
 * the activity-scoped ReviewModel and opens the web review. The classic layout uses five star
 * images whose RatingNudgeClickListener calls openReviewScreen. An empty list closes the sheet at
 * once.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.BackPressedDispatcherProvider
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.DialogKeyListener
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.ViewModels.ReviewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class RateReviewBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier, for example through openReviewScreen, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reviewProductList: ArrayList<ReviewProduct>
    /**
     * Stays null unless the layout is revamped and an activity is attached; RatingChangeListener
     * then skips submitting.
     */
    var reviewModel: ReviewModel? = null

    companion object {
        /**
         * Static, so a second sheet's onCreate changes these values for any sheet still showing;
         * openWebReviewCoroutine reads webViewUrl and currentPage from here.
         */
        var isRevamped = false
        var webViewUrl: String = ""
        var currentPage: EventTracker.PageType? = null
    }

    /**
     * Passes the whole list with start index 0 and the chosen rating, then dismisses this sheet
     * after the activity start is requested.
     */
    fun openReviewScreen(rating: Int) {
        startActivity(
            ScreenRouter.createNudgeReviewFormIntent(
                activity,
                reviewProductList,
                0,
                rating,
                EventTracker.PageType.HpRatingNudgePopUp
            )
        )
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only activities that implement BackPressedDispatcherProvider get the callback. It is
        // added without a lifecycle owner, so it stays registered until its first back press
        // removes it.
        if (activity is BackPressedDispatcherProvider) {
            (activity as BackPressedDispatcherProvider).onBackPressedDispatcher.addCallback(
                DismissOnBackCallback(this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why this happens in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // The safe cast yields null when the argument is missing or has another type.
        currentPage = arguments?.getSerializable("bundle_current_page") as? EventTracker.PageType
        webViewUrl = arguments?.getString("bundle_webview_url") ?: ""
        isRevamped = arguments?.getBoolean("pdp_rate_review_revamped", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreate has already run, so isRevamped reflects this sheet's arguments.
        return if (isRevamped) {
            inflater.inflate(R.layout.layout_dialog_collect_review_revamp, container, false)
        } else {
            inflater.inflate(R.layout.layout_dialog_collect_review_type_1, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isRevamped) {
            // Initialize ViewModel (Shared with Activity)
            activity?.let { act ->
                reviewModel = ViewModelProvider(act).get(ReviewModel::class.java)
            }
            
            // Scheduled only for the revamped layout, 2000 ms after the view is created.
            view.postDelayed(OrderActionRunnable(this, 8), 2000L)
        }

        // A missing list becomes empty, which leads to the dismiss below.
        reviewProductList = arguments?.getParcelableArrayList("review_product_list") ?: ArrayList()

        if (reviewProductList.isEmpty()) {
            dismiss()
        } else if (reviewProductList.size > 0) {
            val product = reviewProductList[0]
            requireView().findViewById<ImageView>(R.id.img_cancel).setOnClickListener(ClickActionListener(11, this, product))

            if (isRevamped) {
                (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                    .loadCropped(
                        requireView().findViewById<AppCompatImageView>(R.id.image1),
                        RemoteConfigImageOptimizer.optimizeUrl(AppUtils.dpToPx(56), product.imageUrl),
                        resources.getDimensionPixelSize(R.dimen.dp_8)
                    )
                // A null title or subtitle shows as empty text.
                requireView().findViewById<AppCompatTextView>(R.id.brandName).text = (reviewProductList[0].title ?: "")
                requireView().findViewById<AppCompatTextView>(R.id.subBrandName).text = (reviewProductList[0].subtitle ?: "")

                // run is skipped when the layout has no ratingBar view.
                val ratingBar = requireView().findViewById<com.fsn.nds.app.widgets.RatingBar>(R.id.ratingBar)
                ratingBar?.run {
                    numStars = 5
                    // A step of 1 keeps ratings whole, so the listener's toInt on 3.0 gives 3
                    // without loss.
                    stepSize = 1f
                    rating = 0f
                    indicator = ContextCompat.getDrawable(context, R.drawable.app_rating_dialog__filled_grey_to_golden)
                    setAnimate(true)

                    lottieStarEnabled = true
                    // Type 0 selects the bottom-sheet branch of RatingChangeListener, which
                    // expects this product and this fragment.
                    onRatingBarChangeListener = RatingChangeListener(ratingBar, product, this@RateReviewBottomSheet, 0)
                }
            } else {
                (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(requireView().findViewById<ShapeableImageView>(R.id.img_product), product.imageUrl ?: "")
                requireView().findViewById<MaterialTextView>(R.id.txt_title).text = product.title
                requireView().findViewById<MaterialTextView>(R.id.txt_sub_title).text = product.subtitle

                // Image index 0 to 4 maps to ratings 1 to 5 in RatingNudgeClickListener.
                requireView().findViewById<ImageView>(R.id.img_1).setOnClickListener(RatingNudgeClickListener(this, 0))
                requireView().findViewById<ImageView>(R.id.img_2).setOnClickListener(RatingNudgeClickListener(this, 1))
                requireView().findViewById<ImageView>(R.id.img_3).setOnClickListener(RatingNudgeClickListener(this, 2))
                requireView().findViewById<ImageView>(R.id.img_4).setOnClickListener(RatingNudgeClickListener(this, 3))
                requireView().findViewById<ImageView>(R.id.img_5).setOnClickListener(RatingNudgeClickListener(this, 4))
            }
        }

        // Attached even after an empty list has triggered dismiss; when there is no dialog, the ?.
        // call does nothing.
        dialog?.setOnKeyListener(DialogKeyListener(this, 2))
    }
}
