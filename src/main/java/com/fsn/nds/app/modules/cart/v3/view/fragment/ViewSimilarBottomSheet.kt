/*
 * Shows a bottom sheet dialog of products similar to a parent product, using either a list passed
 * in or one fetched through ProductViewModel with a widget config taken from remote config.
 * newInstance packs the inputs into the arguments Bundle, and onViewCreated unpacks them, restyles
 * the header for non-cart sources, then calls setupContent at once or once the view model's
 * relatedProducts emits. setupContent shows either ProductWidgetView or HorizontalProductList
 * depending on uiVersion. As a ScrollHost it exposes a CompositeDisposable that lives from
 * onViewCreated to onDestroyView, and a scroll stream seeded with a zero position whenever the
 * horizontal list is filled.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.widget.productwidget.ProductWidgetView
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.ProductActionListener
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.HorizontalProductList
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.rateandreview.utils.extension.applyVisibility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import org.json.JSONArray

class ViewSimilarBottomSheet : BottomSheetDialogFragment(), ScrollHost {
    private val widgetKey = "similar_products"
    /**
     * Created in onViewCreated, so calling getDisposables or onDestroyView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * A PublishSubject only reaches subscribers present when onNext runs, so the (0, 0) position
     * from setupContent is missed by later subscribers.
     */
    private val scrollSubject = PublishSubject.create<ScrollHost.ScrollPosition>()
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the fetched related products
     * last as long as the fragment, not the activity.
     */
    private val productViewModel by lazy { ViewModelProvider(this).get(ProductViewModel::class.java) }

    /**
     * These fields start at defaults and are overwritten from the arguments Bundle in
     * onViewCreated.
     */
    var parentProduct: Product? = null
    var namedProductList: NamedProductList? = null
    var source: DialogRequestSource = DialogRequestSource.UnKnown
    var uiVersion = 1
    var widgetName = ""
    var customAnimation: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(
            parentProduct: Product,
            namedProductList: NamedProductList?,
            source: DialogRequestSource,
            uiVersion: Int = 1,
            widgetName: String,
            customAnimation: Boolean,
            onItemClick: ((Product) -> Unit)
        ): ViewSimilarBottomSheet {
            val fragment = ViewSimilarBottomSheet()
            // onItemClick is set on the instance only and is not put in the Bundle, unlike the
            // other inputs.
            fragment.onItemClick = onItemClick
            Bundle().let {
                it.putParcelable("parent_product", parentProduct)
                it.putParcelable("named_product_list", namedProductList)
                it.putSerializable("source", source)
                it.putInt("ui_version", uiVersion)
                it.putString("widget_name", widgetName)
                it.putBoolean("is_custom_animation", customAnimation)
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * Parses the remote config value as a JSON array and returns a one-element array holding the
     * first object whose first key equals key, case-sensitively; for
     * [{"x":…},{"similar_products":…}] and key "similar_products" it returns
     * [{"similar_products":…}]. Returns "" when nothing matches, and the JSONArray constructor
     * throws JSONException when the value is not an array.
     */
    fun findWidgetConfig(key: String): String {
        JSONArray(RemoteConfigManager.getStringValue("pdpWidgetRecommendation")).let {
            for(count in 0 until it.length()){
                val temp = it.getJSONObject(count)
                // names() is null for an empty object, and a null name never equals key, so such
                // entries are skipped.
                if(temp.names()?.getString(0).equals(key, false)){
                    return JSONArray().put(temp).toString()
                }
            }
        }
        return ""
    }

    var presenter: EmptyCallback? = null

    var onItemClick: ((Product) -> Unit)? = null

    /**
     * Stored in the Bundle with putSerializable and read back with getSerializable in
     * onViewCreated.
     */
    enum class DialogRequestSource(
        val drawerTypeValue: String,
        val widgetType: Int,
        val pageViewLocation: String
    ) {
        Pdp("pdp", 2, "App:PDP:ViewSimilarPopup"),
        Cart("cart", 1, "App:Cart:oosViewSimilarPopup"),
        Plp("plp", 3, "App:PLP:ViewSimilarPopup"),
        UnKnown("unKnown", -1, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWhiteNavigation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the dialog or its window is null, params is null and the animation flag has no
        // effect.
        val params = dialog?.window?.attributes
        arguments?.let {
            if (it.getBoolean("is_custom_animation")) {
                params?.windowAnimations = R.style.BottomSheetDialogWithCustomAnimation
            }
        }
        val view = inflater.inflate(R.layout.view_similar_bottom_sheet, container, false)
        return view
    }

    override fun onDestroyView() {
        // Disposes subscriptions tied to the view before the view is torn down.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<HorizontalProductList>(R.id.horizontal_product_list)?.let {
            val adapter = it.adapter
            // Rebinds every item of the horizontal list on resume, but only when its adapter
            // exists and holds items.
            if ((adapter?.itemCount ?: 0) > 0) {
                adapter?.notifyItemRangeChanged(
                    0, adapter.itemCount
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables = CompositeDisposable()
        view.findViewById<ProductWidgetView>(R.id.product_widget_view).productWidgetAdapter.listenerWidget =
            ProductClickListener(this)
        val act = activity
        val manager = childFragmentManager
        // act!! throws if the fragment is not attached to an activity.
        presenter = EmptyCallback(act!!)

        // The casts throw when "parent_product" or "source" is missing, so these arguments are
        // required and newInstance always supplies them.
        parentProduct = arguments?.getParcelable<Product>("parent_product") as Product
        namedProductList = arguments?.getParcelable("named_product_list")
        source = arguments?.getSerializable("source") as DialogRequestSource
        uiVersion = arguments?.getInt("ui_version") ?: 1
        widgetName = arguments?.getString("widget_name") ?: ""
        // For any source except Cart, the header text gets 20dp start, 24dp top and 36dp bottom
        // margins, loses its end constraint, and takes the similar_products text at the dimen_16
        // size.
        if (source != DialogRequestSource.Cart) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(view.findViewById<ConstraintLayout>(R.id.clViewSimilar))
            constraintSet.setMargin(R.id.txt_similar_items, ConstraintSet.START, AppUtils.dpToPx(20))
            constraintSet.setMargin(R.id.txt_similar_items, ConstraintSet.TOP, AppUtils.dpToPx(24))
            constraintSet.setMargin(R.id.txt_similar_items, ConstraintSet.BOTTOM, AppUtils.dpToPx(36))
            constraintSet.clear(R.id.txt_similar_items, ConstraintSet.END)
            constraintSet.applyTo(view.findViewById<ConstraintLayout>(R.id.clViewSimilar) )
            view.findViewById<AppCompatTextView>(R.id.txt_similar_items)
                .setText(R.string.similar_products)
            view.findViewById<AppCompatTextView>(R.id.txt_similar_items).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_16)
            )
        }

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<ImageView>(R.id.view_all_arrow).setOnClickListener {
            dialog?.dismiss()
        }
        // Both observers are registered before getWidgetProducts is called, so the result and any
        // failure are seen; a failed load closes the sheet.
        if (namedProductList == null) {
            productViewModel.relatedProducts.observe(viewLifecycleOwner) {
                // The widget call asks for one list; the first one returned is shown.
                namedProductList = it.firstOrNull()
                setupContent()
            }
            productViewModel.relatedProductsLoadingState.observe(viewLifecycleOwner) {
                if (it == LoadingState.LOADING_FAILED) {
                    dismiss()
                }
            }

            productViewModel.getWidgetProducts(
                parentProduct?.parentId,
                findWidgetConfig(widgetKey),
                1
            )
        } else {
            setupContent()
        }
    }

    /**
     * uiVersion 1 binds ProductWidgetView and hides the horizontal list; any other value does the
     * reverse, and both show the arrow. requireView throws if no view exists.
     */
    fun setupContent() {
        if (uiVersion == 1) {
            requireView().findViewById<HorizontalProductList>(R.id.horizontal_product_list).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.view_all_arrow).applyVisibility(true)
            requireView().findViewById<ProductWidgetView>(R.id.product_widget_view).bind(
                namedProductList,
                ""
            )
        } else {
            requireView().findViewById<ProductWidgetView>(R.id.product_widget_view).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.view_all_arrow).applyVisibility(true)
            requireView().findViewById<HorizontalProductList>(R.id.horizontal_product_list).let {
                // A null namedProductList counts as having no tokens.
                it.setHasTokens(namedProductList?.hasToken() ?: false)
                it.setLifecycleOwner(viewLifecycleOwner)
                it.setScrollingParent(this)
                // Clicks are forwarded only when the target fragment implements ProductActionListener.
                if (targetFragment is ProductActionListener) {
                    it.setAdapterListener(
                        ForwardingProductListener(
                            (targetFragment as ProductActionListener),
                            this
                        )
                    )
                }
                val productAdapter = it.adapter
                productAdapter.listId = widgetName
                // A null list or null products yields an empty list, and notifyDataSetChanged
                // redraws every row.
                productAdapter.items = namedProductList?.products ?: ArrayList()
                productAdapter.notifyDataSetChanged()
                scrollSubject.onNext(ScrollHost.ScrollPosition(0, 0))
            }
        }
    }

    /**
     * Takes the container's hit rect, pulls its bottom up by dy, and reports whether it overlaps
     * the part of target that is visible; e.g. bottom 800 with dy 100 becomes 700, which overlaps
     * a visible rect from 0 to 300. Returns false when the container is absent or target is fully
     * hidden.
     */
    override fun onScrolled(axes: Int, target: View, dy: Int): Boolean {
        val container: ConstraintLayout? =
            view?.findViewById(R.id.clViewSimilar)
        container?.let { cnt ->
            val localRect = Rect()
            val visibleRect = Rect()
            cnt.getHitRect(localRect)
            localRect.top = localRect.top + 0
            localRect.bottom = localRect.bottom - dy
            return if (target.getLocalVisibleRect(visibleRect)) {
                // intersect also narrows localRect to the overlap; only the boolean is used.
                localRect.intersect(visibleRect)
            } else {
                false
            }
        }
        return false
    }

    override fun getDisposables(): CompositeDisposable {
        return disposables
    }

    override fun getScrollPublisher(): Flowable<ScrollHost.ScrollPosition> {
        // Each call wraps the same subject in a new Flowable; LATEST keeps only the newest
        // position when a subscriber falls behind.
        return scrollSubject.toFlowable(BackpressureStrategy.LATEST)
    }
}
