/*
 * Shows a single product highlight on its own page. onCreate reads the ProductHighlightData
 * parcelled into the arguments, onCreateView inflates the data-bound layout, and onViewCreated
 * renders the data with Compose inside it. Without the data, the compose view is left with no
 * content.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.widgets.widget.ProductHighlights
import com.fsn.nds.databinding.ContentViewBinding

class ProductHighlightFragment : Fragment() {
    private var productHighlightData: ProductHighlightData? = null
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding: ContentViewBinding
    var mediaListener: ProductMediaFragment.MediaPageListener? = null

    companion object {
        /**
         * Creators must put the highlight under this exact key for onCreate to find it.
         */
        const val PRODUCT_HIGH_LIGHT_DATA = "productHighlightData"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productHighlightData = arguments?.getParcelable(PRODUCT_HIGH_LIGHT_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        val view = DataBindingUtil.inflate<ContentViewBinding>(
            inflater, R.layout.fragment_product_highlight, container,
            false
        )
        binding = view
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val data = productHighlightData
        if (data != null) {
            binding.contentView.composeView.setContent {
                // The page itself is the opened highlight, so a tap inside it has nothing further to open.
                ProductHighlights(data) { }
            }
        }
    }
}
