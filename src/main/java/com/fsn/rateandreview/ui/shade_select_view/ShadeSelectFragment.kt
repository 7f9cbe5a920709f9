/*
 * Shows a product's child shades in a list, lets the user tick them and hands the choice to the
 * activity-scoped ReviewViewModel. onCreate injects dependencies, reads the product and
 * pre-selected child ids from arguments and builds the adapter. onViewCreated then wires the list,
 * the count label, two ShadeObserver instances and three ShadeClickListener instances. Those
 * helpers reach back into this fragment for the adapter, view model and navigator, so injection
 * and adapter creation must finish before the view is built.
 */
package com.fsn.rateandreview.ui.shade_select_view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.bridge.ReviewNavigator
import com.fsn.rateandreview.di.ReviewInjector
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.paging.ReviewDataSourceFactory
import com.fsn.rateandreview.viewmodels.ReviewViewModel
import javax.inject.Inject

class ShadeSelectFragment : Fragment() {

    companion object {
        /**
         * Serves as type code 0 for the paging observer and the clear-all listener, and as the
         * zero threshold for the count label.
         */
        val DEFAULT_FLAG = 0

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other fragments of that activity share this instance; first
     * access needs viewModelFactory, which is injected in onCreate.
     */
    private val viewModelLazy: ReviewViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ReviewViewModel::class.java)
    }

    val productIdLazy: String? by lazy {
        arguments?.getString("pdpproductid")
    }

    fun getViewModel(): ReviewViewModel {
        return viewModelLazy
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    var productData: ReviewProduct? = null
    var childIds: ArrayList<String>? = null

    @Inject
    lateinit var events: ReviewNavigator
    lateinit var selectShadeListAdapter: ShadeSelectListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If any step of this chain is null, injection is skipped and the lateinit fields stay
        // unset, so later use throws UninitializedPropertyAccessException.
        ReviewInjector.component?.getReviewListInjector()?.newComponent()?.inject(this)
        productData = arguments?.getParcelable( "pdpproductdata")
        childIds = arguments?.getStringArrayList( "CHILD_IDS")

  // Built here, before onViewCreated attaches it; a missing id list becomes an empty one, so no
  // shade starts selected.
  selectShadeListAdapter = ShadeSelectListAdapter(productData,childIds?:ArrayList<String>())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.fragment_select_shade, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Vertical list backed by the adapter built in onCreate.
        requireView().findViewById<RecyclerView>(R.id.rv_shades).run {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = selectShadeListAdapter
        }
        // The observer is tied to the view's lifecycle, not the fragment's.
        getViewModel().productId = productIdLazy
        getViewModel().pagingSource.pagedApiResponse.observe(viewLifecycleOwner,
            ShadeObserver(
                this,
                DEFAULT_FLAG
            )
        )

        // The starting count is the size of the argument id list, so three ids give "Select Shade
        // (3)"; a null or empty list gives the plain text.
        if(childIds?.size?:0>DEFAULT_FLAG){
            requireView().findViewById<TextView>(R.id.tv_shadecount).text = "Select Shade (" + childIds?.size + ")"
        }else{
            requireView().findViewById<TextView>(R.id.tv_shadecount).text = "Select Shade"
        }
        // With type 1 the observer treats each emitted Int as the new selected count.
        selectShadeListAdapter.selectionChanges.observe(viewLifecycleOwner, ShadeObserver(this,1))

        (requireView().findViewById<TextView>(R.id.tv_clearall)).setOnClickListener(
            ShadeClickListener(this,
                DEFAULT_FLAG
            )
        )

        (requireView().findViewById<TextView>(R.id.tv_apply)).setOnClickListener(
            ShadeClickListener(this, 1)
        )
        (requireView().findViewById<ImageView>(R.id.tv_close)).setOnClickListener(
            ShadeClickListener(this, 2)
        )

    }

}
