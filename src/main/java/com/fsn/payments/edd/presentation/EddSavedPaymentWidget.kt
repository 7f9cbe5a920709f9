/*
 * Shows a collapsible list of delivery estimate items on the saved-payment screen. Each attach to
 * a window rebuilds the layout, fills the list from the host activity's EddSavedPaymentViewModel,
 * and may ask that view model for a cart refresh when remote config flags allow it. Tapping the
 * arrow or the title toggles the list, and both paths track analytics. Detaching drops the
 * binding, so code that reads appEddWidgetBinding must run only while the widget is attached.
 */
package com.fsn.payments.edd.presentation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.EddDropDownClickedEvent
import com.fsn.payments.databinding.AppEddWidgetBinding
import com.fsn.payments.edd.data.params.EddCartRefreshParams
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.animateArrowOnExpandCollapse
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.model.edd.EddSaveScreenCartUiModel
import com.fsn.payments.utils.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import javax.inject.Inject

@AndroidEntryPoint
class EddSavedPaymentWidget: Hilt_EddSavedPaymentWidget {
    /**
     * All three constructors keep the context in mContext, which init later uses for the inflater
     * and for the dp-to-pixel conversion.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mContext = context
    }

    private var mContext: Context? = null
    /**
     * The view model is scoped to the host activity, so the widget shares its state with the
     * activity. Resolving it fails with a cast error if the context is not an AppCompatActivity.
     */
    private val eddSavedPaymentViewModel: EddSavedPaymentViewModel by (context as AppCompatActivity).viewModels()

    @Inject
    lateinit var adapter: EddItemAdapter
    private var binding: AppEddWidgetBinding? = null
    /**
     * This getter throws if it is read after onDetachedFromWindow and before the next attach, for
     * example from openDeliveryEstimateView.
     */
    private val appEddWidgetBinding: AppEddWidgetBinding
        get() = binding!!
    private var arrowClickListener: ArrowClickListener? = null

    /**
     * Builds request headers from the stored network parameters, with a fixed device type and
     * origin source. The view model's result reaches the widget through the cartUiModelLiveData
     * observer set up in init.
     */
    private fun callCartRefresh() {
        val networkParametersSharedPreference = NetworkParametersSharedPreference(context)
        val headersMap = mapOf(
            "deviceType" to "ANDROID",
            "appVersion" to networkParametersSharedPreference.appVersionCode,
            "domain" to networkParametersSharedPreference.appDomain,
            CUSTOMER_GROUP_ID to networkParametersSharedPreference.customerGroupId,
            "originSource" to "address_page"
        )
        val eddCartRefreshParams = EddCartRefreshParams(
            PaymentLanguageHelper.getLangForHeader(),
            headersMap,
            RemoteConfigHelper.isEddGlobalEnabled()
        )
        eddSavedPaymentViewModel.getCartRefreshData(eddCartRefreshParams)
    }

    private fun init() {
        val inflater =
            mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.app_edd_widget, this, false)
        // The copy inflated on an earlier attach is replaced, not kept beside the new one.
        removeAllViews()
        addView(root)
        binding = AppEddWidgetBinding.bind(root)
        clickToExpandCollapseList()

        val mDividerItemDecoration =
            MarginItemDecoration(CommonUtils.convertDpToPx(mContext, 16).toInt())
        binding?.eddRv?.addItemDecoration(mDividerItemDecoration)
        binding?.eddRv?.adapter = adapter

        // The list starts expanded only when all three flags agree, and a null expanded flag
        // counts as collapsed. The listener is told, just as it is when the user expands the list.
        if (RemoteConfigHelper.isEddSavedCheckoutEnabled() && RemoteConfigHelper.isEddGlobalEnabled() &&
            RemoteConfigHelper.isEddSavedCheckoutExpanded() == true) {
            binding?.eddRv?.visible()
            binding?.imageViewExpandCollapse?.animateArrowOnExpandCollapse(true)
            arrowClickListener?.arrowClicked()
        }
        // Any exception while registering the observer is ignored, and the cart refresh below
        // still runs.
        try {
            eddSavedPaymentViewModel.cartUiModelLiveData.invoke(context) {
                it?.let { list ->
                    if (list.isNotEmpty()) {
                        adapter.submitList(list.toList())
                        this.visible()
                    }
                }
            }
        } catch (_: Exception) {
        }
        // The refresh is requested again on every attach while both flags are on.
        if (RemoteConfigHelper.isEddSavedCheckoutEnabled() && RemoteConfigHelper.isEddGlobalEnabled()) {
            callCartRefresh()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        init()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The next attach inflates a new layout through init.
        binding = null
        arrowClickListener = null
    }

    fun setAddressSelectionCartData(cartList: List<EddSaveScreenCartUiModel>) {
        // Unlike the observer path, this does not change the widget's visibility.
        adapter.submitList(cartList)
    }

    fun setArrowClickedListener(listener: ArrowClickListener) {
        this.arrowClickListener = listener
    }

    private fun clickToExpandCollapseList() {
        binding?.imageViewExpandCollapse?.setOnClickAction(showListAndAnimate())
        binding?.deliveryTitle?.setOnClickAction(showListAndAnimate())
    }

    /**
     * Visibility is read when the click happens. is_expanded records the state before the toggle,
     * so collapsing an open list sends true. Only expanding notifies the listener and sends the
     * drop-down event.
     */
    private fun showListAndAnimate(): () -> Unit = {
        AddressAdapterUtils.trackEvent(
            "price_details_widget_click",
            JSONObject().apply {
                put("interaction_location", "savedPaymentPage")
                put("is_expanded", appEddWidgetBinding.eddRv.isVisible)
            },
            PaymentsMixpanelTracker
        )
        if (appEddWidgetBinding.eddRv.isVisible) {
            appEddWidgetBinding.eddRv.gone()
            appEddWidgetBinding.imageViewExpandCollapse.animateArrowOnExpandCollapse(false)
        } else {
            appEddWidgetBinding.eddRv.visible()
            appEddWidgetBinding.imageViewExpandCollapse.animateArrowOnExpandCollapse(true)
            arrowClickListener?.arrowClicked()
            PaymentsMixpanelTracker.track(EddDropDownClickedEvent())
        }
    }

    fun openDeliveryEstimateView() {
        // This shows the list but leaves the arrow as it is and does not notify the listener.
        appEddWidgetBinding.eddRv.visible()
    }

    /**
     * With 3 items and spaceSize 48, item 0 gets no top offset, items 1 and 2 get a top offset of
     * 48, and item 2 also gets a bottom offset of 48, so the gap appears only between items and
     * after the last one.
     */
    internal class MarginItemDecoration(private val spaceSize: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val itemPosition: Int = parent.getChildAdapterPosition(view)
            val itemCount: Int = state.itemCount
            if (itemPosition > 0) {
                outRect.top = spaceSize
            }
            if (itemPosition == itemCount - 1) {
                outRect.bottom = spaceSize
            }
        }
    }

    companion object {
        private const val CUSTOMER_GROUP_ID = "customer_group_id"
    }
}
