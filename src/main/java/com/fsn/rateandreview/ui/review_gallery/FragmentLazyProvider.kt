/*
 * Wraps one of four fragment lookups in a no-argument function, picked by the integer type given
 * at construction. The same class can then serve as a retry hook or as a lazy source of the
 * product, the product id or the activity-scoped view model.
 */
package com.fsn.rateandreview.ui.review_gallery

import androidx.lifecycle.ViewModelProvider
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.viewmodels.ReviewImageViewModel

class FragmentLazyProvider(private val fragment: ReviewImageGalleryFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                fragment.viewModel.cancelRequests()
                Unit
            }
            1 -> fragment.arguments?.getParcelable<ReviewProduct>("pdpproductdata")
            2 -> fragment.arguments?.getString("pdpproductid")
            else -> {
                fragment.run {
                    ViewModelProvider(requireActivity(), viewModelFactory).get(ReviewImageViewModel::class.java)
                }
            }
        }
    }
}
