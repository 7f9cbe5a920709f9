/*
 * Shows a fixed, single-page grid of products chosen by the Input in its arguments. onCreate reads
 * Input. onViewCreated takes an activity-scoped view model and observes its repository's
 * product-list LiveData. fetchPage sets Loading, then either an Error for empty input or starts a
 * bulk-products request whose callback is built on that same repository. onResume rebinds every
 * row.
 */
package com.fsn.nds.app.modules.plp.bulk

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.nds.app.modules.plp.GridSpacingDecoration
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.modules.plp.bulk.model.ProductListRequest
import com.fsn.nds.app.modules.plp.bulk.repository.provider.CustomProductListRepository
import com.fsn.nds.app.modules.plp.bulk.repository.provider.ProductListCallback
import com.fsn.nds.app.modules.plp.bulk.viewmodel.CustomProductListViewModel
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.EmptyResponseException
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomProductListFragment : RecyclerViewBaseFragment<Product, ProductListAdapter>() {
    var input: Input? = null
    private lateinit var viewModel: CustomProductListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Input is read before super.onCreate, so it is already set for any base-class setup that
        // follows.
        input = arguments?.getParcelable<Input>("CustomProductListFragment.input")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so fragments in the same activity share its
        // repository and LiveData.
        viewModel = ViewModelProvider(requireActivity()).get(CustomProductListViewModel::class.java)
        // The observer is attached before super.onViewCreated runs.
        viewModel.productListRepository
            .productListLiveData
            .observe(
                viewLifecycleOwner,
                DispatchingObserver(this, 3)
            )
        super.onViewCreated(view, savedInstanceState)
        requireToolbarHandler().setTitle(AppUtils.capitalizeWords(input?.title))
    }

    override fun getTitleResId(): Int = 0

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val adapter = PlpProductAdapter(requireContext(), ProductListAdapter.LayoutType.GRID)
        adapter.lifecycleOwner = viewLifecycleOwner
        // Wishlist actions are enabled only when a wishlist view model is present.
        adapter.wishlistEnabled = wishlistViewModel != null
        adapter.showWishlistSnackbar = false
        adapter.tagFormatter = this
        return adapter
    }

    override fun configureRecyclerView(productList: RecyclerView) {
        productList.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.plp_card_item_margin)
            )
        )
    }

    /**
     * pageNumber and append are ignored. Each call sends the same single request, in line with
     * hasMorePages returning false.
     */
    override fun fetchPage(pageNumber: Long, append: Boolean) {
        val productListRequest = ProductListRequest(input?.productIds, input?.productSkus, input?.fallbackProducts)
        val productIds = productListRequest.productIds
        val productSkus = productListRequest.productSkus
        val fallbackProducts = productListRequest.fallbackProductCarouselData
        val repository: CustomProductListRepository = viewModel.productListRepository
        val liveData = repository.productListLiveData
        liveData.value = State.Loading<Nothing>()
        // An Input with no ids, skus or fallback products fails at once without a network call.
        if (productIds.isNullOrEmpty() && productSkus.isNullOrEmpty() && fallbackProducts.isNullOrEmpty()) {
            liveData.value = State.Error<Nothing>(EmptyResponseException(-1, "No Products found!"))
        } else {
            // Only the first non-empty list is sent, with blank entries dropped
            val queryParam = if (!productIds.isNullOrEmpty()) {
                "product_ids" to productIds.split(",").filter { it.isNotEmpty() }.joinToString(",")
            } else if (!productSkus.isNullOrEmpty()) {
                "product_skus" to productSkus.split(",").filter { it.isNotEmpty() }.joinToString(",")
            } else {
                "product_skus" to (fallbackProducts?.split(",")?.filter { it.isNotEmpty() }?.joinToString(",") ?: "")
            }
            // For example, productIds "12,,34," is split, its blanks dropped, and it is sent as
            // product_ids=12,34. Fallback products are sent under the product_skus key.
            val queryMap = mapOf(queryParam)
            val callback = ProductListCallback(repository)
            val apiProvider: RetrofitApiProvider = repository.apiProvider
            // Every "V1" in the base URL becomes "V3".
            val baseUrl = ApiConfig.getBaseUrl().replace("V1", "V3")
            val context = apiProvider.context
            // The request runs on the io scheduler, and results reach the callback on the main
            // thread through ApiObserver.
            val disposable = RetrofitClient.getService(context)
                .getBulkProducts(baseUrl + "bulk_products", queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver(context, "getBulkProduct", callback))
            // When the repository has no disposables container, the subscription is not tracked.
            repository.disposables?.add(disposable)
        }
    }

    override fun isInfiniteScroll(): Boolean = false

    override fun hasMorePages(): Boolean = false

    override fun getCurrentPage(): EventTracker.PageType = EventTracker.PageType.CustomProductListing

    override fun onMenuItemClicked(item: MenuItem) {
        // Nothing to do
    }

    override fun onBackPressed(): Boolean = false

    override fun isHomeAsUpEnabled(): Boolean = true

    override fun forwardsActivityResult(): Boolean = false

    override fun onAddToCart(pageName: String?, product: Product?, itemPosition: Int, callback: BooleanCallback<*>?) {
        // The login location is recorded before the base add-to-cart runs, so a login started from
        // there sees it.
        LoginLocationStore.lastLocation = LoginLocation("customPLP", "wishlistIcon_product", null)
        super.onAddToCart(pageName, product, itemPosition, callback)
    }

    override fun onRefresh2() {
        // Nothing happens when the list is empty. Otherwise every row is rebound.
        adapter?.takeIf { it.itemCount > 0 }?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    override fun onResume() {
        super.onResume()
        onRefresh2()
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * The arguments for the screen. The SerializedName keys let Gson fill it, and Parcelable lets
     * it travel in a Bundle.
     */
    data class Input(
        @SerializedName("page_title") val title: String? = null,
        @SerializedName("product_ids") val productIds: String? = null,
        @SerializedName("product_skus") val productSkus: String? = null,
        @SerializedName("fallback_products") val fallbackProducts: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order must match the read order in createFromParcel. Changing one without the
         * other mixes up the fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(productIds)
            dest.writeString(productSkus)
            dest.writeString(fallbackProducts)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Input> = object : Parcelable.Creator<Input> {
                override fun createFromParcel(parcel: Parcel): Input? {
                    return Input(
                        title = parcel.readString(),
                        productIds = parcel.readString(),
                        productSkus = parcel.readString(),
                        fallbackProducts = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Input?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
