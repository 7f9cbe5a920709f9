/*
 * Routes the product page fragment's Rx callbacks, impression tracking, list item events, section
 * actions and pincode input to fragment members, and the integer type given at construction picks
 * the behaviour. Each interface method switches on that type. accept mostly reacts to a Boolean
 * stream value by hiding keyboards, toggling views, rotating the price view or starting background
 * work, and falls back to handing a media list to the image viewer. apply turns products or widget
 * triples into impression models, getImpressionPublisher maps the fragment's impression subject
 * through PdpStepMapper, and accept2 sends the collected impressions to the common tracker. The
 * methods read and write the fragment's state directly, and many dereference its fields with !!,
 * so those views, view models and product2 must be set before the matching callback fires.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.nf.ImpressionEvent
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.pdp.IncrementSessionCountAction
import com.fsn.nds.app.modules.pdp.WishlistSessionStore
import com.fsn.nds.app.modules.pdp.ResponsibleTagBottomSheet
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore
import com.fsn.nds.app.modules.pdp.brandbook.checkEligibility
import com.fsn.nds.app.modules.pdp.model.PdpSection
import com.fsn.nds.app.modules.pdp.model.Tag
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.WidgetCategory
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.widgets.BottomSheetWebView
import com.fsn.nds.app.widgets.widget.input.InputActionListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Callbacks registered by [ProductDescriptionFragment]; [type] selects which one each instance handles.
 */
