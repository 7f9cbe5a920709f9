/*
 * Handles clicks for a product widget's data-binding layout. The constructor pulls 41 view slots
 * out of the inflated layout, and executeBindings attaches three click handler objects to
 * ctaLayout, parentLayout and both wishlist layouts. setListener and invalidateAll set bits in
 * dirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits, then either points the cached handlers at the current listener or detaches them when
 * there is none. Each handler reads state from the listener's outer widget, builds tracking data
 * through DisplayUtils and passes it to the widget's click listener, or reports an error if none
 * is set.
 */
package com.evleno.ndn_sdk.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV3
import com.evleno.ndn_sdk.utility.WidgetItem
import com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView

/**
 * Each superclass argument is read from a fixed slot of the mapped array, so a slot number here
 * must match the index that VIEW_ID_INDEXES gives the view's id. Slots 0 to 3 have no entry in
 * that map.
 */
class NdnProductWidgetV3Binding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ProductWidgetV3Binding(
    component,
    view,
    bindings[21] as AppCompatTextView?,
    bindings[8] as MaterialCardView?,
    bindings[10] as AppCompatImageView?,
    bindings[24] as MaterialCardView?,
    bindings[25] as AppCompatTextView?,
    bindings[26] as AppCompatTextView?,
    bindings[3] as MaterialCardView?,
    bindings[34] as AppCompatTextView?,
    bindings[32] as AppCompatTextView?,
    bindings[9] as MaterialCardView?,
    bindings[16] as MaterialCardView?,
    bindings[17] as AppCompatTextView?,
    bindings[40] as AppCompatImageView?,
    bindings[39] as AppCompatTextView?,
    bindings[23] as LinearLayoutCompat?,
    bindings[11] as MaterialCardView?,
    bindings[0] as LinearLayoutCompat?,
    bindings[31] as LinearLayoutCompat?,
    bindings[35] as AppCompatTextView?,
    bindings[27] as AppCompatTextView?,
    bindings[30] as AppCompatTextView?,
    bindings[29] as AppCompatImageView?,
    bindings[28] as LinearLayoutCompat?,
    bindings[19] as MaterialCardView?,
    bindings[22] as AppCompatTextView?,
    bindings[20] as AppCompatImageView?,
    bindings[33] as AppCompatTextView?,
    bindings[14] as MaterialCardView?,
    bindings[13] as AppCompatImageView?,
    bindings[15] as AppCompatTextView?,
    bindings[4] as MaterialCardView?,
    bindings[6] as AppCompatImageView?,
    bindings[7] as AppCompatTextView?,
    bindings[12] as FrameLayout?,
    bindings[37] as NdnLottieAnimationView?,
    bindings[18] as NdnLottieAnimationView?,
    bindings[2] as MaterialCardView?,
    bindings[1] as MaterialCardView?
) {

    // The three handler fields start null and are created once, on the first rebind that has a
    // listener. Later rebinds only re-point their widget field.
    @JvmField
    var widgetClickListenerImpl: WidgetClickListener? = null

    @JvmField
    var wishlistClickListenerImpl: WishlistClickListener? = null

    @JvmField
    var actionClickListenerImpl: ActionClickListener? = null

    // bit 0: listener changed, bit 1: everything invalidated
    @JvmField
    var dirtyFlags: Long = -1L

    // mapBindings fills an array of 41 slots, placing each view found under an id in
    // VIEW_ID_INDEXES at that id's index, and the primary constructor then casts the slots.
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 41, null, VIEW_ID_INDEXES))

    // The tags of the four click-bound views are cleared, and invalidateAll replaces the starting
    // dirtyFlags of -1 with 2, so the first executeBindings sees a change and sets up the click
    // listeners.
    init {
        ctaLayout.tag = null
        parentLayout.tag = null
        wishlistLayout.tag = null
        wishlistLayoutSecondary.tag = null
        setRootTag(view)
        invalidateAll()
    }

    // Bit 1 is ORed in rather than assigned, so a pending full invalidation (2) is kept. After
    // invalidateAll, a setListener call makes the flags 3.
    override fun setListener(listener: NdnProductWidgetV3.ViewBindingListener?) {
        mListener = listener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // The id 9 passed here is the same id that setVariable accepts for the listener.
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // The flags are read and reset in one locked block, so a setListener racing with this
        // rebind either lands in this snapshot or raises a bit for the next rebind.
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val listener = mListener
        // Masking with 3 takes bits 0 and 1. Both the starting state (2) and a listener change (1)
        // give a nonzero result, and any higher bits are dropped.
        val changed = dirty and 3L
        var widgetClick: WidgetClickListener? = null
        var wishlistClick: WishlistClickListener? = null
        var actionClick: ActionClickListener? = null
        // With a null listener the three locals stay null, so the views below get null click
        // listeners and clicks are detached.
        if (changed != 0L && listener != null) {
            widgetClick = widgetClickListenerImpl ?: WidgetClickListener().also { widgetClickListenerImpl = it }
            widgetClick.widget = listener
            wishlistClick = wishlistClickListenerImpl ?: WishlistClickListener().also { wishlistClickListenerImpl = it }
            wishlistClick.widget = listener
            actionClick = actionClickListenerImpl ?: ActionClickListener().also { actionClickListenerImpl = it }
            actionClick.widget = listener
        }
        // Both wishlist layouts share one WishlistClickListener instance, so only whichever layout
        // is visible changes how a click is handled.
        if (changed != 0L) {
            ctaLayout.setOnClickListener(actionClick)
            parentLayout.setOnClickListener(widgetClick)
            wishlistLayout.setOnClickListener(wishlistClick)
            wishlistLayoutSecondary.setOnClickListener(wishlistClick)
        }
    }

    // Any nonzero value counts as pending, including the starting -1 and the 2 set by
    // invalidateAll.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    // No observable fields are tracked, so field changes never trigger a rebind.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // Only variable id 9 is handled, and its value must be a ViewBindingListener or null, or the
    // cast throws ClassCastException. Other ids return false.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val handled: Boolean
        if (9 == variableId) {
            setListener(variable as NdnProductWidgetV3.ViewBindingListener?)
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    class WidgetClickListener : View.OnClickListener {
        @JvmField
        var widget: NdnProductWidgetV3.ViewBindingListener? = null
        /**
         * executeBindings assigns widget before attaching this object to a view, so the !! holds
         * for clicks routed through this binding. If both the click listener and errorLogListener
         * are null, the click does nothing.
         */
        override fun onClick(v: View) {
            val view = widget!!
            val widget = view.outer
            val widgetClickListener = widget.widgetClickListener
            if (widgetClickListener != null) {
                // Whole-widget clicks are tracked as ActionType.Widget, without the position
                // argument that the wishlist handler passes.
                val clickTracking = DisplayUtils.buildClickTracking(
                    widget.section,
                    widget.placeholderRes,
                    WidgetItem.ActionType.Widget,
                    true,
                    widget.widgetSectionMap,
                    widget.visitorListener
                )

                widgetClickListener.onWidgetClick(
                    clickTracking
                )
            } else {
                widget.errorLogListener?.onError(Throwable("widget click listener not implemented on client side"))
            }
        }
    }

    class WishlistClickListener : View.OnClickListener {
        @JvmField
        var widget: NdnProductWidgetV3.ViewBindingListener? = null
        /**
         * The click either removes or adds the product, depending on whether its id is already in
         * productWishListIds. The set is changed and tracking is sent only when an icon's
         * animation progress allows it.
         */
        override fun onClick(view: View) {
            val widget = widget!!
            val ndnProductWidgetV3 = widget.outer
            val widgetClickListener = ndnProductWidgetV3.widgetClickListener
            if (widgetClickListener != null) {
                val wishListIds = ndnProductWidgetV3.productWishListIds
                // The product counts as wishlisted only when its id is in a
                // non-empty id set.
                val wishlistUpdated = wishListIds != null && wishListIds.contains(ndnProductWidgetV3.widgetDataItem?.id)
                if (wishListIds.isNullOrEmpty().not() && wishlistUpdated) {
                    val binding = NdnProductWidgetV3.bindingOf(ndnProductWidgetV3)
                    // Removal happens only when an icon is at full progress (1f). If neither icon
                    // is, the click changes nothing and sends no tracking. The secondary layout is
                    // checked first, so when both are visible only its icon is reset.
                    if (binding.wishlistIconSecondary.progress == 1f || binding.wishlistIcon.progress == 1f) {
                        if (DisplayUtils.isVisible(binding.wishlistLayoutSecondary)) {
                            binding.wishlistIconSecondary.progress = 0f
                        } else if (DisplayUtils.isVisible(binding.wishlistLayout)) {
                            binding.wishlistIcon.progress = 0f
                        }
                        ndnProductWidgetV3.animateWishlist = false
                        // Example: ids {A} and item A. Progress is reset to 0, the set becomes {A}
                        // minus A, which is empty, and the next click takes the add branch.
                        ndnProductWidgetV3.widgetDataItem?.id?.let { ndnProductWidgetV3.productWishListIds?.remove(it) }
                        val clickTrackingData = DisplayUtils.buildClickTrackingData(
                            ndnProductWidgetV3.section,
                            ndnProductWidgetV3.placeholderRes,
                            ndnProductWidgetV3.position,
                            WidgetItem.ActionType.RemoveProductFromWishList,
                            false,
                            ndnProductWidgetV3.widgetSectionMap,
                            ndnProductWidgetV3.visitorListener
                        )
                        widgetClickListener.onWidgetClick(clickTrackingData)
                    }
                } else {
                    val binding = NdnProductWidgetV3.bindingOf(ndnProductWidgetV3)
                    // The add branch is taken when the id is absent or the set is null or empty,
                    // and it acts only if an icon is at 0f. cancelAnimation before playAnimation
                    // restarts the icon animation instead of resuming it.
                    if (binding.wishlistIconSecondary.progress == 0f || binding.wishlistIcon.progress == 0f) {
                        if (DisplayUtils.isVisible(binding.wishlistLayoutSecondary) && binding.wishlistIconSecondary.progress == 0f) {
                            binding.wishlistIconSecondary.cancelAnimation()
                            binding.wishlistIconSecondary.playAnimation()
                        } else if (DisplayUtils.isVisible(binding.wishlistLayout) && binding.wishlistIcon.progress == 0f) {
                            binding.wishlistIcon.cancelAnimation()
                            binding.wishlistIcon.playAnimation()
                        }
                        ndnProductWidgetV3.animateWishlist = true
                        // If productWishListIds is null, nothing is added, yet tracking is still
                        // sent. Later clicks then keep taking this add branch while an icon is at
                        // 0f.
                        ndnProductWidgetV3.widgetDataItem?.id?.let {
                            ndnProductWidgetV3.productWishListIds?.add(it)
                        }
                        val clickTrackingData = DisplayUtils.buildClickTrackingData(
                            ndnProductWidgetV3.section,
                            ndnProductWidgetV3.placeholderRes,
                            ndnProductWidgetV3.position,
                            WidgetItem.ActionType.AddProductIntoWishList,
                            false,
                            ndnProductWidgetV3.widgetSectionMap,
                            ndnProductWidgetV3.visitorListener
                        )
                        widgetClickListener.onWidgetClick(clickTrackingData)
                    }
                }
            } else {
                ndnProductWidgetV3.errorLogListener?.onError(Throwable("widget click listener not implemented on client side"))
            }

        }
    }

    class ActionClickListener : View.OnClickListener {
        @JvmField
        var widget: NdnProductWidgetV3.ViewBindingListener? = null
        /**
         * When widgetDataItem is null the click is ignored entirely, with no tracking and no error
         * report.
         */
        override fun onClick(view: View) {
            val widget = widget!!
            val ndnProductWidgetV3 = widget.outer
            ndnProductWidgetV3.widgetDataItem?.let { widgetDataItem ->
                if (ndnProductWidgetV3.widgetClickListener != null) {
                    val widgetClickListener = ndnProductWidgetV3.widgetClickListener

                    // ctaType picks the action type. Example: "notify_me" maps to NotifyMe, while
                    // a null or unknown value such as "buy" falls through to AddToBagButton.
                    val clickTracking = DisplayUtils.buildClickTracking(
                        ndnProductWidgetV3.section,
                        ndnProductWidgetV3.placeholderRes,
                        when (widgetDataItem.ctaType) {
                            "select_shade" -> WidgetItem.ActionType.SelectShade
                            "select_size" -> WidgetItem.ActionType.SelectSize
                            "notify_me" -> WidgetItem.ActionType.NotifyMe
                            else -> WidgetItem.ActionType.AddToBagButton
                        },
                        false,
                        ndnProductWidgetV3.widgetSectionMap,
                        ndnProductWidgetV3.visitorListener
                    )
                    widgetClickListener?.onWidgetClick(clickTracking)

                } else {
                    ndnProductWidgetV3.errorLogListener?.onError(Throwable("widget click listener not implemented on client side"))
                }
            }
        }
    }

    // Maps layout view ids to the slot indexes that mapBindings fills and the constructor reads.
    // The map has no entry for indexes 0 to 3.
    companion object {
        @JvmField
        val VIEW_ID_INDEXES: SparseIntArray = SparseIntArray().apply {
            put(R.id.top_secondary_tag_card, 4)
            put(R.id.top_secondary_tag, 5)
            put(R.id.top_secondary_tag_icon, 6)
            put(R.id.top_secondary_tag_text, 7)
            put(R.id.banner, 8)
            put(R.id.innerBannerCard, 9)
            put(R.id.bannerImage, 10)
            put(R.id.overlay, 11)
            put(R.id.top_tag_layout, 12)
            put(R.id.topPrimaryTagImg, 13)
            put(R.id.topPrimaryTagCard, 14)
            put(R.id.top_primary_tag_text, 15)
            put(R.id.inside_tag_layout, 16)
            put(R.id.inside_tag_text, 17)
            put(R.id.wishlist_icon_secondary, 18)
            put(R.id.product_rating, 19)
            put(R.id.rating_star, 20)
            put(R.id.avg_rating, 21)
            put(R.id.rating_count, 22)
            put(R.id.middle_container, 23)
            put(R.id.bottom_tag_card, 24)
            put(R.id.bottom_tag_text, 25)
            put(R.id.brand_name, 26)
            put(R.id.product_name, 27)
            put(R.id.product_option_layout, 28)
            put(R.id.product_option_icon, 29)
            put(R.id.product_option, 30)
            put(R.id.price_layout, 31)
            put(R.id.discounted_price, 32)
            put(R.id.strike_through_price, 33)
            put(R.id.discounted_percent, 34)
            put(R.id.product_message, 35)
            put(R.id.cta_main_layout, 36)
            put(R.id.wishlist_icon, 37)
            put(R.id.cta_layout_inner, 38)
            put(R.id.main_cta_text, 39)
            put(R.id.main_cta_icon, 40)
        }
    }
}
