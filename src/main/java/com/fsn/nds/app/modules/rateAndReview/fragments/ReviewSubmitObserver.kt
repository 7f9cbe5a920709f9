/*
 * Reacts to the review submission state for one rated row. It keeps that row's position, rating
 * and product from the submit that created it. Loading may show the base loader, and failure
 * restores the row and shows the error. Any other state finishes the submit, either by opening the
 * rating web page or by storing the rating and redrawing the row, depending on the remote config
 * flag. The fragment replaces this observer on each new submit.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.activities.NdsBaseActivity

class ReviewSubmitObserver(
    private val position: Int,
    private val rating: Int,
    private val fragment: RateReviewListFragment,
    private val product: ReviewProduct,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val state = t as? LoadingState
        when (state) {
            LoadingState.LOADING -> {
                // Only an explicit false shows the loader. With a null config or the flag on, no
                // loader appears.
                if (fragment.remoteConfig?.enabled == false) {
                    fragment.baseView.showLoader()
                }
            }
            LoadingState.LOADING_FAILED -> {
                fragment.onComplete()
                // Redrawing the row from its unchanged product drops the rating that failed to
                // save.
                fragment.adapter.notifyItemChanged(position)
                DialogToastUtils.showShortToast(fragment.context, state.error?.message)
            }
            else -> {
                // Every state other than loading or failure, null included, is treated as success.
                if (fragment.remoteConfig?.enabled == true) {
                    // Nothing opens if the fragment has no activity. An empty string stands in for
                    // a missing web URL, order id or parent product id. startActivity is used
                    // rather than startActivityForResult, so returning from this page does not
                    // reach onActivityResult.
                    fragment.activity?.let { activity ->
                        val url = AppUtils.buildRatingUrl(
                            rating,
                            fragment.remoteConfig?.webviewUrl.orEmpty(),
                            product.orderId.orEmpty(),
                            product.parentProductId.orEmpty()
                        )
                        activity.startActivity(
                            AppScreen.WebAuthenticationScreen.getIntent(fragment.activity).putExtras(Bundle().also {
                                it.putString("bundle_url", url)
                            }).putExtras(
                                NdsBaseActivity.addPreviousPage(
                                    EventTracker.PageType.RateMyOrders
                                )
                            ).also {
                                it.putExtra("INTENT_WEBVIEW_PERMISSION_REVAMPED", true)
                                it.putExtra("INTENT_HIDE_ACTION_BAR", true)
                            }
                        )
                    }
                } else {
                    fragment.onComplete()
                    // Storing the rating makes submitRatingCoroutine skip a later tap on the same
                    // value.
                    product.productRating = rating
                    fragment.adapter.apply {
                        // The greeting in row 0 is hidden after the first successful rating and
                        // stays hidden afterwards.
                        if (showHeaderGreeting) {
                            showHeaderGreeting = false
                            fragment.adapter.notifyItemChanged(0)
                        }
                    }
                    fragment.adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
