/*
 * Builds the fashion review list screen, whose fragment takes the intent's "pdp_bundle" extra as
 * arguments after the product, product id and guest flag are added; the write button is hidden.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.view.View
import androidx.fragment.app.Fragment
import com.fsn.rateandreview.ui.RateAndReviewActivity

class FashionReviewListActivity : RateAndReviewActivity() {

    override fun createReviewListFragment(): Fragment {
        val pdpBundle = intent.getBundleExtra("pdp_bundle")
        val reviewProduct = product
        val pdpProductId = productId
        val guestUser = isGuestUser
        val fragment = FashionReviewFragment()

        // If the intent has no such bundle, this block is skipped and the fragment gets null
        // arguments.
        pdpBundle?.run {
            putParcelable("pdpproductdata", reviewProduct)
            putString("pdpproductid", pdpProductId)
            putBoolean("guestuser", guestUser)
            // getBoolean returns false for a missing key, so this writes the flag back explicitly
            // as false in that case.
            putBoolean("pdp_rate_review_revamped", getBoolean("pdp_rate_review_revamped"))
        }
        fragment.arguments = pdpBundle

        return fragment
    }

    override fun getWriteButtonVisibility() = View.GONE
}
