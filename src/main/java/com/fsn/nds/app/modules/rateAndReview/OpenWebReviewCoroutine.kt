/*
 * After a 300 ms pause, opens the web authentication screen at a rating URL built from the product
 * and the rating rounded down, then dismisses the sheet's dialog.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.os.Bundle
import com.fsn.nds.AppUtils
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import kotlinx.coroutines.delay

suspend fun openWebReviewCoroutine(
    fragment: RateReviewBottomSheet,
    product: ReviewProduct,
    rating: Float
) {
    // The wait suspends; if the caller's scope is cancelled during it, neither the screen nor the
    // dismiss happens.
    delay(300L)

    // When the fragment is detached, activity is null and no screen opens, but the dialog is still
    // dismissed below.
    fragment.activity?.let { activity ->
        val url = AppUtils.buildRatingUrl(
            rating.toInt(),
            RateReviewBottomSheet.webViewUrl,
            product.orderId ?: "",
            product.parentProductId ?: ""
        )

        val intent = AppScreen.WebAuthenticationScreen.getIntent(activity)
            .putExtras(Bundle().apply {
                putString("bundle_url", url)
            })
            .putExtras(NdsBaseActivity.addPreviousPage(RateReviewBottomSheet.currentPage))
            .putExtra("INTENT_WEBVIEW_PERMISSION_REVAMPED", true)
            .putExtra("INTENT_HIDE_ACTION_BAR", true)

        activity.startActivity(intent)
    }
    fragment.dialog?.dismiss()
}
