/*
 * Shows a product's review images in a three-column grid. onCreate injects the factory and
 * navigator and builds the adapter. onCreateView hands the product id to the activity-scoped view
 * model. onViewCreated wires up the grid, span lookup and loading dialog, then observes paged
 * responses for as long as the view lives.
 */
package com.fsn.rateandreview.ui.review_gallery

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.bridge.ReviewNavigator
import com.fsn.rateandreview.di.ReviewInjector
import com.fsn.rateandreview.ui.review_list.ItemSpacingDecoration
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.utils.common.DialogUtils
import com.fsn.rateandreview.viewmodels.ReviewImageViewModel
import javax.inject.Inject

class ReviewImageGalleryFragment : Fragment() {
    lateinit var reviewImagesAdapter: ReviewImageAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so this fragment and FragmentLazyProvider's default branch get the
     * same instance; viewModelFactory must be injected before first access.
     */
    val viewModel: ReviewImageViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ReviewImageViewModel::class.java)
    }
    /**
     * Arguments are read only on first access, so they must be set before then; without them, both
     * this and productId are null.
     */
    val product by lazy { arguments?.getParcelable<ReviewProduct>("pdpproductdata") }
    @Inject
    lateinit var events: ReviewNavigator
    val productId: String? by lazy { arguments?.getString("pdpproductid") }
    /**
     * Created in onViewCreated; reading it before then throws.
     */
    lateinit var loadingDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ReviewInjector.component
        Log.d(TAG, "*$component")
        if (component != null) {
            component.getDependencies().newComponent().inject(this)
        } else {
            // finish() does not stop this method, so the adapter below is still built.
            activity?.finish()
        }
        reviewImagesAdapter = ReviewImageAdapter(FragmentLazyProvider(this, 0), FragmentItemClickHandler(this))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without injection there is no view model, so no view is built while the activity finishes.
        if (!::viewModelFactory.isInitialized) return null
        // Set before the view exists, so the id is already in place when paged responses start
        // being observed in onViewCreated.
        viewModel.productId = productId
        return layoutInflater.inflate(AppResources.layout.fragment_review_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        events.onBack()
        val layoutManager = GridLayoutManager(context, 3)

        val rvImageList: RecyclerView = requireView().findViewById(AppResources.id.rv_image_list)
        rvImageList.layoutManager = layoutManager
        rvImageList.addItemDecoration(ItemSpacingDecoration())
        rvImageList.adapter = reviewImagesAdapter
        layoutManager.spanSizeLookup = ReviewSpanSizeLookup(this)
        loadingDialog = DialogUtils.createProgressDialog(context, "Loading Images...")
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed rather
        // than when the fragment is.
        viewModel.pagingSource.pagedApiResponse.observe(viewLifecycleOwner, DispatchingObserver(this, 22))
    }

    companion object {
        /**
         * This yields the companion's canonical name, which ends in ".Companion".
         */
        val TAG: String? = Companion::class.java.canonicalName
    }

}
