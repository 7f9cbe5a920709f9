/*
 * Drives the cart screen's RecyclerView from one flat list of TypedCartComponent rows, and each
 * row's componentType is used directly as its view type. submitItems replaces the list and forces
 * a full rebind. onCreateViewHolder picks a layout and holder class for each type, reading
 * listeners and feature flags from the adapter's public fields and from cartViewModel only at
 * creation time. onBindViewHolder casts each row to the model class for its type and writes it
 * into the holder. The attach, detach and recycle callbacks start and stop auto scrolling, timers
 * and compositions, so off-screen rows stop working and reused holders start clean.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.v2.model.AddressItem
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.app.modules.cart.v3.coupon.model.DynamicCoupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.app.modules.cart.v3.coupon.model.Reward
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.cart.v3.model.CartSectionWidget
import com.fsn.nds.app.modules.cart.v3.model.CartSelectableItem
import com.fsn.nds.app.modules.cart.v3.model.CartSummaryItem
import com.fsn.nds.app.modules.cart.v3.model.CartTitledItem
import com.fsn.nds.app.modules.cart.v3.model.CouponItem
import com.fsn.nds.app.modules.cart.v3.model.DnWidgetItem
import com.fsn.nds.app.modules.cart.v3.model.EddCartWidget
import com.fsn.nds.app.modules.cart.v3.model.FreeSampleComponent
import com.fsn.nds.app.modules.cart.v3.model.ListComponentData
import com.fsn.nds.app.modules.cart.v3.model.CartPromoItem
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessage
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessageItem
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.modules.cart.v3.model.OutOfStockData
import com.fsn.nds.app.modules.cart.v3.model.ProductActionData
import com.fsn.nds.app.modules.cart.v3.model.TextComponent
import com.fsn.nds.app.modules.cart.v3.view.CartActionListener
import com.fsn.nds.app.modules.cart.v3.view.CartProductCallbacks
import com.fsn.nds.app.modules.cart.v3.view.EddListener
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener
import com.fsn.nds.app.modules.cart.v3.view.ProductsListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ActionListenerViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ActionableMessageViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.AddressViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ProductWidgetViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartItemAction
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartItemGroupViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartItemListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartListViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartSectionListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CouponGamificationViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.TrustBadgesViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CouponViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.DynamicCouponViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.EddPincodeViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.FreeSampleViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.GrandTotalViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.LoginItemViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.NdnRealEstateViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.NotificationViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.PaymentBreakUpViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.PaymentOffersViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ProductItemViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ProductCardItemViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ProductWidgetAdapterListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.SavingsViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.SectionHeaderViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.SimpleProductViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.SummaryRowViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.TitleHeaderViewHolder
import com.fsn.nds.app.modules.cart.v3.view.widget.NotificationMessageView
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget
import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponWidget
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.PaymentBreakUpItemView
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.ProductActionCallback
import com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout.ThreadSafeStore
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.utils.ComposeUtils
import com.fsn.nds.app.utils.ViewMarginUtils
import com.fsn.nds.app.utils.text.TextEllipsizer
import com.fsn.nds.databinding.CartSummaryBinding
import com.fsn.nds.databinding.CartGiftItemLayoutV2Binding
import com.fsn.nds.databinding.TrustBadgesBinding
import com.fsn.nds.databinding.CheckBoxLayoutBinding
import com.fsn.nds.databinding.PaymentBreakupBinding
import com.fsn.nds.databinding.CartCouponsBinding
import com.fsn.nds.databinding.PaymentBreakUpItemBinding
import com.fsn.nds.databinding.ProductCardBinding2
import com.fsn.nds.databinding.ProductCardHolderBinding
import com.fsn.nds.databinding.OutOfStockLayoutBinding
import com.fsn.nds.databinding.GiftItemBinding
import com.fsn.nds.databinding.RecyclerBinding3
import com.fsn.nds.databinding.CartV3CollapsableEddProductsSummaryViewBinding
import com.fsn.nds.databinding.LottieStatusBinding2
import com.fsn.nds.databinding.ComposeHostBinding
import com.fsn.nds.databinding.CartListBaseBinding
import com.fsn.nds.databinding.ComposeViewBinding
import com.fsn.nds.databinding.RecyclerSectionBindingBase
import com.fsn.nds.databinding.ContainerBinding2
import com.fsn.nds.databinding.SingleTextBaseBinding
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.rateandreview.utils.extension.setVisible
import com.google.android.material.textview.MaterialTextView
import java.lang.ref.WeakReference

/**
 * rootLifecycleOwner is handed to the holders that need a lifecycle: the offer timer of
 * non-revamped product cards, the top login row, the dynamic coupon row, and the payment offers
 * row when paymentOffersOwner is null.
 */