class ProductDescriptionCallbacks(
    val fragment: ProductDescriptionFragment,
    val type: Int
) : Consumer<Any?>, Predicate<Any?>, ImpressionTracker.Mapper<Any, Any>,
    ItemEventListener<Any?>, ImpressionTracker.ImpressionSource<Any?>,
    PdpSectionAdapter.OnItemActionListener, ImpressionTracker.ImpressionConsumer<Any?>, InputActionListener {

    /**
     * Types 0–3 and 8–11 expect a Boolean, named isPDP in the branches, and a value of another
     * type throws ClassCastException. Types 4, 6, 7 and 13 ignore the value. Any type without its
     * own branch, such as 5 or 12, falls to the media-list branch at the end.
     */
    override fun accept(itemDecorator: Any?) {
        with<ProductDescriptionFragment, Unit>(fragment) {
            when (type) {
                0 -> {
                    val isPDP = itemDecorator as Boolean
                    if (!isPDP) {
                        // Nothing happens unless the pincode field has focus. In that case the
                        // keyboard is hidden and focus is dropped, and the field's right-side
                        // control is disabled whenever any text remains.
                        if (edPinCode.hasFocus()) {
                            AppUtils.hideSoftInputForFragment(activity, edPinCode)
                            edPinCode.clearFocus()
                            if (edPinCode.text.length > 0)
                                edPinCode.setRightEnabled(false)
                        }
                    }
                }
                1 -> {
                    val isPDP = itemDecorator as Boolean
                    if (!isPDP) {
                        // Focus is cleared on the inner pincode input, not on eddView itself,
                        // because that input is the view holding focus.
                        if (eddView.hasFocus()) {
                            AppUtils.hideSoftInputForFragment(activity, eddView)
                            eddView.binding.pincodeInput.clearFocus()
                        }
                    }
                }
                2 -> {
                    val isPDP = itemDecorator as Boolean
                    // productViewModel must be non-null here, or the !! throws before the flag is
                    // read.
                    if (productViewModel!!.isStickyPriceExpEnabled) {
                        if (isPDP) {
                            // On true, FragmentActionRunnable action 1 runs after 500 ms. It is
                            // kept in pendingRunnable so that a later false can cancel it before
                            // it fires.
                            pendingRunnable = FragmentActionRunnable(this, 1)
                            binding.priceBlock.popupAnchor.postDelayed(pendingRunnable, 500)
                        } else {
                            // On false, any pending action 1 is removed first and then action 2 is
                            // posted at once. A true followed by a false within 500 ms therefore
                            // never runs action 1.
                            binding.priceBlock.popupAnchor.removeCallbacks(pendingRunnable)
                            binding.priceBlock.popupAnchor.post(FragmentActionRunnable(this, 2))
                        }
                    }
                }
                3 -> {
                    val isPDP = itemDecorator as Boolean
                    if (footerVisible) {
                        // The urgency tag is shown only while the footer is visible and the
                        // selected product qualifies.
                        // The price view rotates price and urgency tag; clearing its disposables stops it.
                        if (isPDP && isUrgencyTagShown(getSelectedProduct()))
                            binding.priceBlock.priceView2.startRotation()
                        else
                            binding.priceBlock.priceView2.disposables.clear()
                    }
                }
                4 -> {
                    val footerBinding = pdpFooterView.binding
                    // Types 4 and 6 behave the same and ignore their input: they hide the keyboard
                    // for the footer email field and clear its focus.
                    AppUtils.hideSoftInputForView(pdpFooterView.context, footerBinding.emailAddress)
                    footerBinding.emailAddress.clearFocus()
                }
                6 -> {
                    val footerBinding = pdpFooterView.binding
                    AppUtils.hideSoftInputForView(pdpFooterView.context, footerBinding.emailAddress)
                    footerBinding.emailAddress.clearFocus()
                }
                7 -> {
                    // The whole policy check is skipped unless the remote PDP config enables the
                    // new e-commerce policy.
                    if (RemoteConfigs.getPdpConfig().isNewEcomPolicy) {
                        val layoutManager =
                            eddView.binding.policiesList.layoutManager as LinearLayoutManager?
                        // A new policy must be fully visible in the list before it counts as seen
                        var hasVisibleNewPolicy = false
                        if (layoutManager != null && eddView.context != null) {
                            // Walks back from the last fully visible row to the first fully visible
                            // row. A position past the adapter's items stops the scan without
                            // marking anything.
                            var position = layoutManager.findLastCompletelyVisibleItemPosition()
                            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            // Example: last fully visible row 4 and first 2 checks rows 4, 3 and
                            // 2, stopping early at the first new policy. If the last position is
                            // negative, the loop never runs.
                            while (position >= 0 && position >= firstPosition) {
                                // The list's adapter is assumed to be an EcommPolicyAdapter; any
                                // other adapter throws ClassCastException.
                                val policyAdapter = eddView.binding.policiesList.adapter as EcommPolicyAdapter
                                if (position >= policyAdapter.policies.size) {
                                    break
                                }
                                // A new policy counts only once WishlistSessionStore has loaded
                                // its session count, so before that load no row marks the flag.
                                if (policyAdapter.policies[position].isNewPolicy && WishlistSessionStore.sessionCountLoaded) {
                                    hasVisibleNewPolicy = true
                                    break
                                }
                                position--
                            }
                        }
                        if (hasVisibleNewPolicy) {
                            // Without newEcomViewModel nothing is recorded. Otherwise each accept
                            // call that finds a visible new policy launches one
                            // IncrementSessionCountAction on the IO dispatcher in that view
                            // model's scope.
                            newEcomViewModel?.let { viewModel ->
                                val policyContext = context
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    IncrementSessionCountAction(policyContext!!)()
                                }
                            }
                        }
                    }
                }
                8 -> {
                    val isPDP = itemDecorator as Boolean
                    // Eligibility is checked only when brandBookHelper and product2 exist, the
                    // input is true and BrandBookEducationDataStore has loaded its session count.
                    // The check runs on the Default dispatcher in the helper's scope.
                    brandBookHelper?.let { helper ->
                        if (product2 != null) {
                            // The brand book reference is read before launching, so the coroutine
                            // uses the value held at call time.
                            val brandBooks = product2!!.brandBook
                            if (isPDP && BrandBookEducationDataStore.sessionCountLoaded)
                                helper.viewModelScope.launch(Dispatchers.Default) {
                                    helper.checkEligibility(brandBooks)
                                }
                        }
                    }
                }
                9 -> {
                    val isPDP = itemDecorator as Boolean
                    // Each input is wrapped in a new Event before being set on the delegate's
                    // visibility LiveData; without pdpDelegate it is dropped.
                    pdpDelegate?.let { it.visibilityLiveData.value = Event(isPDP) }
                }
                // Inverse of the input: the header price view is visible on false and gone on
                // true.
                10 -> headerPriceView.visibility =
                    if (!(itemDecorator as Boolean)) View.VISIBLE else View.GONE
                11 -> {
                    // Inside this block, this is the Boolean input.
                    with(itemDecorator as Boolean) {
                        // The toolbar background becomes transparent on true and white on false,
                        // but only when the new header is disabled. The title is hidden on true
                        // only for out-of-stock products.
                        if (!isNewHeaderEnabled)
                            collapsingToolbarLayout.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(), if (this) android.R.color.transparent else R.color.white
                                )
                            )
                        if (isOutOfStock)
                            txtToolbarTitle.visibility = if (this) View.GONE else View.VISIBLE
                    }
                }
                13 -> {
                    // Skipped when the fragment has no view. Otherwise a follow coachmark is
                    // built, titled with the designer's name or, failing that, the product title.
                    if (view != null) {
                        val popupView =
                            CoachmarkPopupVariant2(context)
                        // product2 must be non-null here, or the !! throws.
                        val follow = getString(
                            R.string.follow_with_placeholer,
                            product2!!.designer?.name ?: product2!!.title
                        )
                        popupView.titleView.text = follow
                        popupView.isOutsideTouchable = true
                        popupView.setBackgroundDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.background_dummy,
                                null
                            )
                        )
                        popupView.elevation = AppUtils.dpToPx(40).toFloat()
                        // Both runnables are stored in fragment fields. DispatchRunnable is posted
                        // to btnFollow at once, and OrderActionRunnable after the coachmark delay
                        // from the follow view model.
                        ordersHelper = DispatchRunnable(
                            1,
                            this,
                            popupView
                        )
                        orderHelper = OrderActionRunnable(
                            popupView,
                            4
                        )
                        btnFollow!!.post(ordersHelper)
                        btnFollow!!.postDelayed(
                            orderHelper,
                            getFollowViewModel().getCoachmarkDelay()
                        )
                    }
                }
                else -> {
                    // The value must be an ArrayList of Media. A List that is not an ArrayList
                    // passes the first cast but throws at the ArrayList cast below.
                    val imageList = itemDecorator as List<*>
                    @Suppress("UNCHECKED_CAST")
                    markFullImageMedia(imageList as List<Media>)
                    imageViewer.setMedia(
                        childFragmentManager,
                        imageList as ArrayList<*>,
                        ProductDescriptionFragment.getMediaAspectRatio(imageList),
                        this,
                        impressionSource
                    )
                }
            }
        }
    }

    /**
     * Type 0 handles only action 3, while other types handle actions 2 and 3; any other action is
     * ignored.
     */
    override fun notifyAction(action: Int, data: String?) {
        when (type) {
            0 -> {
                when (action) {
                    3 -> {
                        with(fragment) {
                            // The flag is set before validation, so even an invalid pincode counts
                            // as a manual check.
                            isManualPincodeCheck = true
                            if (AppUtils.isValidPincode(data)) {
                                // Requests the default delivery estimate with the product's raw
                                // type, the entered pincode, null and the in-stock SKUs.
                                // eddViewModel and product2 must be set.
                                eddViewModel!!.fetchDefaultEdd(
                                    product2!!.rawType, data!!,
                                    null, product2!!.extractInStockSkus()
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                fragment.run {
                    when (action) {
                        2 -> {
                            // The right-side control is enabled only when the text is exactly six
                            // characters; null data disables it.
                            edPinCode.setRightEnabled(data?.length == 6)
                        }
                        3 -> {
                            // A valid pincode requests its details; an invalid one shows a message
                            // in the field and calls setDeliveryInfoVisibility(8, 8).
                            if (AppUtils.isValidPincode(data)) {
                                pinCodeViewModel!!.getPinCodeDetails(data)
                            } else {
                                edPinCode.showMessage("Please enter a valid pincode")
                                setDeliveryInfoVisibility(8, 8)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 15 builds an ImpressionEvent with 1-based row and column, type 16 builds a widget
     * impression from a triple, and every other type builds a product tracking model.
     */
    override fun apply(baseWidget: Any): Any {
        with(fragment) {
            return when (type) {
                15 -> {
                    val item = baseWidget as Product
                    val title = pageSource
                    var row = 0
                    var col = 0
                    // Row counts the earlier widgets with products or categories up to the one
                    // whose title equals pageSource; Objects.equals also matches two null titles.
                    // Example: [A empty, B with products, C matching] with the item at index 2 of
                    // C gives row 2, column 3. If nothing matches, column stays 0 and row counts
                    // every non-empty widget.
                    m@for (i in pendingViews) {
                        if (Objects.equals(title, i.title)) {
                            col = i.products.indexOf(item)
                            break@m
                        } else if (i.products.isNotEmpty() || i.getCategories().isNotEmpty()) {
                            row++
                        }
                    }
                    ImpressionEvent(
                        "pdp:widget:impressions",
                        product2!!.id,
                        title,
                        item.id,
                        row + 1,
                        col + 1,
                        1
                    )
                }
                16 -> {
                    val triple = baseWidget as Triple<*, *, *>
                    // The triple's second element must be a String, and its third a non-empty list
                    // whose first element is a WidgetCategory. Only that first category is used.
                    buildWidgetImpression((triple.third as List<*>)[0] as WidgetCategory, triple.second as String)
                }
                else -> {
                    val item = baseWidget as Product
                    // The widget type comes from the first pending view whose title equals
                    // similarTitle. It stays empty when similarTitle is empty, no title matches or
                    // no pending views exist.
                    val key = similarTitle
                    var type: String? = ""
                    key?.let {
                        if (key.isNotEmpty() and pendingViews.isNotEmpty()) {
                            pendingViews.firstOrNull { key == it.title }?.let {
                                type = it.widgetType
                            }
                        }
                    }
                    createProductTrackingModel(item, key, type)
                }
            }
        }
    }

    /**
     * Both branches keep only the latest impression when the consumer falls behind. Type 0 maps
     * every emission with a mapper built with 15. Others emit the latest value only after one
     * second without new ones, then map it with a mapper built with 14.
     */
    override fun getImpressionPublisher(): Flowable<*> {
        return when (type) {
            0 -> {
                val impressions = fragment.impressionSource!!.impressionSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                impressions.map(
                    PdpStepMapper(
                        fragment,
                        15
                    )
                )
            }
            else -> fragment.impressionSource!!.impressionSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .debounce(1L, TimeUnit.SECONDS).map(
                PdpStepMapper(
                    fragment,
                    14
                )
            )
        }
    }

    /**
     * Type 17 discards its impressions. Other types need a non-null set whose elements are all
     * ProductImpression, and each element is tracked with the page and product page info.
     */
    override fun accept2(impressions: MutableSet<Any?>?) {
        when (type) {
            17 -> {
            }
            else -> {
                val tracker = TrackerProvider.getTracker()
                // Without a tracker the impressions are not reported. The tracker is expected to
                // be a CommonAnalyticsTracker.
                if (tracker != null) {
                    impressions!!.forEach {
                        (tracker as CommonAnalyticsTracker).trackProductImpressionWithParent(
                            it as ProductImpression,
                            fragment.getPageInfo(),
                            fragment.getProductPageInfo()
                        )
                    }
                }
            }
        }
    }

    /**
     * For types other than 5, a false input short-circuits, so product2 and the follow view model
     * are not touched; product2 is needed only when the input is true.
     */
    override fun test(t: Any): Boolean {
        with(fragment) {
            return when (type) {
                // Type 5 ignores its input and passes only when recently viewed is enabled and
                // footerVisible is set. Other types need a true input and a brand allowed by
                // the follow-popup config.
                5 -> isRecentlyViewedEnabled && footerVisible
                else -> (t as Boolean) &&
                        getFollowViewModel().isCoachmarkEligible(product2!!.brandId)
            }
        }
    }

    /**
     * Switches on the action rather than on type. After any action, including unlisted ones, a
     * section click is tracked, so data must be non-null or the !! throws after the action has
     * already run.
     */
    override fun onAction(action: Int, data: PdpSection?, bundle: Bundle?) {
        with<ProductDescriptionFragment, Unit>(fragment) {
            when (action) {
                1 -> {
                    // Opens at most one sheet: nothing happens while sizeGuideView is shown. The
                    // new sheet is stored in sizeGuideView so the next call sees it, and it opens
                    // only when the A+ content is non-empty.
                    if (activity != null && productViewModel != null && productViewModel!!.aPlusContent != null && (sizeGuideView == null || !sizeGuideView!!.isShown)) {
                        val aPlusContent =
                            productViewModel!!.aPlusContent.value as String?
                        if (!TextUtils.isEmpty(aPlusContent)) {
                            BottomSheetWebView(activity!!).also { sizeGuideView = it }.loadContent(
                                getString(R.string.from_brand),
                                aPlusContent!!, activity!!, this,
                                true, false
                            )
                        }
                    }
                }
                2 -> {
                    val intent =
                        ScreenRouter.createProductZoomIntent(activity, imageViewer.mediaList, 0)
                    activityResultLauncher.launch(intent)
                }
                5 -> {
                    // The sheet opens only when the bundle holds a Tag with a non-empty label, and
                    // the same tag is passed on under the same key.
                    bundle?.getParcelable<Tag>("bundle_tag")?.let { tag ->
                        tag.label.takeIf { it.isNotEmpty() }?.let {
                            ResponsibleTagBottomSheet().apply {
                                arguments = Bundle().apply { putParcelable("bundle_tag", tag) }
                            }.show(parentFragmentManager, null)
                        }
                    }
                }
            }
            // The four known widget IDs are mapped to readable names and any other ID is passed
            // through as is; for example, "KYP01" becomes "knowYourProduct".
            val widgetType = when (data!!.widgetId) {
                "PD01" -> "productDetails"
                "VD01" -> "vendorDetails"
                "KYP01" -> "knowYourProduct"
                "REP01" -> "returnExchangePolicy"
                else -> data.widgetId
            }
            MixpanelEvents.trackProductEvent(
                "pdp_details_section_click",
                getPageData(),
                widgetType
            )
        }
    }

    /**
     * Type 14 opens a named product list, while type 20 and every other type handle a clicked
     * e-commerce policy in the same way.
     */
    override fun onEvent(actionType: Int, data: Any?) {
        with<ProductDescriptionFragment, Unit>(fragment) {
            when (type) {
                14 -> {
                    val namedProductList = data as NamedProductList?
                    if (namedProductList != null) {
                        context
                        namedProductList.title
                        getPageTag()
                        pageSource
                        getPreviousPage()
                        // The button click is tracked only when a tracker exists; the product list
                        // screen opens regardless.
                        TrackerProvider.getTracker()?.let { tracker ->
                            val button = Pair(
                                actionType,
                                namedProductList.widgetType
                            )
                            (tracker as CommonAnalyticsTracker).trackWidgetButtonClick(
                                getPageInfo(), getProductPageInfo(), button
                            )
                        }
                        // product2 must be set here, or the !! throws before the screen opens.
                        startActivity(
                            ScreenRouter.createWidgetProductListIntent(
                                activity,
                                product2!!,
                                namedProductList,
                                ViewSimilarBottomSheet.DialogRequestSource.UnKnown,
                                getAnalyticsPage()
                            )
                        )
                    }
                }
                20 -> {
                    // A null policy throws at the analytics key lookup. The click is tracked
                    // before handlePolicy runs, so the event is logged even if handling then
                    // fails.
                    val policy = data as Product.EcommPolicy?
                    MixpanelEvents.trackProductEvent(
                        "pdp_ecom_policy_click",
                        getPageData(),
                        ProductDescriptionFragment.getPolicyAnalyticsKey(policy!!)
                    )
                    handlePolicy(policy!!)
                }
                else -> {
                    // Identical to type 20: the click is tracked with the policy's analytics key,
                    // then the policy is handled.
                    val policy = data as Product.EcommPolicy?
                    MixpanelEvents.trackProductEvent(
                        "pdp_ecom_policy_click",
                        getPageData(),
                        ProductDescriptionFragment.getPolicyAnalyticsKey(policy!!)
                    )
                    handlePolicy(policy!!)
                }
            }
        }
    }
}
