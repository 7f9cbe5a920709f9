/*
 * Observes the ReviewModel's LiveData for the list fragment, with kind choosing how the value is
 * read. Kind 0 maps loading states onto the fragment's loading, error and completed views. Any
 * other kind treats the value as the product list and either installs a new RateReviewAdapter or
 * shows the empty state. The adapter's callbacks lead back into the fragment: rating taps run
 * submitRatingCoroutine, and link taps open a web screen whose result reaches onActivityResult.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.rateAndReview.adapters.RateReviewAdapter
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import kotlinx.coroutines.launch

class ReviewLiveDataObserver(
    private val fragment: RateReviewListFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // A null value, or a value of another type, falls to the else branch and ends the
                // loading display like a finished load.
                val state = t as? LoadingState
                when (state) {
                    LoadingState.LOADING -> fragment.showLoading()
                    LoadingState.LOADING_FAILED -> fragment.showError(state.error)
                    else -> fragment.onComplete()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = t as? List<ReviewProduct>
                // A null value, an empty list or a value that is not a list all lead to the empty
                // state.
                val items = list?.takeIf { it.isNotEmpty() }
                if (items != null) {
                    items.size
                    fragment.binding.container.visibility = View.GONE
                    fragment.binding.recycler.visibility = View.VISIBLE
                    // A new adapter is built on each non-empty emission over a mutable copy.
                    // onActivityResult later shrinks this copy with removeAt, leaving the model's
                    // list as it is.
                    fragment.adapter = RateReviewAdapter(
                        items.toMutableList(),
                        { rating: Int, product: ReviewProduct, position: Int ->
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                fragment.submitRatingCoroutine(product, rating, position)
                            }
                        },
                        { _: ReviewProduct, webviewUrl: String ->
                            fragment.startActivityForResult(
                                AppScreen.WebAuthenticationScreen.getIntent(fragment.activity).putExtras(Bundle().also {
                                    // Only the URL reaches the web screen, and the product
                                    // argument is ignored. The launch uses request code 910, which
                                    // onActivityResult handles.
                                    it.putString("bundle_url", webviewUrl)
                                }).putExtras(
                                    NdsBaseActivity.addPreviousPage(
                                        EventTracker.PageType.RateMyOrders
                                    )
                                ).also {
                                    it.putExtra("INTENT_WEBVIEW_PERMISSION_REVAMPED", true)
                                    it.putExtra("INTENT_HIDE_ACTION_BAR", true)
                                }, 910
                            )
                        },
                        fragment.remoteConfig?.enabled == true
                    )
                    // The adapter reaches the layout through its data-binding variable rather than
                    // through a direct RecyclerView call.
                    fragment.binding.adapter = fragment.adapter
                } else {
                    fragment.showEmptyState()
                }
            }
        }
    }
}
