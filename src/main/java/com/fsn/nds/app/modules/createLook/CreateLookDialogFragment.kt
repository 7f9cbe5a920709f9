/*
 * Shows a bottom sheet of product categories as tabs, each filling a horizontal product list, set
 * up in onViewCreated from the "data" and "url" arguments. CreateLookTabListener swaps the
 * adapter's items on tab changes, while GlobalLayoutHandler and ScrollChangeHandler show and hide
 * the more-tabs indicator through the public fields here. A sticky ProductBatchEvent, received
 * between onStart and onStop, rebuilds the selected tab's list, and a CtlViewModel-driven tooltip
 * is offered only to the first instance.
 */
package com.fsn.nds.app.modules.createLook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.R
import com.fsn.nds.app.events.ProductBatchEvent
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ViewModels.CtlViewModel
import com.fsn.nds.app.objects.WidgetCategory
import com.fsn.nds.app.utils.ProductActionListener
import com.fsn.nds.app.utils.SpacingItemDecoration
import com.fsn.nds.databinding.ProductTabsBaseBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateLookDialogFragment : BottomSheetDialogFragment() {

    companion object Helper {
        /**
         * Kept in the companion so it spans instances: the first fragment passes true to the view
         * model, every later one false.
         */
        var isFirstToolTip = true
    }

    var selectedCategory: WidgetCategory? = null
    /**
     * Maps each tab index to the tab indices it has been switched to or from; entries are created
     * as tabs are added, and CreateLookTabListener records each pair in both directions.
     */
    val tabHistory: HashMap<Int, ArrayList<Int>> = hashMapOf()
    /**
     * Index of the tab whose category is shown; starts at 0 to match the first tab, which is
     * selected when added.
     */
    var selectedTabIndex: Int = 0
    /**
     * Set by GlobalLayoutHandler once the more-tabs indicator is shown, so later layout passes
     * skip that setup.
     */
    var tabScrollHandled = false
    lateinit var binding: ProductTabsBaseBinding
    var productList: NamedProductList? = null
    var itemListener: ProductActionListener? = null
    lateinit var ctlViewModel: CtlViewModel

    /**
     * Hides the tooltip only if it is showing; a user dismissal is also reported to the view
     * model, while a tab switch just hides it.
     */
    fun hideToolTip(userClickedOutside: Boolean) {
        if (binding.includedLayout.root.visibility == View.VISIBLE) {
            if (userClickedOutside) {
                ctlViewModel.markToolTipDismissed()
            }
            binding.includedLayout.root.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        binding = ProductTabsBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Guarded so a repeated onStart does not register twice; registering also delivers the
        // last sticky event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Uses nothing from the event: it rebuilds the adapter from productList for the selected tab,
     * so the list redraws after a batch update.
     */
    @Subscribe(sticky = true, threadMode =  ThreadMode.MAIN)
    fun onUpdateView(updateView: ProductBatchEvent<Product>) {
        binding.adapter?.also { adapterRef ->
            adapterRef.items =
                productList?.categories?.get(binding.tabLayout.selectedTabPosition)?.products.orEmpty().filterNotNull().toMutableList()
            adapterRef.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productList = arguments?.getParcelable<NamedProductList>("data")
        // Missing data or an empty category list closes the sheet; the setup below still runs, and
        // selectedCategory then is null, so no adapter is made.
        when(productList){
            null -> {
                dismissAllowingStateLoss()
            }else -> if(productList?.categories?.size?:0 == 0){
                dismissAllowingStateLoss();
            }

        }
        val adobeProductTrackingId: String = arguments?.getString("adobeProductTrackingId", "") ?: ""
        with(binding) {
            labelText.text = productList?.title
            val imageLoader = ImageLoaderHolder.getImageLoader()
            (imageLoader as GlideImageLoader).loadSimple(binding.imageView, arguments?.getString("url")?:"")
            with(binding.tabLayout) {
                // Three or fewer categories fit as fixed tabs; four or more scroll, and only then
                // is the layout listener added to decide on the more-tabs indicator.
                val isTabFixed = (productList?.categories?.size ?: 0) <= 3
                tabMode = if (isTabFixed) {
                    TabLayout.MODE_FIXED
                } else {
                    TabLayout.MODE_SCROLLABLE
                }
                addOnTabSelectedListener(CreateLookTabListener(this@CreateLookDialogFragment))
                if (tabMode == TabLayout.MODE_SCROLLABLE) {
                    viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutHandler(
                            this@CreateLookDialogFragment,
                            0
                        )
                    )
                }
            }
            productList?.categories?.forEachIndexed { i, it ->
                val newTab: TabLayout.Tab = binding.tabLayout.newTab()
                newTab.setText(it.name)
                binding.tabLayout.addTab(newTab, binding.tabLayout.tabCount == 0)
                tabHistory[i] = arrayListOf()
            }
            selectedCategory = productList?.categories?.firstOrNull()
            if (null == selectedCategory) {
                this@CreateLookDialogFragment.dismissAllowingStateLoss()
            } else {
                recyclerView.addItemDecoration(SpacingItemDecoration(this@CreateLookDialogFragment.requireContext(), 12))
                // The list id names the category, e.g. a first category "Lips" gives
                // "App:CreateTheLook:Lips"; without a name it is empty.
                binding.adapter = ProductListAdapter(
                    this@CreateLookDialogFragment.requireContext(),
                    ProductListAdapter.LayoutType.HORIZONTAL,
                    selectedCategory?.name?.let { "App:CreateTheLook:$it" } ?: ""
                )
                binding.adapter?.also { adapterRef ->
                    adapterRef.items = selectedCategory?.products.orEmpty().filterNotNull().toMutableList()
                    adapterRef.notifyDataSetChanged()
                    adapterRef.wishlistEnabled = true
                    adapterRef.tagFormatter = itemListener
                }
            }
        }

        ctlViewModel = ViewModelProvider(this@CreateLookDialogFragment).get(CtlViewModel::class.java)
        // Must run before isFirstToolTip is cleared on the next line, so only the first instance
        // is told to show it.
        ctlViewModel.showToolTip(isFirstToolTip)
        isFirstToolTip = false;
        ctlViewModel.showToolTip.observe(
            this@CreateLookDialogFragment.viewLifecycleOwner,
            Observer { show ->
                binding.includedLayout.root.visibility = if (show?.peekContent() == true) View.VISIBLE else View.GONE
            }
        )
        binding.includedLayout.imageView.setOnClickListener {
            hideToolTip(true)
        }

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