class CartItemAdapter constructor(val rootLifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() , ProductActionCallback {
    /**
     * Passed to each type 19 holder when it is created. Reassigning it later does not reach
     * holders that already exist.
     */
    var cartListener: AddressReviewViewHolder.ToggleListener? = null
    /**
     * Every submitItems call sets this to the rupee sign. The bind branches for types 6, 7 and 8
     * dereference it with !!, so those rows may only be bound after submitItems has run or after
     * this field has been set by hand.
     */
    var cartCurrency: String? = null
    /**
     * Creates and binds the widgets of type 23 rows. While it is null, those rows are bound with
     * an empty container.
     */
    var ndnComponentManagerHelper: NdnComponentManagerHelper? = null
    /**
     * Each type 13 holder is created with a click handler that reads this field when the tap
     * happens and passes it the tapped NotificationMessage, so the callback can be swapped at any
     * time.
     */
    var notificationClickCallback: ((Any?) -> Unit)? = null
    /**
     * Holds product ids that have already been bound once. Only the first bind of an id turns on
     * the price drop or countdown animation. submitItems does not clear this set, so an id counts
     * as seen for the adapter's whole lifetime, including across new lists.
     */
    val checkedIds = HashSet<String>()
    var couponListener: ConfigurableViewHolder.SelectionListener? = null
    var rewardListener: CouponViewHolder.CouponSliderListener? = null
    var addressListener: AddressViewHolder.AddressActions? = null
    var actionableMessageListener: CartActionListener? = null
    var messageListener: CartProductCallbacks? = null
    /**
     * Filled from the first parent's context in onCreateViewHolder and then reused for every
     * inflate. It is dereferenced with !! in each branch.
     */
    var layoutInflater: LayoutInflater? = null
    /**
     * Required through !! when a type 11 row is created, so a null value throws there. Type 21
     * holders accept it as nullable.
     */
    var giftActionListener: CartItemListener? = null
    /**
     * Passed as nullable to coupon entry holders, but dereferenced with !! when a type 20 login
     * row is created.
     */
    var topLoginListener: CartSectionListener? = null
    var paymentOffersListener: PaymentOffersViewHolder.PaymentOfferClickListener? = null
    /**
     * Passed as nullable to each type 27 stock error holder at creation.
     */
    var stockErrorListener: CartProductCallbacks? = null
    /**
     * Lifecycle for payment offers holders. rootLifecycleOwner is used when this is null.
     */
    var paymentOffersOwner: LifecycleOwner? = null

    @JvmField
    var items: List<TypedCartComponent> = ArrayList()
    var cartItemListener: ProductActionListener? = null
    var buttonListener: ActionButtonWidget.TextCallback? = null
    var pincodeListener: EddListener? = null
    var paymentBreakUpListener: CollapsablePaymentBreakUpView.ExpandListener? = null
    var paymentBreakUpCallback: TooltipClickListener?=null
    var dynamicCouponListener: DynamicCouponViewHolder.Dependencies?=null
    /**
     * Type 15 holders wrap it in a lambda that reads the field when clicked. Type 5 holders
     * receive the value as it is at creation.
     */
    var clickAction: ((Any?) -> Unit)? = null
    /**
     * A keyed store created ready for use. submitItems empties its keyedItems, so state stored for
     * rows of the old list does not carry over to the new one.
     */
    val viewBinderHelper = ThreadSafeStore().apply { ready = true }
    /**
     * Read only when a type 14 holder is created, to choose between the collapsible and the plain
     * payment summary layout.
     */
    var useCollapsibleSummary: Boolean = false
    /**
     * Read when type 14 and type 19 holders are created, and again on each type 19 bind, where
     * true opens the expanded panel and false the collapsed one.
     */
    var showOptionalSummary:Boolean = false
    /**
     * Source of every feature flag read in onCreateViewHolder and isRevampEnabled. A null model
     * turns each flag off, except that creating a type 11 row dereferences it with !! and throws.
     */
    var cartViewModel: CartScreenViewModel? = null
    /**
     * Type 23 holders that are currently attached to the window. onViewAttachedToWindow adds them
     * and onViewDetachedFromWindow removes them.
     */
    internal val attachedRealEstateViews = ArrayList<NdnRealEstateViewHolder>()

    // Shared by every payment offers holder so the carousel keeps its position across rebinds
    val paymentOffersState = PaymentOffersViewHolder.OfferClickHolder()
    /**
     * When true, a bind of the collapsible payment summary also switches its primary text style,
     * hides its extra section and item count, and shows the tax inclusive price text.
     */
    var isSummaryLoaded: Boolean = false
    var isLoading: Boolean = false
    /** Whether an offer panel is open; each cart event closes it. */
    @JvmField
    var isOfferPanelOpen: Boolean = false
    /**
     * Reset to -1 by every submitItems call.
     */
    var selectedIndex: Int = -1
    /**
     * Replaced on every type 14 bind. It is held weakly so the adapter does not keep a detached
     * view alive. It wraps null when the plain summary layout is in use.
     */
    var summaryViewRef: WeakReference<CollapsablePaymentBreakUpView?>? = null
    var eddListener: ProductsListener? = null
    @JvmField
    var checkoutWidgetNotLast = false

    /** Set once the gamification strip is dismissed; CartActionHandler kind 0 reads and sets it. */
    @JvmField
    var gamificationDismissed: Boolean = false
    @JvmField
    var sectionActionListener: CartSectionListener? = null

    /** Index of the first row of type 25, -1 until CartActionInvoker0 kind 0 finds it. */
    @JvmField
    var targetComponentPosition: Int = -1
    @JvmField
    var onTargetPosition: ((Int) -> Boolean)? = null

    init {
        io.reactivex.subjects.PublishSubject.create<Any>()
    }

    /**
     * Writes a loading state into the first row whose componentType is 18 and redraws only that
     * row. Nothing happens when no such row exists. On bind, state 1 swaps the pincode button for
     * the loader and any other value shows the button. The matching row must be an EddCartWidget,
     * or the cast throws.
     */
    fun updateEddDeliveryStatus(status: Int) {
        for (index in items.indices) {
            val item = items[index]
            if (item.componentType == 18) {
                (item as EddCartWidget).loadingState = status
                notifyItemChanged(items.indexOf(item))
                // Stops after the first match, so only one pincode row is ever updated.
                break;
            }
        }
    }
    /**
     * Replaces the whole list and rebinds every visible row, and a null list shows an empty cart.
     * It also resets the currency to the rupee sign and selectedIndex to -1, so a caller that
     * needs other values must set them after this call.
     */
    fun submitItems(list: List<TypedCartComponent>?){
        cartCurrency = "₹"
        selectedIndex = -1
        this.items = list ?: ArrayList();
        notifyDataSetChanged()
        try {
            // Clearing the stored keyed states is wrapped in a try block. A failure is reported
            // through CrashlyticsLog instead of thrown, and the new list stays in place either
            // way.
            viewBinderHelper.keyedItems.clear()
        } catch (e: Exception) {
            CrashlyticsLog.recordWithLocation("ViewBinderHelper", "ViewBinderHelper_clearStates", e, null, true)
        }

    }
    /**
     * Switches on the holder's view type, which came from this same row's componentType, then
     * casts the row to the model that type carries; a mismatched model class throws
     * ClassCastException. Types 17, 20 and 25 have no branch, so those rows receive no
     * per-position data. Many branches reset views before filling them, because holders are reused
     * across rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder.itemViewType) {
            // product card
            3 -> {
                // isRevampEnabled fixed the holder class when the holder was created: revamped
                // rows use ActionListenerViewHolder and all others use ProductCardItemViewHolder.
                if (holder is ActionListenerViewHolder) {

                    val view = item as CartProduct
                    when {
                        // The price drop animates only on the first bind of this id, and the flag
                        // is set before bind(view).
                        !checkedIds.contains(view.getId()) -> {
                            holder.binding.productCard.animatePriceDrop = true
                            checkedIds.add(view.getId())
                        }
                        else -> {
                            holder.binding.productCard.animatePriceDrop = false
                        }
                    }

                    holder.binding.productCard.bind(view)
                } else {
                    // Uses the same first-bind rule as the revamped card, but it drives the
                    // countdown animation. After binding, the view model is told which product id
                    // was bound.
                    val viewHolder = holder as ProductCardItemViewHolder
                    val view = item as CartProduct
                    when {
                        !checkedIds.contains(view.getId()) -> {
                            viewHolder.binding.productCardView.animateCountdown = true
                            checkedIds.add(view.getId())
                        }
                        else -> {
                           viewHolder.binding.productCardView.animateCountdown = false
                        }
                    }
                    viewHolder.binding.productCardView.bindItem(view)
                    cartViewModel?.onProductBound(view.getId())
                }
            }

            // product list widget
            4 -> {
                val viewHolder = holder as ProductWidgetViewHolder
                val list = item as CartTitledItem
                // Only a NamedProductList carries products. Any other CartTitledItem is bound with
                // a null list and just its title.
                val namedProductList = if (list is NamedProductList) {
                    list
                } else {
                    null
                }
                val headerTitle = list.title
                val productWidgetView = viewHolder.productWidgetView
                productWidgetView.bind(namedProductList, headerTitle)
                // The listener is replaced on every bind, so it always wraps the holder that is
                // showing this row.
                productWidgetView.productWidgetAdapter.listenerWidget = ProductWidgetAdapterListener(viewHolder)
            }

            // coupon entry point
            5 -> {
                val viewHolder = holder as ConfigurableViewHolder
                val couponItem = item as CouponItem
                // A null code returns before anything runs, so the holder keeps whatever its
                // previous bind showed. An empty code continues and is rendered as not applied.
                if (couponItem.getCouponCode() == null) {
                    return
                }
                val isApplied = !couponItem.getCouponCode().isNullOrEmpty()
                val binding = viewHolder.binding
                // Looked up inside the legacy coupon view's root. The V2 branch replaces it with
                // the V2 container. Whatever it holds at the end receives the rounded background.
                var view: View? = binding.couponView.mRootView?.findViewById(R.id.layout_coupon)
                // guests get the login exclusive strip below the coupon card
                var showLoginStrip = false
                // The login strip appears only for a user who is not registered, on a holder
                // created with the login exclusive flag, and only when the legacy layout root was
                // found.
                if (view != null && !User.getInstance(view.context).isRegisteredUser && viewHolder.isLoginExclusive) {
                    showLoginStrip = true
                }
                val couponView = binding.couponView
                val couponViewV2 = binding.couponViewV2
                // There are three renderings, chosen by flags given at creation. The Compose
                // widget hides both classic views, the legacy branch hides V2, and the V2 branch
                // hides the legacy view.
                if (viewHolder.isComposeEnabled) {
                    val action = viewHolder.couponAction
                    binding.composeView.setContent {
                        CouponWidget(couponItem, action)
                    }
                    couponView.visibility = View.GONE
                    couponViewV2.visibility = View.GONE
                } else {
                    val listener = viewHolder.couponListener
                    if (!viewHolder.isCouponViewV2Enabled) {
                        couponViewV2.visibility = View.GONE
                        val couponCode = couponItem.getCouponCode()
                        val rootView = couponView.rootView
                        // In the applied state the status text moves down, the card is disabled,
                        // the code and secondary button are shown, the forward arrow is hidden and
                        // the applied icon is used. Each property set here is set again in the
                        // else branch, because a reused holder may have shown the other state.
                        if (isApplied) {
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_status)
                                ?.setPadding(0, AppUtils.dpToPx(16), 0, 0)
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_status)
                                ?.setText(rootView.context.getString(R.string.coupon_applied_v3))
                            rootView.findViewById<ConstraintLayout>(R.id.layout_coupon)?.isEnabled = false
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_name)?.setText(couponCode)
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_name)?.visibility = View.VISIBLE
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_name)
                                ?.setPadding(0, AppUtils.dpToPx(2), 0, AppUtils.dpToPx(16))
                            rootView.findViewById<MaterialTextView>(R.id.btn_secondary)?.visibility = View.VISIBLE
                            rootView.findViewById<AppCompatImageView>(R.id.img_forward)?.visibility = View.GONE
                            rootView.findViewById<AppCompatImageView>(R.id.img_coupon)
                                ?.setImageResource(R.drawable.ic_coupon_applied)
                        } else {
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_status)
                                ?.setPadding(0, AppUtils.dpToPx(20), 0, AppUtils.dpToPx(20))
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_status)
                                ?.setText(rootView.context.getString(R.string.apply_coupon))
                            rootView.findViewById<ConstraintLayout>(R.id.layout_coupon)?.isEnabled = true
                            rootView.isClickable = true
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_name)?.visibility = View.GONE
                            rootView.findViewById<MaterialTextView>(R.id.txt_coupon_name)?.setPadding(0, 0, 0, 0)
                            rootView.findViewById<MaterialTextView>(R.id.btn_secondary)?.visibility = View.GONE
                            rootView.findViewById<AppCompatImageView>(R.id.img_forward)?.visibility = View.VISIBLE
                            rootView.findViewById<AppCompatImageView>(R.id.img_coupon)
                                ?.setImageResource(R.drawable.ic_coupon_v3)
                        }
                        // Taps go to the holder's listener. The arrow and the secondary button
                        // pass along whether a code was applied at bind time. With a null
                        // listener, no click handlers are set.
                        if (listener != null) {
                            rootView.findViewById<ConstraintLayout>(R.id.layout_coupon)
                                ?.setOnClickListener { listener.onCouponClicked() }
                            rootView.findViewById<AppCompatImageView>(R.id.img_forward)
                                ?.setOnClickListener { listener.onCouponArrowClicked(isApplied) }
                            rootView.findViewById<MaterialTextView>(R.id.btn_secondary)
                                ?.setOnClickListener { listener.onCouponActionClicked(isApplied) }
                        }
                        // The 16 dp bottom margin is set only when there is no strip, so a visible
                        // strip sits directly under the card.
                        if (!showLoginStrip) {
                            ViewMarginUtils.setMargins(couponView, -1, -1, AppUtils.dpToPx(16))
                        }
                    } else {
                        couponView.visibility = View.GONE
                        val couponCode = couponItem.getCouponCode()
                        val couponBinding = couponViewV2.binding
                        if (isApplied) {
                            couponBinding.titleText.text = "$couponCode applied"
                            couponBinding.subtitleText.text = "View more Coupons"
                            couponBinding.icon.setImageResource(R.drawable.ic_coupon_applied)
                        } else {
                            couponBinding.titleText.text = "Coupons"
                            couponBinding.subtitleText.text = "Apply Coupons and save extra"
                            couponBinding.icon.setImageResource(R.drawable.ic_coupon_v3)
                        }
                        // The whole V2 card forwards taps. When the holder has no listener, a tap
                        // does nothing.
                        couponViewV2.setOnClickListener { listener?.onCouponV2Clicked() }
                        view = couponViewV2.binding.container
                        if (!showLoginStrip) {
                            ViewMarginUtils.setMargins(couponViewV2, -1, -1, AppUtils.dpToPx(16))
                        }
                    }
                }
                // With the strip visible, only the top corners are rounded so the card and the
                // strip read as one block. Otherwise all four corners are rounded.
                if (view != null && view.context != null) {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        if (showLoginStrip) R.drawable.bg_white_top_rounded_corner_2_radius_with_navy_blue_8
                        else R.drawable.bg_white_all_rounded_corner_2_radius_with_navy_blue_8
                    )
                }
                val loginStrip = binding.loginItemBinding
                // The strip's click listener and visibility are set on every bind, so a reused
                // holder hides a strip it showed before.
                loginStrip.layout.setOnClickListener { viewHolder.onLoginExclusiveClicked() }
                loginStrip.layout.visibility = if (showLoginStrip) View.VISIBLE else View.GONE
                if (view != null && view.context != null) {
                    loginStrip.textView.text =
                        Html.fromHtml(view.context.getString(R.string.cart_login_exclusive_text))
                }
            }

            // price summary row
            6 -> {
                val viewHolder = holder as SummaryRowViewHolder
                val offerSummary: OfferSummary = item as OfferSummary
                val currency = cartCurrency!!
                val title = offerSummary.title
                viewHolder.keyView.setText(title)
                // The value colour and the information text are reset on every bind, because a
                // reused holder may still carry green text or a subtitle from another row.
                viewHolder.valueView.visibility = View.VISIBLE
                viewHolder.valueView.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context, R.color.black
                    )
                )
                viewHolder.keyView.setInformationText(null)
                // Positions 2 and 4 show a positive amount in green using the negative price
                // format. For example, 150.0 fills negative_price with the currency and AppUtils'
                // formatting of 150.0. Zero or less uses the plain price format. Position 5 adds
                // the subtitle as information text when it is not blank. Every other position
                // shows the plain price.
                when (offerSummary.position) {
                    2, 4 -> {
                        if (offerSummary.discountAmount > 0.0) {
                            val price = AppUtils.getFormattedValue(
                                offerSummary.discountAmount
                            )
                            viewHolder.valueView.setTextColor(
                                ContextCompat.getColor(viewHolder.itemView.context, R.color.kelly_green)
                            )
                            viewHolder.bindFormattedValue(R.string.negative_price, currency, price)
                        } else {
                            val price = AppUtils.getFormattedValue(offerSummary.discountAmount)
                            viewHolder.bindFormattedValue(R.string.price, currency, price)
                        }
                    }

                    5 -> {
                        if (!offerSummary.subtitle.isBlank()) {
                            viewHolder.keyView.setInformationText(offerSummary.subtitle)
                            val price = AppUtils.getFormattedValue(
                                offerSummary.discountAmount
                            )
                            viewHolder.bindFormattedValue(R.string.price, currency, price)
                        } else {
                            val price = AppUtils.getFormattedValue(offerSummary.discountAmount)
                            viewHolder.bindFormattedValue(R.string.price, currency, price)
                        }
                    }
                    else -> {
                        val price = AppUtils.getFormattedValue(
                            offerSummary.discountAmount
                        )
                        viewHolder.bindFormattedValue(R.string.price, currency, price)
                    }
                }
            }

            // grand total
            7 -> {
                val viewHolder = holder as GrandTotalViewHolder
                val summary: OfferSummary = item as OfferSummary
                val currency = cartCurrency!!
                viewHolder.labelView.text = (
                    summary.title
                    )
                // Formatted with the same price resource as the summary rows, from the row's
                // discountAmount.
                val price: String = holder.itemView.context.getString(
                    R.string.price,
                    currency,
                    AppUtils.getFormattedValue(summary.discountAmount)
                )
                viewHolder.valueView.text = price
            }

            // total savings
            8 -> {
                val viewHolder = holder as SavingsViewHolder
                val savings: TextComponent = item as TextComponent
                val currency = cartCurrency!!
                val price = Html.fromHtml(
                    viewHolder.itemView.context.getString(
                        R.string.cart_savings,
                        currency,
                        AppUtils.getFormattedValue(
                            savings.string!!.toDouble()
                        )
                    )
                )
                viewHolder.savingsText.text = price
            }

            // section header
            9 -> {
                val viewHolder = holder as SectionHeaderViewHolder
                val title = (item as TextComponent).string
                viewHolder.titleHeader.setTxtTitle(title)
            }

            // delivery address
            10 -> {
                val viewHolder = holder as AddressViewHolder
                val address: AddressItem = item as AddressItem
                // The three address texts are built by joining the fields as they are. The change
                // button's label depends on whether the user is a guest, and a tap passes the user
                // and the address to the holder.
                val user = User.getInstance(viewHolder.itemView.context)
                viewHolder.itemView.findViewById<TextView>(R.id.txt_address_one).text =
                    "Deliver to " + address.firstName + ", " + address.pincode
                viewHolder.itemView.findViewById<TextView>(R.id.txt_address_two).text =
                    address.fullName + "\n" + address.addressLineOne + " " + address.addressLineTwo + ", " + address.city + ", " + address.state
                viewHolder.itemView.findViewById<TextView>(R.id.txt_address_three).text =
                    address.city + "-" + address.pincode + "\n" + address.mobileNumber
                viewHolder.itemView.findViewById<AppCompatButton>(R.id.btn_change_address)
                    .setOnClickListener {
                        viewHolder.onChangeAddressClicked(user, address)
                    }
                viewHolder.itemView.findViewById<AppCompatButton>(R.id.btn_change_address)
                    .setText(if (user.isGuestUser()) R.string.change_address else R.string.change_or_add_address)

                // Hidden first so a reused holder drops an old error. It is shown again only when
                // the address carries an error message, which is wrapped in a
                // NotificationMessageItem.
                viewHolder.itemView.findViewById<NotificationMessageView>(R.id.message_view).visibility =
                    View.GONE
                address.getError()?.errorMessage?.let {
                    val messageItem = NotificationMessageItem(it, 3, "", 3)
                    viewHolder.itemView.findViewById<NotificationMessageView>(R.id.message_view).visibility =
                        View.VISIBLE
                    viewHolder.itemView.findViewById<NotificationMessageView>(R.id.message_view)
                        .bindMessage(messageItem, null, null)
                }
            }

            // gift / simple product
            11 -> {
                // Revamped rows use ProductItemViewHolder and its own bind. All other rows are
                // filled field by field below.
                if (holder is ProductItemViewHolder) {
                    holder.bind(item as CartProduct)
                } else {
                    val viewHolder = holder as SimpleProductViewHolder
                    val product: CartProduct = item as CartProduct
                    viewHolder.item = product
                    val binding = viewHolder.binding
                    binding.setCartItem(product)
                    binding.setShowDiscount(viewHolder.isSelectable)
                    // A badge and the red foreground mark a product that is out of stock or whose
                    // getMinQuantity() returns 13. Every other product gets the gray foreground.
                    binding.setShowBadge(
                        product.isOutOfStock() || product.getMinQuantity() == 13
                    )
                    val imageLoader = ImageLoaderHolder.getImageLoader()
                    imageLoader.loadCropped(
                        binding.main,
                        product.getImageAt(viewHolder.imageWidth),
                        binding.main.context.resources.getDimensionPixelSize(R.dimen.cart_item_corner_radius)
                    )
                    // Delivery info starts hidden, and only a branch below that fills it makes it
                    // visible again.
                    binding.txtDeliveryInfo.visibility = View.GONE
                    if (product.isOutOfStock() || product.getMinQuantity() == 13) {
                        binding.main.foreground =
                            ResourcesCompat.getDrawable(viewHolder.context.getResources(), R.drawable.bg_rounded_negative, null)
                        // A non-empty seller error message is used first. Otherwise
                        // getMinQuantity() picks the text: 6 gives inadequate_qty, 13 gives the
                        // non-serviceable message, and any other value gives the out of stock
                        // text.
                        val errorMessage  = if (product.getSellerInfo() != null && !TextUtils.isEmpty(product.getSellerInfo().getErrorMessage())) {
                            product.getSellerInfo().getErrorMessage()
                        } else {
                            when (product.getMinQuantity()) {
                                6 ->  viewHolder.context.getString(R.string.inadequate_qty)
                                13 -> viewHolder.context.getString(R.string.cart_error_message_non_serviceable)
                                else -> viewHolder.context.getString( R.string.oos)
                            }
                        }

                        binding.txtError.text = errorMessage
                    } else {
                        binding.main.foreground =
                            ResourcesCompat.getDrawable(viewHolder.context.getResources(), R.drawable.bg_rounded_gray, null)
                        // The info line uses promo text first, then estimated delivery, then
                        // creation time. getEstimatedDelivery() is formatted as it is, while
                        // getCreatedAt() is multiplied by 1000 first, so the two values use
                        // different units. For example, a created time of 1000 is formatted as
                        // 1000000.
                        if (TextUtils.isEmpty(product.getPromoText())) {
                            if (product.getEstimatedDelivery() > 0 || product.getCreatedAt() > 0) {
                                if (product.getEstimatedDelivery() > 0) {
                                    val sdf = "dd MMM"
                                    val formattedDate: String? =
                                        AppUtils.formatTimestamp(sdf, product.getEstimatedDelivery())
                                    binding.txtDeliveryInfo.text = viewHolder.context.getString(
                                        R.string.cart_estimated_delivery,
                                        formattedDate
                                    )
                                    binding.txtDeliveryInfo.visibility = View.VISIBLE
                                } else if (product.getCreatedAt() > 0) {
                                    val sdf = "dd MMM, yyyy"
                                    val formattedDate: String? =
                                        AppUtils.formatTimestamp(sdf, product.getCreatedAt() * 1000)
                                    // The creation date is formatted to text and then counted back
                                    // with daysSince. The line is shown only for a positive day
                                    // count, using the plural resource with that count.
                                    val days: Int = AppUtils.daysSince(formattedDate ?: "")
                                    if (days > 0) {
                                        binding.txtDeliveryInfo
                                            .setText(viewHolder.context.getResources().getQuantityString(
                                                        R.plurals.usually_ships_in,
                                                        days,
                                                        days
                                                )
                                            )
                                        binding.txtDeliveryInfo.visibility = View.VISIBLE
                                    }
                                }
                            }
                        } else {
                            binding.txtDeliveryInfo.text = product.getPromoText()
                            binding.txtDeliveryInfo.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // actionable message
            12 -> {
                val viewHolder = holder as ActionableMessageViewHolder
                val message = item as CartSectionWidget
                val itemView = viewHolder.itemView
                itemView.findViewById<com.fsn.nds.app.widgets.LeftDrawableTextView>(R.id.txtDrawableView).setImage(0)
                itemView.findViewById<com.fsn.nds.app.widgets.LeftDrawableTextView>(R.id.txtDrawableView)
                    .setHtmlText(itemView.context.getString(0))
                // The whole row forwards taps to the holder's listener, and a null listener
                // ignores them.
                itemView.setOnClickListener { viewHolder.listener?.onCartAction() }
            }

            // notification messages
            13 -> {
                val viewHolder = holder as NotificationViewHolder
                val data = (item) as CartPromoItem
                // The adapter is attached again on every bind. data.items is cast to ArrayList, so
                // any other list class throws ClassCastException. The holder's click handler is
                // cast to the two-argument function type it was created with.
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rv_notification_message_list).adapter =
                    viewHolder.adapter
                @Suppress("UNCHECKED_CAST")
                viewHolder.adapter.submitMessages(
                    data.items as ArrayList<NotificationMessage>,
                    data.expanded,
                    viewHolder.clickHandler as (NotificationMessage, List<NotificationMessage>) -> Unit
                );
            }

            // payment breakup
            14 -> {
                val viewHolder = holder as PaymentBreakUpViewHolder
                // Refreshed on every bind before the model cast, so it points at the most recently
                // bound breakup view.
                summaryViewRef = WeakReference(viewHolder.collapsableBinding?.breakupView)
                val summary = item as CartSummaryItem
                val summaryLoaded = isSummaryLoaded
                val summaryBinding = viewHolder.itemBinding
                // A non-null itemBinding means the holder was created with the plain layout.
                // Otherwise the collapsible binding is assumed and dereferenced with !!. Only the
                // collapsible view receives the total saving.
                if (summaryBinding != null) {
                    val summaryExpandedItemView: PaymentBreakUpItemView =
                        summaryBinding.paymentBreakUpItem
                    summaryExpandedItemView.setCartCurrency("₹")
                    summaryExpandedItemView.setFinalAmount(summary.grandTotal.discountAmount)
                    summaryExpandedItemView.setShippingCharges(summary.shippingCharges.toString())
                    summaryExpandedItemView.setShippingLimit(summary.shippingLimit.toString())
                    summaryExpandedItemView.setRewardMessage(summary.rewardMessage)
                    summaryExpandedItemView.setPaymentBreakupItems(summary.paymentBreakupItems as List<OfferSummary>)

                } else {
                    val summaryView = viewHolder.collapsableBinding!!.breakupView
                    summaryView.setCartCurrency("₹")
                    summaryView.setFinalAmount(summary.grandTotal.discountAmount)
                    summaryView.setShippingCharges(summary.shippingCharges.toString())
                    summaryView.setShippingLimit(summary.shippingLimit.toString())
                    summaryView.setTotalSaving(summary.totalSaving)
                    summaryView.setRewardMessage(summary.rewardMessage)
                    summaryView.setPaymentBreakupItems(summary.paymentBreakupItems as List<OfferSummary>)
                    // Once the summary is loaded, the collapsible view switches to the title style
                    // and hides its extra section and item count while keeping their space, since
                    // INVISIBLE still reserves layout space.
                    if(summaryLoaded){
                        summaryView.setPrimaryTextAppearance(R.style.App_titleMedium)
                        summaryView.additionalLl.visibility = View.INVISIBLE
                        summaryView.itemsCount.visibility = View.INVISIBLE
                        summaryView.setPriceInclusiveText(summaryView.context.getString(R.string.price_tax_inclusive))
                    }
                }
            }

            // coupon list
            15 -> {
                val viewHolder = holder as CartListViewHolder
                val coupons: Coupons = item as Coupons
                val binding = viewHolder.binding
                val couponAdapter = binding.adapter
                // The coupon adapter comes from the binding, and without one only the scroll runs.
                // The list always returns to its first coupon on rebind.
                if (couponAdapter != null) {
                    couponAdapter.coupons = coupons.allCoupons
                    couponAdapter.notifyDataSetChanged()
                }
                binding.cartList.scrollToPosition(0)
            }

            // apply reward
            16 -> {
                val viewHolder = holder as CouponViewHolder
                val reward: Reward = item as Reward
                viewHolder.coupon = reward
                viewHolder.binding.checkBox.text = reward.message
                // Checked when points are applied; null counts as zero.
                val checked: Boolean = (reward.appliedPoints ?: 0f) > 0.0f
                viewHolder.binding.checkBox.isChecked = checked
            }

            // delivery date by pincode
            18 -> {

                val viewHolder = holder as EddPincodeViewHolder
                val eddWidget: EddCartWidget = item as EddCartWidget
                val isRevamp: Boolean? = viewHolder.isRevampEnabled
                val binding = viewHolder.binding
                // PincodeBinding (cart_v3_list_item_edd_pincode_widget): status = the revamp margins,
                // imageView = iv_fire_truck, primaryText = tv_address_line, button = btn_enter_pincode,
                // actionText = tv_pincode_text, secondaryText = tv_edd_error, lottieLoader = loader.
                binding.setStatus(isRevamp)
                val empty = TextUtils.isEmpty(eddWidget.deliveryToPincode)
                val btnClear = binding.imageView
                val tvEdd = binding.primaryText
                val tvMessage = binding.button
                val tvChange = binding.actionText
                val deliveryToPincode = eddWidget.deliveryToPincode
                val errorMessage = eddWidget.errorMessage
                val cityState = eddWidget.cityState
                // When there is neither a pincode nor an error, this is the prompt state: the
                // check delivery date header, the enter pincode button, and no detail or error
                // text.
                if (empty && TextUtils.isEmpty(errorMessage)) {
                    binding.secondaryText.visibility = View.GONE
                    tvEdd.visibility = View.GONE
                    tvChange.setTextColor(
                        ContextCompat.getColor(
                            tvChange.context,
                            R.color.dark_navy_blue_92
                        )
                    )
                    btnClear.setImageResource(R.drawable.ic_truck_fire)
                    tvChange.text = tvChange.context.getString(R.string.check_delivery_date)
                    tvMessage.text = tvMessage.context.getString(R.string.enter_pincode_edd)
                } else {
                    // Otherwise the header shows the delivery_to_edd text followed by the pincode,
                    // or by the error message when the pincode is null.
                    val delPin = String.format(
                        "%s %s",
                        tvChange.context.getString(R.string.delivery_to_edd),
                        deliveryToPincode ?: errorMessage
                    )
                    tvChange.text = delPin
                    tvChange.setTextColor(
                        ContextCompat.getColor(
                            tvChange.context,
                            R.color.dark_navy_blue_92
                        )
                    )
                    btnClear.setImageResource(R.drawable.ic_truck_fire)
                    tvEdd.visibility = View.VISIBLE
                    // With a pincode, the detail text is the edd text alone when cityState is
                    // empty, and otherwise pincode followed by edd in brackets. For example,
                    // pincode 123456 and edd Monday give 123456 (Monday).
                    if (!TextUtils.isEmpty(deliveryToPincode)) {
                        val edd = eddWidget.edd
                        if (TextUtils.isEmpty(cityState)) {
                            tvEdd.text = edd
                        } else {
                            tvEdd.text = String.format("%s (%s)", deliveryToPincode, edd)
                        }
                    } else {
                        // Without a pincode and without cityState, the address and mode are
                        // joined, newlines are flattened, and the result is ellipsized to the
                        // screen width minus 200 dp while keeping the mode suffix. With cityState,
                        // it shows the error message followed by the mode in brackets.
                        val mode = eddWidget.mode
                        if (TextUtils.isEmpty(cityState)) {
                            val truncatedTxt: CharSequence =
                                TextEllipsizer.ellipsize(
                                    (eddWidget.address + ", " + mode).replace("\n", " "),
                                    " $mode",
                                    tvEdd.paint,
                                    (AppUtils.screenWidth - AppUtils.dpToPx(200)).toFloat()
                                )
                            tvEdd.text = truncatedTxt
                        } else {
                            tvEdd.text = String.format("%s (%s)", errorMessage, mode)
                        }
                    }
                    tvMessage.text = tvMessage.context.getString(R.string.change)
                }
                // Loading state 1 hides the button while keeping its space and shows the loader.
                // Any other state shows the button and removes the loader.
                val status = eddWidget.loadingState
                val progress = binding.lottieLoader
                if (status == 1) {
                    tvMessage.visibility = View.INVISIBLE
                    progress.visibility = View.VISIBLE
                } else {
                    tvMessage.visibility = View.VISIBLE
                    progress.visibility = View.GONE
                }
                // A non-empty cityState overrides the header text chosen above and shows it in the
                // error colour with the red close icon. This step therefore has to run after the
                // branches above.
                if (!TextUtils.isEmpty(cityState)) {
                    tvChange.text = cityState
                    tvChange.setTextColor(
                        ContextCompat.getColor(
                            tvChange.context,
                            R.color.edd_pincode_error_color
                        )
                    )
                    btnClear.setImageResource(R.drawable.ic_circle_close_red_filled_small)
                }
                // Set on every bind, so a tap always reaches the holder that is currently showing
                // this row.
                tvMessage.setOnClickListener { viewHolder.onChangePincodeClicked() }
            }

            // collapsible delivery summary of products
            19 -> {
                val viewHolder = holder as AddressReviewViewHolder
                val summary = item as ListComponentData
                val expanded = showOptionalSummary
                // Nothing is updated when the holder has no binding.
                if (viewHolder.binding != null) {
                    val summaryAdapter = viewHolder.adapter
                    // The products are copied into a new list with null entries dropped, and a
                    // null items list becomes an empty one. The whole summary list is then
                    // redrawn.
                    summaryAdapter.products = ArrayList(summary.items.orEmpty().filterNotNull())
                    summaryAdapter.notifyDataSetChanged()
                    // The panel follows the adapter-wide showOptionalSummary flag on every bind,
                    // not any state stored on the row.
                    if (expanded) {
                        viewHolder.showExpandedPanel(false)
                    } else {
                        viewHolder.showCollapsedPanel(false)
                    }
                }
            }

            // free sample picker
            21 -> {
                val viewHolder = holder as FreeSampleViewHolder
                val freeSample = item as FreeSampleComponent
                val binding = viewHolder.binding
                binding.setGiftInfo(freeSample.freeSampleData)
                // "selected" picks the compact margins of the revamped cart.
                binding.setSelected(viewHolder.isRevampEnabled)
            }

            // small title header
            22 -> {
                val viewHolder = holder as TitleHeaderViewHolder
                val title = (item as TextComponent).string
                viewHolder.titleView.text = title
            }

            23 -> {
                val vh = holder as NdnRealEstateViewHolder
                val widgetItem = item as DnWidgetItem
                val tag = widgetItem.inventoryId
                val helper = ndnComponentManagerHelper
                // The widget reference is cleared and the label is set on every bind. Without a
                // helper, the row stays as it is after that.
                vh.realEstateView = null;
                vh.label = tag
                if (helper == null) return
                // A widget is created only into an empty container, and onViewRecycled empties it,
                // so a recycled holder gets a fresh widget. A widget that already has a parent is
                // not added, because an Android view can have only one parent; realEstateView then
                // stays null.
                if (vh.binding.container.childCount == 0) {
                    val widget = helper.createRealEstateView(tag)
                    if (widget != null && widget.parent == null ) {
                        vh.binding.container.addView(widget)
                        helper.bindView(widget, tag)
                        vh.realEstateView = widget
                    }
                }
            }

            24 -> {
                val vh = holder as PaymentOffersViewHolder
                val payload:PaymentOffers = item as PaymentOffers

                // A null offer list is treated as empty, and the whole offer list is redrawn.
                val list = payload.offers ?: emptyList()
                val offersAdapter = vh.offersAdapter
                offersAdapter.offers = list
                offersAdapter.notifyDataSetChanged()

                val positionState = vh.positionState
                // The index comes from paymentOffersState, so a holder resumes at the offer where
                // the last one stopped, or at 0 when no state exists. The indicator is one-based:
                // index 2 of 5 offers shows 3 of 5.
                val currentSummaryCount = positionState?.getCurrentIndex() ?: 0

                vh.updateIndicator(
                    currentSummaryCount + 1,
                    payload.offers?.size ?: 0
                )

                var centerPosition = offersAdapter.itemCount / 2
                if (offersAdapter.offers.isNotEmpty()) {
                    centerPosition += 0
                }

                // The target position is the middle adapter position, moved back by the adapter's
                // getOffset for it and forward by the saved index. For example, with itemCount
                // 1000, getOffset(500) returning 4 and index 2, the target is 500 - 4 + 2 = 498.
                // The same value is published through currentPosition before auto scroll starts.
                val actualScrollPosition = centerPosition - offersAdapter.getOffset(centerPosition) + currentSummaryCount

                vh.binding.itemsRecyclerView.scrollToPosition(actualScrollPosition)
                vh.currentPosition.value = actualScrollPosition
                vh.startAutoScroll()
            }

            26 -> {
                val vh = holder as DynamicCouponViewHolder
                val coupon = item as DynamicCoupon
                val dependencies = vh.dependencies
                // Compose content is set again on every bind with the holder's view model and
                // callback, plus this row's offer and applied flag. onViewRecycled disposes the
                // composition.
                ComposeUtils.setContentDynamicOfferStrip(vh.binding.composeView, dependencies.viewModel,
                    dependencies.callback, coupon.offer,
                    coupon.isApplied
                ) }

            // stock errors
            27 -> {
                val vh = holder as CartItemGroupViewHolder
                val stockData = item as OutOfStockData
                @Suppress("UNCHECKED_CAST")
                val unserviceableList = stockData.items as List<CartProduct>?
                if (unserviceableList == null || unserviceableList.isEmpty()) return

                vh.cartItem = stockData
                val unserviceableProductSize = unserviceableList.size
                val binding = vh.binding

                // The error type's ordinal picks the layout. 0 shows the complete_oos text, the
                // remove button and the items. 1 shows a counted plural and the items. 2 and 3
                // show the partial error with a View Item link and no items. Any other ordinal
                // changes nothing beyond cartItem.
                when(stockData.errorType.ordinal){
                    0 -> {
                        binding.errorText.text = vh.itemView.context.resources.getString(R.string.complete_oos)
                        vh.pendingAction = CartItemAction.REMOVE
                        vh.showRemoveButton();
                        vh.bindItems(unserviceableList);
                    }
                    1 -> {
                        binding.errorText.text = vh.itemView.context.getResources().getQuantityString(R.plurals.item_oos, unserviceableProductSize, unserviceableProductSize)
                        vh.pendingAction = CartItemAction.REMOVE
                        // With one item, the error text is anchored between the warning icon and
                        // the dropdown icon and centred vertically on the warning icon. The item
                        // group is shown and the dropdown and action text are hidden. The layout
                        // params are changed in place, so requestLayout is needed for them to take
                        // effect. With more items, the remove button is shown.
                        if (unserviceableList.size <= 1) {
                            binding.actionText.setText("Remove")
                            val layoutParams: ConstraintLayout.LayoutParams =
                                binding.errorText.getLayoutParams() as ConstraintLayout.LayoutParams
                            layoutParams.startToEnd = binding.warningIcon.id
                            layoutParams.endToStart = binding.dropdownIcon.id
                            layoutParams.topToTop = binding.warningIcon.id
                            layoutParams.bottomToBottom = binding.warningIcon.id
                            binding.errorText.requestLayout()
                            binding.itemGroup.setVisible(true)
                            binding.dropdownIcon.setVisible(false)
                            binding.actionText.setVisible(false)
                        } else {
                            vh.showRemoveButton();
                        }
                        vh.bindItems(unserviceableList);

                    }
                    2, 3 -> {
                        // In ConstraintSet, 3 is TOP, 4 is BOTTOM and 0 is the parent, so the
                        // error text is pinned to the parent's top and its bottom constraint is
                        // dropped. clone, connect and clear, then applyTo must run in that order
                        // for the change to reach the layout.
                        val constraintText: ConstraintLayout = binding.errorText.getParent() as ConstraintLayout
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(constraintText)
                        constraintSet.connect(binding.errorText.getId(), 3, 0, 3)
                        constraintSet.clear(binding.errorText.getId(), 4)
                        constraintSet.applyTo(constraintText)
                        vh.pendingAction = CartItemAction.SCROLL
                        binding.errorText.setText(vh.itemView.context.getResources().getString(R.string.partial_oos_error))
                        binding.dropdownIcon.setVisible(false)
                        binding.actionText.setText("View Item")
                        binding.actionText.setVisible(true)
                        vh.bindItems(emptyList())
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Chooses the layout and holder class for a view type and injects listeners and flags. None of
     * these are read again on bind, so later changes to the fields or the view model only reach
     * newly created holders. An unknown type throws IllegalStateException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.context)
        }

        when (viewType) {

            3 -> {
                // The revamp flag chooses the card layout. The bind and recycle steps tell the two
                // cards apart by holder class.
                if (isRevampEnabled()) {
                    val binding = DataBindingUtil.inflate<ProductCardBinding2>(
                        layoutInflater!!,
                        R.layout.cart_list_item_product_revamp,
                        viewGroup,
                        false
                    )
                    val viewHolder = ActionListenerViewHolder(
                        binding,
                        cartItemListener,
                    )
                    val viewModel = cartViewModel
                    // Each card feature is turned on only when the view model exists and reports
                    // that feature as enabled.
                    val showExchangeLabel = viewModel != null && viewModel.getShowEcomPolicy()
                    viewHolder.binding.productCard.showExchangeLabel = showExchangeLabel
                    val showOffers = viewModel != null && viewModel.getShowProductOffers()
                    viewHolder.binding.productCard.showOffers = showOffers
                    val isEnabledTextLabel = viewModel != null && viewModel.getShowQuickView()
                    viewHolder.binding.productCard.setEnableQuickView(isEnabledTextLabel)
                    val showPriceDrop = viewModel != null && viewModel.getShowPriceDropStrip()
                    viewHolder.binding.productCard.showPriceDrop = showPriceDrop
                    // the final price label shows the card's price ranges and MRP rules
                    val finalPriceRule = !(viewModel==null || !viewModel.isFinalPriceLabelEnabled())
                    viewHolder.binding.productCard.lastStyle = finalPriceRule
                    return viewHolder
                } else {
                    val itemBinding = DataBindingUtil.inflate<ProductCardHolderBinding>(
                            layoutInflater!!,
                            R.layout.cart_list_item_product_v3_variant2,
                            viewGroup,
                            false
                        )
                    val viewHolder = ProductCardItemViewHolder(
                        itemBinding,
                        cartItemListener,
                            buttonListener
                    )
                    // The countdown timer is tied to the screen's lifecycle. onViewRecycled also
                    // stops it directly for this holder class.
                    viewHolder.binding.productCardView.binding.offerTimer.registerLifecycle(rootLifecycleOwner)
                    val viewModel = cartViewModel
                    val isDeliveryTimerSupported = viewModel != null && viewModel.isDeliveryTimerSupported
                    viewHolder.binding.productCardView.isDeliveryTimerSupported = isDeliveryTimerSupported
                    val isTtsSupported = viewModel != null && viewModel.isTtsSupported
                    viewHolder.binding.productCardView.isTtsSupported = isTtsSupported
                    val isVbSupported = viewModel != null && viewModel.isVbSupported
                    viewHolder.binding.productCardView.isVbSupported = isVbSupported
                    val isTaxLabelActive = viewModel != null && viewModel.isTaxLabelActive
                    viewHolder.binding.productCardView.isTaxLabelActive = isTaxLabelActive
                    val isEnabledTextLabel = viewModel != null && viewModel.getShowQuickView()
                    viewHolder.binding.productCardView.setEnableQuickView(isEnabledTextLabel)
                    val isPrimeLabelActive = viewModel != null && viewModel.isPrimeLabelActive
                    viewHolder.binding.productCardView.isPrimeLabelActive = isPrimeLabelActive
                    val animationRule = !(viewModel==null || !viewModel.isAnimationEnabled())
                    viewHolder.binding.productCardView.isAnimationEnabled = animationRule
                    return viewHolder
                }
            }

            4 -> {
                val viewHolder = ProductWidgetViewHolder(
                    layoutInflater!!,
                    viewGroup,
                        cartItemListener
                )
                return viewHolder
            }

            5 -> {
                val couponBinding = DataBindingUtil.inflate<CartCouponsBinding>(
                        layoutInflater!!,
                        R.layout.cart_list_item_coupon_v3,
                        viewGroup,
                        false
                    )
                // Each of the three coupon flags is false when there is no view model.
                val viewModel = cartViewModel
                // Compose card = coupon widget V3, V2 card = coupon widget, login strip = cart login nudge.
                return ConfigurableViewHolder(
                    couponBinding,
                    couponListener,
                    topLoginListener,
                    viewModel != null && viewModel.isCouponWidgetV3Enabled(),
                    viewModel != null && viewModel.isLoginNudgeEnabled(),
                    clickAction,
                    viewModel != null && viewModel.isCouponWidgetEnabled()
                )
            }

            6 -> {
                return SummaryRowViewHolder(layoutInflater!!, viewGroup)
            }

            7 -> {
                return GrandTotalViewHolder(layoutInflater!!, viewGroup);
            }

            8 -> {
                return SavingsViewHolder(layoutInflater!!, viewGroup);
            }

            9 -> {
                val sectionHeaderViewHolder = SectionHeaderViewHolder(layoutInflater!!, viewGroup);
                return sectionHeaderViewHolder
            }

            10 ->{
                val viewHolder = AddressViewHolder(
                    layoutInflater!!,
                    viewGroup,
                        addressListener
                )
                return viewHolder
            }

            11 -> {
                if (isRevampEnabled()) {
                    val binding = DataBindingUtil.inflate<CartGiftItemLayoutV2Binding>(
                            layoutInflater!!,
                            R.layout.cart_gift_item_layout_v2,
                            viewGroup,
                            false
                        )
                    // Both gift holders require giftActionListener and cartViewModel, and a null
                    // value throws at creation. The last argument is the free gift selection flag
                    // from the view model.
                    val viewHolder = ProductItemViewHolder(
                        binding,
                            giftActionListener!!,
                        cartViewModel!!.isFreeGiftSelectionEnabled(),
                    );
                    return viewHolder;
                } else {
                    val binding: CartSummaryBinding = DataBindingUtil.inflate(
                        layoutInflater!!,
                        R.layout.cart_gift_item_layout,
                        viewGroup,
                        false
                    )
                    return SimpleProductViewHolder(
                        binding,
                            giftActionListener!!,
                        cartViewModel!!.isFreeGiftSelectionEnabled()
                    )
                }

            }

            12 -> {
                val viewHolder =
                    ActionableMessageViewHolder(layoutInflater!!, viewGroup, actionableMessageListener)
                return viewHolder
            }

            13 -> {
               // Each notification holder forwards only the tapped message to
               // notificationClickCallback and drops the full message list.
               val viewHolder = NotificationViewHolder(layoutInflater!!, viewGroup) { message: NotificationMessage, _: List<NotificationMessage> ->
                   notificationClickCallback?.invoke(message)
               }
                return viewHolder
            }

            14 -> {
                    // The layout is fixed at creation by useCollapsibleSummary. onBindViewHolder
                    // tells the two apart by whether itemBinding is null.
                    if(useCollapsibleSummary){
                        val q2 = DataBindingUtil.inflate<PaymentBreakupBinding>(
                            layoutInflater!!, R.layout.cart_list_item_collapsiblepayment_summary_v3, viewGroup,false)
                        // The collapsible holder gets the expand listener, the tooltip callback
                        // and the current showOptionalSummary value. The plain holder gets only
                        // the tooltip callback.
                        val viewHolder = PaymentBreakUpViewHolder(q2, paymentBreakUpListener, paymentBreakUpCallback,showOptionalSummary)
                        return viewHolder
                    }else{
                        val q2 = DataBindingUtil.inflate<PaymentBreakUpItemBinding>(
                            layoutInflater!!, R.layout.cart_list_item_payment_summary_v3, viewGroup,false)
                        return PaymentBreakUpViewHolder(q2, paymentBreakUpCallback)
                    }
            }

            15 -> {
                val binding: CartListBaseBinding =
                    DataBindingUtil.inflate(
                        layoutInflater!!,
                        R.layout.layout_cart_coupon_list,
                        viewGroup,
                        false
                    );

                // Coupon list taps are forwarded to clickAction, read at the time of the click.
                val viewHolder = CartListViewHolder(binding) { clickAction?.invoke(it) }
                return viewHolder
            }

            16 -> {
                val binding: CheckBoxLayoutBinding =
                    DataBindingUtil.inflate(
                        layoutInflater!!,
                        R.layout.cart_list_item_apply_reward_v3,
                        viewGroup,
                        false
                    );
                // rewardListener is required, so a null value throws here.
                return CouponViewHolder(binding, rewardListener!!);
            }
            17 -> {
               val binding = DataBindingUtil.inflate<TrustBadgesBinding>(
                        layoutInflater!!,
                        R.layout.cart_item_list_bottom_strip,
                        viewGroup,
                        false
                    )
               // onBindViewHolder binds nothing for this type.
               val viewHolder = TrustBadgesViewHolder(binding);
                return viewHolder;
            }
            18 -> {
                val binding = DataBindingUtil.inflate<LottieStatusBinding2>(
                    layoutInflater!!,
                        R.layout.cart_v3_list_item_edd_pincode_widget,
                    viewGroup,
                    false
                    )
                // Created with the revamp flag, which the bind step writes into the binding's
                // status.
                val viewHolder = EddPincodeViewHolder(binding, pincodeListener, isRevampEnabled());
                return viewHolder;
            }
            19 -> {
                val binding = DataBindingUtil.inflate<CartV3CollapsableEddProductsSummaryViewBinding>(
                    layoutInflater!!,
                        R.layout.cart_v3_collapsable_edd_products_summary_view,
                    viewGroup,
                    false
                    )
                // Keeps the showOptionalSummary value and cartListener as they were at creation.
                val viewHolder = AddressReviewViewHolder(binding, showOptionalSummary, cartListener);
                return viewHolder;
            }

            20 -> {
                val binding = DataBindingUtil.inflate<RecyclerBinding3>(
                    layoutInflater!!,
                        R.layout.cart_top_login_item_layout,
                    viewGroup,
                    false
                    )
                // topLoginListener is required. The holder's auto scroll is started and stopped
                // from the attach and detach callbacks.
                val viewHolder = LoginItemViewHolder(binding, topLoginListener!!, rootLifecycleOwner);
                return viewHolder;
            }
            21 -> {
                val binding = DataBindingUtil.inflate<GiftItemBinding>(
                    layoutInflater!!,
                        R.layout.cart_pick_free_sample_item_layout,
                    viewGroup,
                    false
                    )
                // Created with the revamp flag, which the bind step passes to the binding's
                // selected state.
                val viewHolder = FreeSampleViewHolder(binding, giftActionListener, isRevampEnabled());
                return viewHolder;
            }

            22 -> {
                val binding = DataBindingUtil.inflate<SingleTextBaseBinding>(
                    layoutInflater!!,
                        R.layout.layout_section_header_small,
                    viewGroup,
                    false
                    )
                val viewHolder = TitleHeaderViewHolder(binding);
                return viewHolder;
            }

            23 -> {
                val binding = DataBindingUtil.inflate<ContainerBinding2>(
                    layoutInflater!!,
                        R.layout.layout_cart_widget_tiles,
                    viewGroup,
                    false
                    )
                // Holds the container that onBindViewHolder fills with the helper's widget.
                val viewHolder = NdnRealEstateViewHolder(binding)
                return viewHolder
            }

             24 -> {
                 val binding = DataBindingUtil.inflate<RecyclerSectionBindingBase>(
                     layoutInflater!!,
                     R.layout.layout_cart_payment_offers_widget, 
                     viewGroup, 
                     false
                 )
                 // Runs under paymentOffersOwner when it is set, and otherwise under the root
                 // lifecycle owner.
                 val viewHolder = PaymentOffersViewHolder(
                     binding, 
                     paymentOffersListener, 
                     paymentOffersOwner ?: rootLifecycleOwner
                 )

                 // Assigning the adapter-wide state here lets a newly created holder start from
                 // the index a previous holder left.
                 viewHolder.positionState = paymentOffersState
                 
                 return viewHolder
            }
            25 -> {
                val binding = DataBindingUtil.inflate<ComposeHostBinding>(
                    layoutInflater!!,
                        R.layout.layout_cart_coupon_gamification_item,
                    viewGroup,
                    false
                    )
                // Created with two empty callbacks, and it has no branch in onBindViewHolder.
                val viewHolder = CouponGamificationViewHolder(binding, {}, {})
                return viewHolder;
            }
            26 -> {
                val binding = DataBindingUtil.inflate<ComposeViewBinding>(
                        layoutInflater!!,
                        R.layout.layout_cart_dynamic_coupon_widget,
                        viewGroup,
                        false
                    )
                // dynamicCouponListener is required. Its view model and callback are read on every
                // bind.
                val viewHolder = DynamicCouponViewHolder(binding,this.rootLifecycleOwner,dynamicCouponListener!!)
                return viewHolder;
            }

            27 -> {
                val binding = DataBindingUtil.inflate<OutOfStockLayoutBinding>(
                        layoutInflater!!,
                        R.layout.cart_list_item_stock_error_widget,
                        viewGroup,
                        false
                    )
                // stockErrorListener may be null here.
                val viewHolder = CartItemGroupViewHolder(binding, stockErrorListener);
                return viewHolder;
            }

            else -> throw IllegalStateException("Unsupported type")
        }
    }

    /**
     * Restarts motion when a row comes on screen. onViewDetachedFromWindow stops the same things,
     * so the two callbacks must stay paired.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LoginItemViewHolder) {
            holder.isScrolling = true
            val job = holder.scrollJob
            // The auto scroll restarts only when there is no job or it was cancelled. A job that
            // finished on its own is not restarted.
            if (job == null || job.isCancelled) {
                holder.startAutoScroll();
            }
        }
        if (holder is NdnRealEstateViewHolder) {
            // The holder is recorded. Its widget's carousel resumes only when its parent view is a
            // RecyclerView, auto scroll is enabled and the timer is not already playing. The flag
            // is set before starting, so a second attach does not start it again.
            attachedRealEstateViews.add(holder)
            // resume the widget's auto scroll when it sits inside a RecyclerView
            holder.realEstateView?.let { widget ->
                widget.scrollHandler?.let { carousel ->
                    val recycler = carousel.parentView
                    if (recycler != null && recycler is RecyclerView) {
                        if (!carousel.isTimerPlaying && carousel.isAutoScrollEnabled) {
                            carousel.isTimerPlaying = true
                            carousel.startAutoScroll()
                        }
                    }
                }
            }
        }
        if (holder is PaymentOffersViewHolder) {
             // The attached flag is set before auto scroll starts.
             holder.isAttached = true
             holder.startAutoScroll()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The login scroll job is cancelled only while it is active, which lets the next attach
        // restart it. The real estate widget is paused and removed from the attached list, and
        // payment offers stop auto scrolling.
        if (holder is LoginItemViewHolder) {
            holder.isScrolling = false
            val job = holder.scrollJob
            if (job != null && job.isActive) {
                job.cancel(null)
            }
        }
        if (holder is NdnRealEstateViewHolder) {
            attachedRealEstateViews.remove(holder)
            holder.realEstateView?.pause()
        }
        if (holder is PaymentOffersViewHolder) {
            holder.isAttached = false
            holder.stopAutoScroll()
        }
    }

    /**
     * Releases per-row resources before a holder is reused: the product card countdown, the real
     * estate widget, the payment offers auto scroll and the dynamic coupon's composition.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // stop the countdown of the recycled product card
        if (holder.itemViewType == 3) {
            // Only the non-revamped card has the offer timer. The timer is marked stopped, its
            // CountDownTimer is cancelled and dropped, and its text is cleared, so a reused card
            // shows no stale count.
            if (holder !is ActionListenerViewHolder) {
                val productHandlerHolder = holder as ProductCardItemViewHolder
                val binding = productHandlerHolder.binding
                if (binding != null) {
                    val timerView = binding.productCardView.binding.offerTimer
                    timerView.running = false
                    timerView.countDownTimer?.cancel()
                    timerView.countDownTimer = null
                    timerView.text = null
                }
            }
        }
        if (holder.itemViewType == 23) {
            val vh = holder as NdnRealEstateViewHolder
            vh.realEstateView = null
            vh.label = null
            // Emptying the container lets the next bind create a new widget, because bind adds one
            // only to an empty container.
            if (vh.binding.container.childCount > 0) {
                vh.binding.container.removeAllViews()
            }
        }
        if(holder.itemViewType == 24){
               val holder = holder as PaymentOffersViewHolder;
               holder.stopAutoScroll();
        }
        if (holder.itemViewType == 26){
            val holder = holder as DynamicCouponViewHolder;
			// Frees the Compose composition. The next bind sets the content again.
			holder.binding.composeView.disposeComposition();

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * componentType is returned unchanged, so it must be one of the types that onCreateViewHolder
     * handles.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].componentType
    }

    override fun onProductAction(data: ProductActionData) {

    }

    /**
     * Returns false when no view model is set. It is read when product, gift, pincode and free
     * sample holders are created.
     */
    fun isRevampEnabled():Boolean{
        val viewModel = cartViewModel
        return viewModel != null && viewModel.isRevampedUi()
    }

}
