/*
 * Lists products awaiting review. It inflates AdapterButtonLayoutBinding into the base view's
 * content area, gives the binding a ReviewListAdapter over the product list from the arguments
 * with a ViewCallbackLambda as its callback, and wires the image and action button to
 * ReviewNavClickListener. The other base overrides return fixed values: no toolbar, a zero title
 * id, and false for activity results, back presses and home-as-up.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.fsn.imagesearch.views.ViewCallbackLambda
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.rateAndReview.adapters.ReviewListAdapter
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.AdapterButtonLayoutBinding

class PendingReviewFragment : BaseNdsFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_pending_review
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Left empty because the content is inflated in inflateInto.
     */
    override fun onCreateContent(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return false
    }

    override fun onMenuItemClicked(item: MenuItem?) {}
    override fun getCurrentPage(): Any {
        return EventTracker.PageType.PendingReviewListPage
    }

    lateinit var binding: AdapterButtonLayoutBinding
    /**
     * The layout comes from the binding class and is attached to rootView.contentView. binding is
     * lateinit, so this must run before onViewCreated uses it.
     */
    override fun inflateInto(inflater: LayoutInflater, rootView: BaseView, layoutId: Int) {
        val pendingReviewBinding = AdapterButtonLayoutBinding.inflate(
                inflater,
                rootView.contentView,
                true
            )
        this.binding = pendingReviewBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, the list is empty and the adapter shows no
        // rows.
        val reviewProductList: List<ReviewProduct> =
            arguments?.getParcelableArrayList<ReviewProduct>("review_product_list") ?: emptyList()
        binding.setAdapter(ReviewListAdapter(
            reviewProductList,
            ViewCallbackLambda(this, 18)
        ))
        // The image uses mode 0 and the action button mode 1; both end by finishing the hosting
        // activity.
        binding.imageView.setOnClickListener(ReviewNavClickListener(this, 0))
        binding.actionButton.setOnClickListener(ReviewNavClickListener(this, 1))
    }
}
