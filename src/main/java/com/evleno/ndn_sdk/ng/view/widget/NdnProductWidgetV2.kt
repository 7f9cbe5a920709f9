/*
 * Shows one product from a WidgetModel as a product card. bind stores the state, and pushToBinding
 * assigns it to the binding's properties at once or on attach. Once setLifeCycle has been called,
 * start subscribes the view to EventBus. Events carrying this card's item and widget positions
 * update the wishlisted flag. When a wishlist add succeeds, the wishlist text also plays a short
 * scale-down animation. destroy unsubscribes and nulls every reference, so requireBinding throws
 * afterwards.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.databinding.ProductCardBindingBase
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.imageloader.ImageUrls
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

class NdnProductWidgetV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),MyLifecycleObserver {

    private var binding: ProductCardBindingBase? = null
    /**
     * Non-null access to the binding; throws once destroy has cleared it.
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
    var productWishList: ArrayList<String>? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var callback: ProductWidgetCallback? = null
    /**
     * Computed in bind from productWishList, then changed by matching wishlist events.
     */
    private var isWishlisted: Boolean? = null
    private var sectionIndex: Int? = null
    private var itemIndex:Int?=null

    /**
     * The layout is inflated detached and added once. Its style property receives a
     * ProductBindingHandler before the root is added.
     */
    init {
        // Inflate layout using DataBinding
        binding = ProductCardBindingBase.inflate(LayoutInflater.from(context), this, false)
        requireBinding.style = ProductBindingHandler()
        addView(requireBinding.root)
    }

    /**
     * Clears the card for reuse: white tint and radius DEFAULT_FLAG on priceCard and badgeCard, no
     * padding, empty texts and backgrounds, cleared icon, hidden discountCard. Unlike the fashion
     * card, it does not touch any guideline.
     */
    fun resetViews()= requireBinding.run {
        priceCard.background.setTint(ContextCompat.getColor(context, R.color.ndn_white))
        priceCard.radius = DEFAULT_FLAG.toFloat()
        priceCard.setContentPadding(0,0,0,0)
        badgeCard.background.setTint(ContextCompat.getColor(context, R.color.ndn_white))
        badgeCard.radius = DEFAULT_FLAG.toFloat()
        badgeCard.setContentPadding(0,0,0,0)
        bottomLayout.background = null
        tagLabel.text = ""
        wishlistText.text = ""
        tagLayout.background = null
        title.text = ""
        tagSubtitle.text = ""
        cartText.text = ""
        cartText.background = null
        ImageUrls.getImageLoader().clear(icon)
        // Collapses the icon bounds to zero until the next layout pass.
        icon.layout(0,0,0,0)
        discountCard.visibility = View.GONE
        ratingText.text = ""
        discountText.text = ""
        reviewText.text = ""
    }

    /**
     * Unregisters only if registered, then drops all state; the view must not be bound again after
     * this.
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
        itemIndex=null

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
        // widgetPosition indexes the products list, while widgetId is the widget's own position.
        // Both are later matched against incoming events.
        widgetPosition = position
        widgetId = widgetToRender.position
        widget = widgetToRender
        widgetContent = widgetToRender.config
        callback = productWidgetV2Callback
        sectionIndex = section
        itemIndex=item
        try {
            // An out-of-range position is caught: the error is reported, product is set to null,
            // and the flag is set to false. For example, position 5 with 5 products lands here.
            product = widgetToRender.products[position]
            isWishlisted = with(DisplayUtils) {
                productWishList?.contains((widgetToRender.products[position]).id).orDefaultBoolean(false)
            }
        } catch (ex: IndexOutOfBoundsException) {
            errorLogListener?.onError(Throwable("Setting isWishlisted as false due to IOB exception."))
            product = null
            isWishlisted = false
        }
        // A view that is not attached receives its values from onAttachedToWindow instead.
        if (isAttachedToWindow) pushToBinding()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pushToBinding()
    }

    /**
     * Assigns all stored fields, nulls included, to the binding properties under their existing
     * names.
     */
    private fun pushToBinding() {
        requireBinding.widgetImage = widget
        requireBinding.widgetData = product
        requireBinding.widgetMeta = widgetContent
        requireBinding.index = widgetPosition
        requireBinding.total = widgetId
        requireBinding.visible = isWishlisted
        requireBinding.count = sectionIndex
        requireBinding.position=itemIndex

    }

    // Handler object handed to the layout binding
    inner class ProductBindingHandler

    interface ProductWidgetCallback {
        fun onItemWishlistChanged(position: Int, wishlisted: Boolean)
    }

    /**
     * Runs on the main thread while registered. It forwards the event's throwable only when both
     * positions match this card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindingException(ndnErrorLoggingEvent: ErrorLoggingEvent) {
        if (widgetPosition == ndnErrorLoggingEvent.itemPosition && widgetId == ndnErrorLoggingEvent.sectionPosition) {
            errorLogListener?.onError(ndnErrorLoggingEvent.throwable)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishlistCallback(ndnWishlistEvent: WishlistEvent) {
        // Same matching as the error handler. The binding and isWishlisted are updated together,
        // so the next attach shows the current value.
        if (widgetPosition == ndnWishlistEvent.itemPosition && widgetId == ndnWishlistEvent.parentPosition) {
            // Statuses other than 2 leave the flag and the binding as they were.
            val status = ndnWishlistEvent.apiStatus
            val wishListActionState = ndnWishlistEvent.wishListActionState
            // Action state 1 clears and 2 sets the wishlisted flag, only when status is 2
            when (wishListActionState) {
                1 -> {
                    when (status) {
                        2 -> {
                            isWishlisted = false
                            requireBinding.visible = false
                        }
                        else -> {}
                    }
                }
                2 -> {
                    when (status) {
                        2 -> {
                            isWishlisted = true
                            requireBinding.visible = true
                        }
                        else -> {
                        }
                    }

                }
                else -> {}
            }

            // findFragment walks up the view tree and throws if the view is not inside a fragment.
            // It runs for every matching event, even when no animation follows.
            val fragment = FragmentManager.findFragment<Fragment>(this)
            fragment.activity?.runOnUiThread {
                // Only a successful add (status 2 with action state 2) animates. If the fragment
                // has no activity, nothing runs.
                if (ndnWishlistEvent.apiStatus == 2 && ndnWishlistEvent.wishListActionState == 2) {
                    // Scales from 1.5 to 1 on both axes around the view's center, over 500 ms with
                    // an accelerate-decelerate curve.
                    val animationScaleXUp: Animation =
                        ScaleAnimation(
                            1.5f, 1f, 1.5f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                        )
                    animationScaleXUp.duration = 500
                    animationScaleXUp.interpolator = AccelerateDecelerateInterpolator()
                    requireBinding.wishlistText.startAnimation(animationScaleXUp)
                }
            }
        }
        }

    /**
     * Adds this view as an observer on the owner's lifecycle. start, stop and destroy are the
     * MyLifecycleObserver hooks overridden here.
     */
    fun setLifeCycle(lifecycle: LifecycleOwner) {
        lifecycleOwner = lifecycle
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun setSectionMap(sectionMap: Map<String, InventoryItem>) {
        this.sectionMap = sectionMap
    }

    /**
     * The guard prevents a second registration, which EventBus would reject.
     */
    override fun start() {
        if(EventBus.getDefault().isRegistered(this).not()) EventBus.getDefault().register(this)
    }

    /**
     * Does nothing, so the subscription remains until destroy.
     */
    override fun stop() {

    }


    companion object {
        /**
         * Used by resetViews as the corner radius for priceCard and badgeCard, giving 0f.
         */
        private const val DEFAULT_FLAG = 0

    }
}
