/*
 * Shows brands from a shared category view model as a list grouped into first-letter sections, and
 * routes taps on a brand. onViewCreated builds the adapter and attaches two BrandObserver
 * instances. Each category update rebuilds allCategories, then calls filterBrands to regroup them
 * and updateSubtitle to wire the icons and show a count. Subclasses can swap the layout, the
 * subtitle step and searchMode.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.home.shop.v4.adapter.BrandsAdapter
import com.fsn.nds.app.objects.Category
import com.fsn.nds.app.objects.ViewModels.CategoryVM
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.google.android.material.textview.MaterialTextView

open class BrandsFragment : BaseNdsFragment(), BrandsAdapter.OnCategoryClickListener {

    private var categoryViewModel: CategoryVM? = null
    private lateinit var brandListAdapter: BrandsAdapter
    /**
     * Flattened, name-sorted list filled by BrandObserver; filterBrands always starts from a copy
     * of it, so a query never shrinks it.
     */
    var allCategories: ArrayList<Category> = ArrayList()
    private val digitKey = "#"
    /**
     * Root category last delivered by the view model; used for the category path and navigation
     * analytics on click.
     */
    var currentCategory: Category? = null

    /**
     * Read at click time by trackBrandPage to choose the search or the plain label.
     */
    open var searchMode: Boolean = false

    override fun getTitleResId(): Int {
        return 0;
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return false
    }

    override fun onMenuItemClicked(item: MenuItem?) {
    }

    /**
     * The first non-blank link wins: weburl is checked before dynamicUrl. Only when both are blank
     * is the click tracked and sent to a product listing.
     */
    override fun onCategoryClick(brand: Category) {
        if (!brand.weburl.isNullOrBlank()) {
            startActivity(ScreenRouter.createUrlRouteIntent(activity, currentPage, brand.weburl))
            return
        }
        if (!brand.dynamicUrl.isNullOrBlank()) {
            startActivity(ScreenRouter.createOfferHomeIntent(activity, currentPage, brand.name, brand.dynamicUrl));
            return
        }

        // the page meta is tagged before it is handed to the listing screen
        val pageMeta = currentPageMeta
        MixpanelEvents.setShopNavigation(pageMeta, brand, currentCategory)
        trackBrandPage(brand, pageMeta)
        // Both listing intents get the brand value, a "shopSearch-" plus name label, the category
        // path and the tagged meta; only this branch adds customParams.
        if (brand.hasCustomParams()) {
            startActivity(
                    ScreenRouter.createCustomProductListingIntent(
                            activity,
                            brand.value,
                            "shopSearch-" + brand.name,
                            brand.customParams,
                            null,
                            EventTracker.buildCategoryPath(currentCategory),
                            pageMeta
                    )
            )
        } else {
            startActivity(
                    ScreenRouter.createProductListingWithMetaIntent(
                            activity,
                            brand.value,
                            "shopSearch-" + brand.name,
                            EventTracker.buildCategoryPath(currentCategory),
                            pageMeta
                    )
            )
        }
    }

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.ShopSearch;
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_brands
    }

    override fun onCreateContent(inflater: LayoutInflater?, parentView: ViewGroup?, savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers are attached, since the category observer
        // calls filterBrands, which writes to this lateinit adapter.
        brandListAdapter = BrandsAdapter(requireContext(), this)
        requireView().findViewById<RecyclerView>(R.id.rBrands).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = brandListAdapter
        }
        // Scoped to the activity, so fragments in the same activity get the same CategoryVM
        // instance.
        categoryViewModel = ViewModelProvider(requireActivity()).get(CategoryVM::class.java)
        categoryViewModel?.let { it ->
            it.brandCategoryV3.observe(viewLifecycleOwner, BrandObserver(this, 0))
            it.loadingState.observe(viewLifecycleOwner, BrandObserver(this, 1))
        }
    }

    /**
     * For a brand named Alpha the label is "Brands:Search:Alpha" in search mode and "Brands:Alpha"
     * otherwise.
     */
    fun trackBrandPage(category: Category, state: PageTrackingData.PageState) {
        if (searchMode) {
            state.setMetaSiteSubNavigation("Brands:Search:${category.name}")
        } else {
            state.setMetaSiteSubNavigation("Brands:${category.name}")
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    fun filterBrands(searchString: String) {
        val groupedBrands = mutableMapOf<String, ArrayList<Category>>()
        var alphaIndex: ArrayList<String> = ArrayList<String>()
        var filteredCategoryList: ArrayList<Category> = ArrayList(allCategories)
        // The match ignores case. The query has its accents stripped, falling back to the raw text
        // when stripAccents returns null.
        if (searchString.isNotEmpty()) {
            filteredCategoryList = ArrayList(
                    filteredCategoryList.filter {
                        it.normalizedName.contains(
                                AppUtils.stripAccents(searchString) ?: searchString,
                                true
                        )
                    }
            )
        }
        // group by first letter; names starting with a digit share one section
        filteredCategoryList.forEach {
            // The key is the first character as written; for example, a name starting with 3 goes
            // under "#".
            var index = it.name.substring(0, 1)
            if (TextUtils.isDigitsOnly(index)) {
                index = digitKey
            }
            if (groupedBrands.containsKey(index)) {
                // Within a section, a later name equal to an existing one, ignoring case, is
                // dropped, so each name appears there only once.
                if (groupedBrands.get(index)?.any { n -> n.name.equals(it.name, true) } != true) {
                    groupedBrands.get(index)?.add(it)
                }
            } else {
                groupedBrands.put(
                        index,
                        ArrayList<Category>().also { it1 ->
                            it1.add(it)
                        }
                )
                // Section titles keep the order of first appearance, which follows the order of
                // the sorted list.
                alphaIndex.add(index)
            }
        }
        // With no matches, the adapter's existing collections are cleared rather than replaced, so
        // the list shows empty.
        if (alphaIndex.size > 0) {
            brandListAdapter.sectionTitles = alphaIndex
            brandListAdapter.sectionItems = groupedBrands
            brandListAdapter.notifyDataSetChanged()
        } else {
            brandListAdapter.sectionTitles.clear()
            brandListAdapter.sectionItems.clear()
            brandListAdapter.notifyDataSetChanged()
        }
    }


    override fun onRetryAction() {
        // Retry only asks the view model to resync; the observers attached in onViewCreated
        // receive the results.
        categoryViewModel?.syncCategories()
    }

    /**
     * Called after every category update, so both icon listeners are set again each time.
     */
    open fun updateSubtitle() {
        requireView().findViewById<ImageView>(R.id.imgSearch).setOnClickListener(
                BrandClickListener(
                        this,
                        0
                )
        )
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(
                BrandClickListener(
                        this,
                        1
                )
        )

        // The count is adapter items minus sections; for example, 20 items in 3 sections shows
        // "17".
        val subtitle = "" + (brandListAdapter.itemCount - brandListAdapter.sectionCount)
        val subTitle: MaterialTextView? = requireView().findViewById<MaterialTextView>(R.id.subTitle)
        // The BulletSpan constructor that takes a bullet radius exists only from API 28, so older
        // versions show the bare number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val spannable = SpannableString(subtitle)
            spannable.setSpan(
                    BulletSpan(16, Color.parseColor("#5C001325"), 4),
                0,
                    spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            subTitle?.text = spannable
        } else {
            subTitle?.text = "" + subtitle
        }
    }
}
