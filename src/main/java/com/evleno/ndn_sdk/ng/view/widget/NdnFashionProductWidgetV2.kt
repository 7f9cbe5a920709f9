/*
 * Shows one product from a WidgetModel as a fashion-style card. bind stores the state, and
 * pushToBinding copies it into the data-binding layout either at once or when the view is
 * attached. Once setLifeCycle has been called, start subscribes the view to EventBus. Error and
 * wishlist events are handled only when their positions match this card, and a matching wishlist
 * event updates the wishlisted flag. destroy unsubscribes and drops every reference, so any later
 * call that goes through requireBinding throws.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.databinding.FashionProductWidgetV2Binding
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.ng.enums.WidgetElement
import com.evleno.ndn_sdk.ng.events.ErrorLoggingEvent
import com.evleno.ndn_sdk.ng.events.WishlistEvent
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NdnFashionProductWidgetV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MyLifecycleObserver {
    private var binding: FashionProductWidgetV2Binding? = null
    /**
     * Non-null access to the binding; throws once destroy has set binding to null.
     */
    private val requireBinding get() = binding!!
    private var product: ProductTile? = null
    private var widgetContent: WidgetConfig? = null
    private var widgetPosition: Int? = null
    private var widgetId: Int? = null
    private var widget: WidgetModel? = null
    var visitorListener: ImpressionCallback? = null
    var widgetClickListener: NdnSdk.WidgetCallback? = null
    var errorLogListener: NdnSdk.ErrorCallbacks? = null
    private var sectionMap: Map<String, InventoryItem>? = null
    /**
     * Read only inside bind, so a list assigned after bind affects the flag only on the next bind.
     */
    var productWishList: ArrayList<String>? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var callback: ProductWidgetCallback? = null
    /**
     * Set first in bind from productWishList, then changed by matching wishlist events.
     */
    private var isWishlisted: Boolean? = null
    private var sectionIndex: Int? = null
    private var itemIndex: Int? = null

    /**
     * The layout is inflated without attaching to this view and then added once with addView.
     */
    init {
        // Inflate layout using DataBinding
        binding = FashionProductWidgetV2Binding.inflate(LayoutInflater.from(context), this, false)
        requireBinding.setListener(FashionBindingHandler())
        addView(requireBinding.root)
    }

    /**
     * Uses 0.7 when the widget's style for the MESSAGE element has a visible value starting with
     * "true". It uses 0.66 when that value is anything else, when the style is missing, or when no
     * widget has been bound yet.
     */
    fun updateGuideline() {
        val isMessageVisible = widget?.config?.styles?.find {
            it.name == WidgetElement.MESSAGE.elementName
        }?.style?.visible?.startsWith("true") ?: false
        val guidePercent = if (isMessageVisible) 0.7f else 0.66f
        binding!!.guideline.setGuidelinePercent(guidePercent)
    }

    /**
     * Returns the card to blank defaults for reuse: white tint, no corner radius or padding, empty
     * texts, cleared images, hidden frameCard. It ends by recomputing the guideline from whatever
     * widget is still stored.
     */
    fun resetViews() = requireBinding.run {
        cardView.background.setTint(
            ContextCompat.getColor(
                context, R.color.ndn_white
            )
        )
        cardView.radius = 0f
        cardView.setContentPadding(0, 0, 0, 0)
        priceLayout.background = null
        colorText.text = ""
        brandLabel.text = ""
        brandLayout.background = null
        subtitleText.text = ""
        ratingText.text = ""
        sizeText.text = ""
        sizeText.background = null
        ImageUrls.getImageLoader().clear(imageView)
        // Collapses the image bounds to zero until the next layout pass.
        imageView.layout(0, 0, 0, 0)
        frameCard.visibility = View.GONE
        countText.text = ""
        chipText.text = ""
        badgeText.text = ""
        ImageUrls.getImageLoader().clear(logoImage)
        actionText.text = ""
        updateGuideline()
    }

    /**
     * The EventBus check keeps unregister from running for a view that start never registered.
     */
    override fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        binding = null
        product = null
        widgetContent = null
        widgetPosition = null
        widget = null
        visitorListener = null
        widgetClickListener = null
        errorLogListener = null
        sectionMap = null
        productWishList = null
        callback = null
        isWishlisted = null
        sectionIndex = null
        itemIndex = null
    }

    /**
     * Stores state. The values reach the layout in onAttachedToWindow, or right away when the
     * view is already attached.
     */
    fun bind(
        position: Int,
        section: Int,
        item: Int,
        widgetToRender: WidgetModel,
        productWidgetV2Callback: ProductWidgetCallback
    ) {
        // widgetPosition is the product index within the widget, while widgetId is the widget's
        // own position. Event matching uses both.
        widgetPosition = position
        widgetId = widgetToRender.position
        widget = widgetToRender
        widgetContent = widgetToRender.config
        callback = productWidgetV2Callback
        sectionIndex = section
        itemIndex = item
        updateGuideline()
        try {
            // position indexes products directly. For example, with 3 products, position 3 throws,
            // so product becomes null and the flag becomes false.
            product = widgetToRender.products[position]
            isWishlisted = with(DisplayUtils) {
                productWishList?.contains((widgetToRender.products[position]).id).orDefaultBoolean(false)
            }
        } catch (ex: IndexOutOfBoundsException) {
            errorLogListener?.onError(Throwable("Setting isWishlisted as false due to IOB exception."))
            product = null
            isWishlisted = false
        }
        // A detached view gets its values later, from onAttachedToWindow.
        if (isAttachedToWindow) pushToBinding()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pushToBinding()
    }

    /**
     * Copies every stored field, nulls included, into the binding variables as they are named.
     */
    private fun pushToBinding() {
        requireBinding.setWidgetConfig(widget)
        requireBinding.setProductInfo(product)
        requireBinding.setProductDetail(widgetContent)
        requireBinding.setRank(widgetPosition)
        requireBinding.setPosition(widgetId)
        requireBinding.setSponsored(isWishlisted)
        requireBinding.setItemCount(sectionIndex)
        requireBinding.setPageIndex(itemIndex)
    }

    // Handler object handed to the layout binding
    inner class FashionBindingHandler

    interface ProductWidgetCallback {
        fun onItemWishlistChanged(position: Int, wishlisted: Boolean)
    }

    /**
     * Delivered on the main thread, and only while start has registered this view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindingException(ndnErrorLoggingEvent: ErrorLoggingEvent) {
        // Compares the event's item position with widgetPosition and its section position with
        // widgetId.
        if (widgetPosition == ndnErrorLoggingEvent.itemPosition && widgetId == ndnErrorLoggingEvent.sectionPosition) {
            errorLogListener?.onError(ndnErrorLoggingEvent.throwable)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishlistCallback(ndnWishlistEvent: WishlistEvent) {
        // Same matching as the error handler. The binding and isWishlisted are updated together,
        // so the next attach shows the current value. The sender has already updated the shared
        // wishlist.
        if (widgetPosition == ndnWishlistEvent.itemPosition && widgetId == ndnWishlistEvent.parentPosition) {
            // Any status other than 2 leaves the flag and the binding unchanged.
            val status = ndnWishlistEvent.apiStatus
            val wishListActionState = ndnWishlistEvent.wishListActionState
            // Action state 1 clears and 2 sets the wishlisted flag, only when status is 2
            when (wishListActionState) {
                1 -> {
                    when (status) {

                        2 -> {
                            isWishlisted = false
                            requireBinding.setSponsored(false)
                        }

                        else -> {}
                    }
                }

                2 -> {
                    when (status) {
                        2 -> {
                            isWishlisted = true
                            requireBinding.setSponsored(true)
                        }

                        else -> {
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Adds this view as an observer on the given owner's lifecycle. start, stop and destroy are
     * the MyLifecycleObserver hooks it overrides.
     */
    fun setLifeCycle(lifecycle: LifecycleOwner) {
        lifecycleOwner = lifecycle
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun setSectionMap(sectionMap: Map<String, InventoryItem>) {
        this.sectionMap = sectionMap
    }

    /**
     * The isRegistered guard stops a repeated start from registering twice, which EventBus
     * rejects.
     */
    override fun start() {
        if (EventBus.getDefault().isRegistered(this).not()) EventBus.getDefault().register(this)
    }

    /**
     * Does nothing, so the EventBus subscription stays active until destroy.
     */
    override fun stop() {

    }

}
