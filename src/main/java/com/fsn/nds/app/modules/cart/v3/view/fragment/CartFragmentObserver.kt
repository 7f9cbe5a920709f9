/*
 * Drives the similar-items bottom sheet from two observed streams, with kind choosing which stream
 * an instance handles. The list role keeps the first named product list and rebuilds the content.
 * The state role first hides the error view, then acts on the new loading state. LOADING starts
 * the presenter. LOADING_COMPLETE shows the header views and ends loading. LOADING_FAILED shows an
 * empty-state or retry error, picked by the error code. The failure path needs the fragment's view
 * to exist.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.AppUtils
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.ErrorModel
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.widgets.ErrorView
import com.fsn.rateandreview.utils.extension.setVisible

// kind 0 observes the named product lists, any other kind observes the loading state
class CartFragmentObserver(private val fragment: ViewSimilarBottomSheet, private val kind: Int) :
    Observer<Any?> {
    /**
     * The value is cast to the type the kind expects, so registering an instance on the wrong
     * stream throws a cast exception.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // This is a cast to a non-null type, so a null emission throws here instead of
                // clearing the list.
                val namedProductLists = value as List<*>
                // Only the first element is used. An empty list, or a first element that is not a
                // NamedProductList, leaves namedProductList null.
                fragment.namedProductList = namedProductLists.getOrNull(0) as? NamedProductList
                fragment.namedProductList?.products?.size
                // setupContent runs even when namedProductList is null, so it has to cope with no
                // data.
                fragment.setupContent()
            }

            else -> {
                // A null state is accepted here only so the when below can return early, after the
                // error view has already been hidden.
                val state = value as LoadingState?
                val findViewById = fragment.view?.findViewById<ErrorView>(ResourceIds.ViewIds.error_view)
                // The error view is hidden on every state change, so it stays visible only while
                // the state is LOADING_FAILED.
                AppUtils.setVisibilityForAll(View.GONE, findViewById)
                when (state) {
                    null -> return
                    LoadingState.LOADING -> {
                        // Loading is handed to the presenter, and the error view stays hidden.
                        fragment.presenter?.onStart()
                    }

                    LoadingState.LOADING_COMPLETE -> {
                        // Only uiVersion 1 also shows the close icon. Other versions leave its
                        // visibility as it was.
                        if (fragment.uiVersion == 1) {
                            AppUtils.setVisibilityForAll(
                                View.VISIBLE,
                                fragment.view?.findViewById<AppCompatTextView>(ResourceIds.ViewIds.txt_similar_items),
                                fragment.view?.findViewById<ImageView>(ResourceIds.ViewIds.view_all_arrow),
                                fragment.view?.findViewById<AppCompatImageView>(ResourceIds.ViewIds.iv_close)
                            )
                        } else {
                            AppUtils.setVisibilityForAll(
                                View.VISIBLE,
                                fragment.view?.findViewById<AppCompatTextView>(ResourceIds.ViewIds.txt_similar_items),
                                fragment.view?.findViewById<ImageView>(ResourceIds.ViewIds.view_all_arrow)
                            )
                        }
                        // Loading is dismissed only after the header views are visible.
                        fragment.presenter?.dismissLoading()
                    }

                    LoadingState.LOADING_FAILED -> {
                        // Once set, the flag stays true, because this observer never resets it.
                        if (!fragment.customAnimation) {
                            fragment.customAnimation = true
                        }
                        val mErrorView =
                            fragment.view?.findViewById<ErrorView>(ResourceIds.ViewIds.error_view)
                        // This re-shows the view hidden above. The !! throws if the fragment has
                        // no view or the error view is missing.
                        mErrorView!!.setVisible(true)
                        // A 404 means no similar products rather than a failure. The title stays
                        // visible, the view-all arrow is hidden, and the button closes the sheet.
                        if (state.error.code == 404) {
                            if (fragment.uiVersion == 1) {
                                AppUtils.setVisibilityForAll(
                                    View.VISIBLE,
                                    fragment.view?.findViewById<AppCompatTextView>(ResourceIds.ViewIds.txt_similar_items),
                                    fragment.view?.findViewById<AppCompatImageView>(ResourceIds.ViewIds.iv_close)
                                )
                            } else {
                                AppUtils.setVisibilityForAll(
                                    View.VISIBLE,
                                    fragment.view?.findViewById<AppCompatTextView>(ResourceIds.ViewIds.txt_similar_items)
                                )
                            }
                            AppUtils.setVisibilityForAll(
                                View.GONE,
                                fragment.view?.findViewById<ImageView>(ResourceIds.ViewIds.view_all_arrow)
                            )
                            fragment.view?.findViewById<ErrorView>(ResourceIds.ViewIds.error_view)!!
                                .bindError(
                                    ErrorModel(
                                        headerText = fragment.getString(R.string.no_similar_products),
                                        descriptionText = fragment.getString(R.string.currently_no_similar_items),
                                        buttonText = fragment.getString(R.string.go_back),
                                        errorType = ErrorType.EmptyState,
                                        drawable = R.drawable.ic_error,
                                    ) {
                                        // Dismissing with state loss allowed means the tap works
                                        // even after the fragment's state is saved.
                                        fragment.dismissAllowingStateLoss()
                                    }
                                )
                        } else {
                            // For any other code, the title, the arrow and the close icon are all
                            // hidden, so the error view stands alone.
                            AppUtils.setVisibilityForAll(
                                View.GONE,
                                fragment.view?.findViewById<AppCompatTextView>(ResourceIds.ViewIds.txt_similar_items),
                                fragment.view?.findViewById<ImageView>(ResourceIds.ViewIds.view_all_arrow),
                                fragment.view?.findViewById<AppCompatImageView>(ResourceIds.ViewIds.iv_close)
                            )
                            fragment.view?.findViewById<ErrorView>(ResourceIds.ViewIds.error_view)!!
                                .bindError(
                                    ErrorModel(
                                        headerText = fragment.getString(R.string.uh_something_went_wrong),
                                        descriptionText = fragment.getString(R.string.error_occured_loading_page),
                                        buttonText = fragment.getString(R.string.refresh),
                                        errorType = ErrorType.FailureState,
                                        drawable = R.drawable.ic_error,
                                    ) {
                                        // Retry calls presenter.onStart, the same call that the
                                        // LOADING state uses.
                                        fragment.presenter?.onStart()
                                    }
                                )
                        }
                        // Both failure branches end loading, after the error has been bound.
                        fragment.presenter?.dismissLoading()
                    }

                    else -> {}
                }
                return
            }
        }
    }
}
