/*
 * Turns callbacks from the cart screen's adapters, view holders, recommendation widgets and Rx
 * streams into work on the CartFragment it wraps: view-model calls, Mixpanel and tracker events,
 * bottom sheets and screen launches. Cart product clicks arrive as integer action codes and go
 * through one when block, while the other listeners carry their own small codes. Beyond the two
 * constructor values, no state lives here. Shared state lives on the fragment: productMappers and
 * ndnWidgetMap keyed by product id, pendingProductMapper, loginReturnCount and the pending offer
 * and coupon codes. Several handlers dispose the fragment's pending debounce before acting, and
 * the offers sheet tag set in one handler is the tag accept later looks up.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.analytics.tracker.retina.RetinaEvent
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.explore.ExploreCallback
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.cart.fragments.CartRemoveAddWishlistBottomSheet
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.ProductActionData
import com.fsn.nds.app.modules.cart.v3.model.mapper.CartItemToProductMapper
import com.fsn.nds.app.modules.cart.v3.model.mapper.ProductCartItem
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener
import com.fsn.nds.app.modules.cart.v3.view.CartActionListener
import com.fsn.nds.app.modules.cart.v3.view.ProductsListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartFinalPriceState
import com.fsn.nds.app.modules.cart.v3.view.adapter.PriceBreakupType
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartItemListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartSectionListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartSectionType
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CouponViewHolder
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.PaymentOffersViewHolder
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.modules.pdp.dialogs.v2.NotifyMeDialogFragment
import com.fsn.nds.app.objects.AddToBagPayload
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.CartConfig
import com.fsn.nds.app.objects.RemoteConfig.QuickViewV2Config
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest
import com.evleno.ndn_sdk.utility.WidgetItem
import com.evleno.tracker.retina.analytics.RetinaSDKEventName
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

/**
 * One class implements every cart listener interface, so each adapter or stream can be handed an
 * instance. kind is read only in accept: 8 reloads the cart and closes the offers sheet, and any
 * other value shows the loading state.
 */
class CartFragmentCallbacks(
    @JvmField val cartFragment: CartFragment,
    @JvmField val kind: Int
) : CartSectionListener, PaymentOffersViewHolder.PaymentOfferClickListener, CartItemListener, ProductActionListener, ConfigurableViewHolder.SelectionListener, CouponViewHolder.CouponSliderListener, CartActionListener, ProductsListener, Consumer<Any>, WidgetClickHandler.ProductActionHandler, WidgetClickHandler.ProductActionListener, NdnComponentManagerHelper.PositionMapProvider, NdnComponentManagerHelper.SectionIdsListener {

    /**
     * Dispatches a cart product click by action code. Codes with no branch (13, anything above 14,
     * negatives) do nothing beyond the debounce step below. The data parameter is not read here.
     */
    override fun onProductAction(cartProduct: CartProduct, action: Int, data: ProductActionData?, source: String?) {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        val cartFragment1 = cartFragment
        // Actions 11 and 8 keep the pending debounce alive. Every other code disposes it before
        // dispatch, including codes that no branch handles.
        if (action != 11 && action != 8) {
            cartFragment1.disposeDebounce()
        }
        when (action) {
            0 -> {
                // The mapped Product is used only for analytics here. Variant properties are added
                // only when the product has a parent that differs from itself: parentId "10" with
                // id "12" adds its size name and "12".
                val product = CartItemToProductMapper.toProduct(cartProduct)
                val mixpanelProperties = JSONObject()
                if (product.hasParentProduct() && product.parentId != product.id) {
                    mixpanelProperties.put("variant_type", product.sizeName)
                    mixpanelProperties.put("variant_product_id", product.id)
                }
                MixpanelEvents.addProductBaseProperties(product, mixpanelProperties)
                MixpanelEvents.addCommonProperties(mixpanelProperties)
                MixpanelEvents.sendEvent("cart_product_view", mixpanelProperties)
                // Free items stop after the view event. They open the gift details dialog with the
                // item serialised through Gson and never reach the product page.
                if (cartProduct.isFreeProduct) {
                    val freeItemDetailsDialogFragment = FreeGiftDetailsDialogFragment()
                    val args = Bundle()
                    args.putString("FreeItemDetailsDialogFragment.productItem", GsonHelper.getInstance().gson.toJson(cartProduct))
                    freeItemDetailsDialogFragment.arguments = args
                    freeItemDetailsDialogFragment.show(cartFragment1.childFragmentManager, null)
                    return
                }

                val activity = cartFragment1.activity
                // A non-empty parentId wins, so a variant line opens its parent product. A null or
                // empty parentId falls back to productId.
                val id = if (cartProduct.parentId.isNullOrEmpty().not()) {
                    cartProduct.parentId
                } else {
                    cartProduct.productId
                }
                // Site navigation meta is stamped onto the current page state, which is then
                // handed to the product page intent as its previous-page state.
                val previousPageState2 = cartFragment1.getCurrentPageMeta()
                MixpanelEvents.putSiteNavigationMeta(previousPageState2, "cartProductCard", "cartProductCard")
                cartFragment1.startActivity(ScreenRouter.createProductDescriptionByIdIntent(-1, activity, previousPageState2, id, null, null, null))
            }
            // The whole branch is skipped when cartViewModel is null. Other branches call it
            // without this check.
            1 -> if (cartFragment1.cartViewModel != null) {
                // With source "source_wishlist", a message from the added-to-wishlist string with
                // a "View" action is shown first, and the item then goes to processItems with -1.
                // Any other source, null included, passes 1.
                if (source != null && source == "source_wishlist") {
                    val json = cartFragment1.getString(R.string.product_added_to_wishlist)
                    val message = CartMessage(json, "View", null, 2)
                    cartFragment1.forwardCartError(message)
                    val updateQuantities1 = cartFragment1.cartViewModel
                    val asList2 = Collections.singletonList(cartProduct)
                    updateQuantities1.processItems(-1, ArrayList(asList2))
                    return

                }

                val updateQuantities = cartFragment1.cartViewModel
                val asList1 = Collections.singletonList(cartProduct)
                updateQuantities.processItems(1, ArrayList(asList1))
            }
            2 -> {
                // The item travels as Gson JSON under the key that the size dialog below also
                // uses. Request codes 101 and 102 let the fragment tell the two results apart when
                // they come back.
                val quantityDialogFragment = QuantityDialogFragment()
                val args1 = Bundle()
                args1.putString("AbstractEditProductItemFragment.productItem", GsonHelper.getInstance().gson.toJson(cartProduct))
                quantityDialogFragment.arguments = args1
                quantityDialogFragment.setTargetFragment(cartFragment1, 101)
                quantityDialogFragment.show(cartFragment1.parentFragmentManager, null)
            }
            3 -> {
                val sizeDialogFragment = SizeDialogFragment()
                val args2 = Bundle()
                args2.putString("AbstractEditProductItemFragment.productItem", GsonHelper.getInstance().gson.toJson(cartProduct))
                sizeDialogFragment.arguments = args2
                sizeDialogFragment.setTargetFragment(cartFragment1, 102)
                sizeDialogFragment.show(cartFragment1.parentFragmentManager, null)
            }
            4 -> {
                // The cart item is cached under its id before the add-to-bag call, in the same map
                // that the widget handlers below fill.
                cartFragment1.productMappers.put(cartProduct.id, cartProduct)
                val productId = cartProduct.productId
                // Builds the tracking label "widget:" + offer code + "|" + coupon code, using
                // empty text for an unset offer. Offer "OFF10" with coupon "SAVE" gives
                // "widget:OFF10|SAVE", offer only gives "widget:OFF10|", and neither gives
                // "widget:|".
                val s = "widget:" + (if (!TextUtils.isEmpty(cartFragment1.pendingOfferCode)) cartFragment1.pendingOfferCode else "") + if (!TextUtils.isEmpty(cartFragment1.pendingCouponCode)) "|" + cartFragment1.pendingCouponCode else "|"
                val trackingParam = CartRequest.TrackingParam("cartWidget", s)
                // Always adds a quantity of 1 of the plain productId, not the parent.
                val addToBagPayload = AddToBagPayload(productId, 1, trackingParam)
                cartFragment1.cartViewModel.addToBag(addToBagPayload, "addToBag")
            }
            5 -> {
                val product1 = CartItemToProductMapper.toProduct(cartProduct)
                val currentPageMeta = cartFragment1.getCurrentPageMeta()
                MixpanelEvents.setCartWidgetNavigation(currentPageMeta, source, cartFragment1.pendingCouponCode)
                // The previous page meta must be a PageTrackingData.PageState here, or the cast
                // throws before the sheet opens.
                val previousPageMeta = cartFragment1.getPreviousPageMeta() as PageTrackingData.PageState
                val addToBagBottomSheetFragment = AddToBagBottomSheetFragment()
                val args3 = Bundle()
                // The sheet receives the product, the source as its widget name, and both page
                // metas under its own keys.
                args3.putParcelable("ProductDescriptionBottomSheetDialogFragment-product", product1)
                args3.putString("ProductDescriptionBottomSheetDialogFragment-widget-name", source)
                args3.putSerializable("ProductDescriptionBottomSheetDialogFragment-page-meta", currentPageMeta)
                args3.putSerializable("ProductDescriptionBottomSheetDialogFragment-previous-page-meta", previousPageMeta)
                addToBagBottomSheetFragment.arguments = args3
                addToBagBottomSheetFragment.show(cartFragment1.parentFragmentManager, "")
            }
            6 -> cartFragment1.addItemToWishlist(cartProduct)
            7 -> {
                val product2 = CartItemToProductMapper.toProduct(cartProduct)
                // CartActionHandler kind 2 is handed to the sheet as its product callback, so the
                // cast needs that handler to be a (Product) -> Unit. Request code 103 is shared
                // with the notification sheet in onProductsChanged.
                val cartActionHandler = CartActionHandler(cartFragment1, 2)
                val viewSimilarDialogFragment = ViewSimilarBottomSheet.newInstance(product2, null, ViewSimilarBottomSheet.DialogRequestSource.Cart, 1, "", false, cartActionHandler as (Product) -> Unit)
                viewSimilarDialogFragment.setTargetFragment(cartFragment1, 103)
                viewSimilarDialogFragment.show(cartFragment1.parentFragmentManager, null)
            }
            8 -> {
                // requireContext() throws when the fragment is detached, so this branch ends there
                // before any event or sheet.
                cartFragment1.requireContext()
                val mixpanelProperties1 = JSONObject()
                MixpanelEvents.addCommonProperties(mixpanelProperties1)
                MixpanelEvents.sendEvent("cart_view_offers", mixpanelProperties1)
                val deliveryInfo = cartProduct.getDeliveryInfo()
                // Uses the same parent-first id choice as action 0.
                val productId1 = if (cartProduct.parentId.isNullOrEmpty().not()) cartProduct.parentId else cartProduct.productId
                val currentPageMeta1 = cartFragment1.getCurrentPageMeta()
                val productOffersDialogFragment = ProductOffersBottomSheet()
                val args4 = Bundle()
                args4.putSerializable("bundle_offer", deliveryInfo)
                args4.putString("product_id", productId1)
                args4.putSerializable("page_meta", currentPageMeta1)
                productOffersDialogFragment.arguments = args4
                // The sheet goes on the child manager under the tag "OffersDialogFragment". accept
                // with kind 8 searches that manager for that tag to close it, so the two must stay
                // in step.
                productOffersDialogFragment.show(cartFragment1.childFragmentManager, "OffersDialogFragment")
            }
            9 -> {
                val fragment_remove_wishlist = CartRemoveAddWishlistBottomSheet()
                val args5 = Bundle()
                // The item is passed as Gson JSON under "CART_ITEM", and results return with
                // request code 100.
                args5.putString("CART_ITEM", GsonHelper.getInstance().gson.toJson(cartProduct))
                fragment_remove_wishlist.arguments = args5
                fragment_remove_wishlist.setTargetFragment(cartFragment1, 100)
                fragment_remove_wishlist.show(cartFragment1.parentFragmentManager, null)
                cartFragment1.context
            }
            10 -> {
                val product3 = CartItemToProductMapper.toProduct(cartProduct)
                val mixpanelProperties2 = JSONObject()
                if (product3.hasParentProduct() && product3.parentId != product3.id) {
                    mixpanelProperties2.put("variant_type", product3.sizeName)
                    mixpanelProperties2.put("variant_product_id", product3.id)
                }
                MixpanelEvents.addProductBaseProperties(product3, mixpanelProperties2)
                MixpanelEvents.addCommonProperties(mixpanelProperties2)
                MixpanelEvents.sendEvent("cart_product_quick_view", mixpanelProperties2)
                // Reads the cached CartConfig twice. When it is absent, a null QuickViewV2Config
                // goes into the sheet input.
                val AppConfigManager: QuickViewV2Config? = if (RemoteConfigManager.getCachedConfig(CartConfig::class.java, "cartConfig") != null) (RemoteConfigManager.getCachedConfig(CartConfig::class.java, "cartConfig") as CartConfig).getQuickViewV2Config() else null
                val pageState1 = cartFragment1.currentPageMeta
                MixpanelEvents.putSiteNavigationMeta(pageState1, "cartProductCard", "cartProductCard")
                val input = ProductDescriptionBottomSheet.Input(AppConfigManager, product3, pageState1)
                val productDescriptionBottomSheetDialogFragment = ProductDescriptionBottomSheet()
                val args6 = Bundle()
                args6.putParcelable("ProductDescriptionBottomSheet.input", input)
                productDescriptionBottomSheetDialogFragment.arguments = args6
                productDescriptionBottomSheetDialogFragment.show(cartFragment1.parentFragmentManager, null)
            }
            // Starts the fragment's quantity throttle with a 10000 ms window. This is one of the
            // two codes that skip disposeDebounce above.
            11 -> cartFragment1.throttleQuantityUpdate(10000L)
            12 -> {
                MixpanelEvents.sendEvent("cart_card_i_icon_click", JSONObject())
                // The price rows come from getImages(). A null list skips the sheet entirely,
                // though the reset below still runs.
                val images = cartProduct.getImages()
                if (images != null) {
                    val amountBreakupList = ArrayList<CartFinalPriceState>()
                    var mrp: CartFinalPriceState? = null
                    var discount = 0.0
                    var catalogDiscountState: CartFinalPriceState? = null
                    // Rows are kept in input order. Null rows, rows with a null amount, and types
                    // not matched below are dropped.
                    for (item in images) {
                        if (item != null && item.getAmount() != null) {
                            if (PriceBreakupType.MRP.key == item.getType()) {
                                mrp = CartFinalPriceState(item.getTitle() ?: "", "₹" + AppUtils.formatNumber(item.getAmount()), false, false, PriceBreakupType.MRP)
                                amountBreakupList.add(mrp)
                            } else if (PriceBreakupType.CATALOG_DISCOUNT.key == item.getType() && item.getAmount()!! > 0.0) {
                                discount = item.getAmount()!!
                                catalogDiscountState = CartFinalPriceState(item.getTitle() ?: "", "-₹" + AppUtils.formatNumber(item.getAmount()), false, false, PriceBreakupType.CATALOG_DISCOUNT)
                                amountBreakupList.add(catalogDiscountState)
                            } else if (PriceBreakupType.MRP_RULES.key == item.getType() && item.getAmount()!! > 0.0 && item.getAmount()!! > discount) {
                                val mrpRulesState = CartFinalPriceState(item.getTitle() ?: "", "-₹" + AppUtils.formatNumber(item.getAmount()), catalogDiscountState != null, false, PriceBreakupType.MRP_RULES)
                                amountBreakupList.add(mrpRulesState)
                                if (catalogDiscountState != null) {
                                    catalogDiscountState.isStrikeOff = true
                                }
                            } else if (PriceBreakupType.NON_MRP_RULES.key == item.getType() && item.getAmount()!! > 0.0) {
                                val nonMrpRulesState = CartFinalPriceState(item.getTitle() ?: "", "-₹" + AppUtils.formatNumber(item.getAmount()), false, false, PriceBreakupType.NON_MRP_RULES)
                                amountBreakupList.add(nonMrpRulesState)
                            } else if (PriceBreakupType.YOU_PAY.key == item.getType()) {
                                val youPayState = CartFinalPriceState(item.getTitle() ?: "", "₹" + AppUtils.formatNumber(item.getAmount()), false, false, PriceBreakupType.YOU_PAY)
                                amountBreakupList.add(youPayState)
                            }
                        }
                    }

                    // The sheet has the fixed title "Product Price", a visible cross icon, and a
                    // hidden notch and button with empty button text. It is tagged with
                    // BaseBottomSheetDialogFragment's class name.
                    val jFinalPriceBottomSheet = FinalPriceBottomSheet()
                    val crossIcon = true
                    val notch = false
                    val divider = false
                    val buttonText = ""
                    val titleText = "Product Price"
                    val args7 = Bundle()
                    args7.putString("title_key", titleText)
                    args7.putBoolean("cross_icon_visibility_key", crossIcon)
                    args7.putBoolean("notch_icon_visibility_key", notch)
                    args7.putBoolean("button_visibility_key", divider)
                    args7.putString("button_title_key", buttonText)
                    args7.putParcelableArrayList("item_list_key", amountBreakupList)
                    jFinalPriceBottomSheet.arguments = args7
                    jFinalPriceBottomSheet.show(cartFragment1.parentFragmentManager, BaseBottomSheetDialogFragment::class.java.name)
                }
                // Continues into the same reset that action 14 performs.
                cartFragment1.cartViewModel.resetCouponState()
            }
            14 -> cartFragment1.cartViewModel.resetCouponState()
        }
    }

    /**
     * Only TOP and COUPON send a login-nudge event. Every section type is still passed to
     * openQuickView.
     */
    override fun onSectionClick(cartSectionType: CartSectionType) {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        val cartFragment1 = cartFragment
        var eventName = ""
        when (cartSectionType) {
            CartSectionType.TOP -> eventName = "top_cart_login_nudge_clicked"
            CartSectionType.COUPON -> eventName = "coupon_cart_login_nudge_clicked"
            else -> {
            }
        }
        // Section types other than TOP and COUPON leave the name empty, and no event is sent for
        // them.
        if (eventName.isNotEmpty()) {
            MixpanelEvents.sendEvent(eventName, JSONObject())
        }
        cartFragment1.cartViewModel.openQuickView(cartSectionType)
    }

    /**
     * Handles a wishlist tap on a recommendation widget product. Both maps are filled before the
     * view-model check, so they change even when wishlistViewModel is null.
     */
    override fun onProductAction(widgetItem: WidgetItem, product: Product, actionType: Int) {
        val cartFragment1 = cartFragment

        CartItemToProductMapper()
        cartFragment1.productMappers.put(product.id, ProductCartItem(product))
        cartFragment1.ndnWidgetMap.put(product.id, widgetItem)
        // ExploreCallback kind 1 receives the add/remove outcome once the request is sent.
        val wishlistCallback = ExploreCallback(cartFragment1, 1)
        val wishlistViewModel = cartFragment1.wishlistViewModel
        if (wishlistViewModel != null) {
            // Counts every attempt with a view model present, guest or not, before the login
            // check.
            cartFragment1.loginReturnCount++
            if (User.getInstance(cartFragment1.context).userStatus === User.UserLoginStatus.LoggedInAsGuest) {
                CartItemToProductMapper()
                cartFragment1.pendingProductMapper = ProductCartItem(product)
                LoginLocationStore.lastLocation = LoginLocation("cartPage", "wishlistIcon_product", null)
                val loginSheet = LoginBottomSheetFactory.createLoginSheet("wishlist")
                loginSheet.setTargetFragment(cartFragment1, 982)
                loginSheet.show(cartFragment1.parentFragmentManager, "")
                return
            }
            // actionType 1 adds the product; any other value removes it.
            if (actionType == 1) {
                wishlistViewModel.addToWishlist(product.id)
            } else {
                // Removal needs a numeric id. A null or non-numeric id skips removeItem, but the
                // callback below still receives false.
                product.id?.toLongOrNull()?.let { wishlistViewModel.removeItem(it) }
            }
            var isAddToWishlist = actionType == 1
            wishlistCallback.onResult(isAddToWishlist)
        }
    }

    // One instance per subscription; kind selects which stream this consumer serves.
    override fun accept(t: Any) {
        val action = kind
        val cartFragment1 = cartFragment
        when (action) {
            // Kind 8 reloads the cart and then removes the offers sheet if it is still attached.
            // commitAllowingStateLoss lets the removal run even after the fragment's state is
            // saved. The emitted value t is ignored in every case.
            8 -> {
                cartFragment1.cartViewModel.reloadCart()
                val fragment = cartFragment1.childFragmentManager.findFragmentByTag("OffersDialogFragment")
                if (fragment != null) {
                    cartFragment1.childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
            else -> {
                val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
                // Every kind except 8 only shows the loading state.
                cartFragment1.showLoading()
            }
        }
    }

    /**
     * Cancels the pending debounce and does nothing else.
     */
    override fun onCartAction() {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        cartFragment.disposeDebounce()
    }

    /**
     * Only actionType 13 and actionType 1 with a non-null product do anything. Other values, or 1
     * with a null product, are ignored.
     */
    override fun onItemAction(cartProduct: CartProduct?, actionType: Int) {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        val cartFragment1 = cartFragment
        if (13 == actionType) {
            MixpanelEvents.sendEvent("pick_free_gift_nudge_click", JSONObject())
            // The free sample screen opens only while the bag holds no free item. Otherwise the
            // click is only tracked.
            if (cartFragment1.cartViewModel.getBagCount() == 0) {
                val activity = cartFragment1.activity
                val cartFreeSampleScreenIntent = AppScreen.CartFreeSampleScreen.getIntent(activity)
                // Launched through the fragment's freeSampleLauncher, so the result is delivered
                // there and not to onActivityResult.
                cartFragment1.freeSampleLauncher.launch(cartFreeSampleScreenIntent)
            }
        } else if (1 == actionType && cartProduct != null) {
            // Sends the item to processItems with 1, as the non-wishlist path of onProductAction
            // action 1 does.
            cartFragment1.cartViewModel.processItems(1, ArrayList(Collections.singletonList(cartProduct)))
        }
    }

    /**
     * Handles widget product state changes. The whole method needs productViewModel to be
     * non-null, and that includes AddToBag, which never uses it.
     */
    override fun onProductStateChange(widgetItem: WidgetItem, product: Product, actionType: HomeItem.ActionType) {
        val cartFragment1 = cartFragment
        if (cartFragment1.productViewModel == null) return

        // The position is computed once and reused by both impression events.
        val widgetPosition = cartFragment1.getWidgetPosition(widgetItem)
        when (actionType) {
            HomeItem.ActionType.AddToBag -> {
                CartItemToProductMapper()
                cartFragment1.productMappers.put(product.id, ProductCartItem(product))
                cartFragment1.ndnWidgetMap.put(product.id, widgetItem)
                // Same add-to-bag call as action 4, with quantity 1, but the label is built from
                // the widget item and sent under "productWidget".
                val trackingParam = MixpanelEvents.buildProductWidgetLabel(widgetItem)
                val trackingParam2 = CartRequest.TrackingParam("productWidget", trackingParam)
                val addToBagPayload2 = AddToBagPayload(product.id, 1, trackingParam2)
                cartFragment1.cartViewModel.addToBag(addToBagPayload2, "addToBag")
            }
            HomeItem.ActionType.NotifyMe -> {
                // Both casts assume the fragment's previous page values have these exact types.
                // Either throws otherwise. All three events fire before the email check, so both
                // paths below log them.
                EventTracker.trackNotifyMe(cartFragment1.context, product, EventTracker.PageType.Cart, cartFragment1.previousPage as EventTracker.PageType)
                val previousPageState = cartFragment1.getPreviousPageMeta() as PageTrackingData.PageState
                EventTracker.trackProductDescriptionView(product, EventTracker.PageType.Cart, previousPageState)
                EventTracker.trackDnWidgetImpression(RetinaEvent.NotifyMe.eventName, product, widgetItem, cartFragment1.getRetinaPageInfo(), "", widgetPosition)
                val email = User.getInstance(cartFragment1.requireContext()).email
                // With no stored email, a notify-me dialog opens with request code 315. Otherwise
                // notifyMe is sent directly with the stored address.
                if (TextUtils.isEmpty(email)) {
                    val notifyMeDialogFragment = NotifyMeDialogFragment()
                    val args = Bundle()
                    args.putParcelable("SelectSizeBottomSheet.product", product)
                    notifyMeDialogFragment.arguments = args
                    notifyMeDialogFragment.setTargetFragment(cartFragment1, 315)
                    notifyMeDialogFragment.show(cartFragment1.parentFragmentManager, null)
                    return
                }
                cartFragment1.productViewModel!!.notifyMe(product.id, email)
            }
            HomeItem.ActionType.SelectSize -> {
                CartItemToProductMapper()
                cartFragment1.productMappers.put(product.id, ProductCartItem(product))
                cartFragment1.ndnWidgetMap.put(product.id, widgetItem)
                // As in AddToBag, the product and widget are stored under the product id before
                // the product is fetched with the size chart parameters.
                cartFragment1.productViewModel!!.getProductById(product.id, cartFragment1.productViewModel!!.getSizeChartParams(), false)
                EventTracker.trackDnWidgetImpression(RetinaSDKEventName.product_select_sizes.name, product, widgetItem, cartFragment1.getRetinaPageInfo(), "", widgetPosition)
            }
            else -> {
            }
        }

    }

    /**
     * Every change id disposes the debounce. Id 1 also resets the coupon state, id 2 opens the
     * notification sheet, and other ids stop there.
     */
    override fun onProductsChanged(changeId: Int, eventData: List<*>?) {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        val cartFragment1 = cartFragment
        cartFragment1.disposeDebounce()
        if (changeId == 1) {
            cartFragment1.cartViewModel.resetCouponState()
        }
        if (changeId == 2) {

            val dialogFragment = NotificationDetailBottomSheet()
            val args = Bundle()
            @Suppress("UNCHECKED_CAST")
            args.putParcelableArrayList(dialogFragment.notificationListKey, if (null != eventData) ArrayList(eventData as List<Parcelable>) else null)
            dialogFragment.arguments = args
            dialogFragment.setTargetFragment(cartFragment1, 103)
            dialogFragment.show(cartFragment1.parentFragmentManager, null)

        }
    }

    override fun onSelect(actionType: Int) {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        val cartFragment1 = cartFragment
        cartFragment1.disposeDebounce()
        // Type 0 opens the cart with a fixed location string and returns. Only type 1 continues
        // below, and other types only dispose the debounce.
        if (actionType == 0) {
            cartFragment1.openCartWithLocation("couponPageLoad:applyCouponsAndSaveExtra")
            return

        }
        if (actionType == 1) {
            // The selected coupon event is read straight from the LiveData and flagged handled
            // before its coupon is removed.
            val couponViewModelcouponLiveData = cartFragment1.couponViewModel.selectedCouponEvent.value as Event<*>?
            if (couponViewModelcouponLiveData != null) {
                couponViewModelcouponLiveData.handled = true
                val coupon3 = couponViewModelcouponLiveData.content as Coupon?
                if (coupon3 != null) {
                    val removeAction = Action.Remove(coupon3, Action.Source.CartCouponDetails)
                    // Dispatched as the cart's own coupon actions are (CartActionHandler kind 1), which removes it.
                    CartActionHandler(cartFragment1, 1).invoke(removeAction)
                }
            }
            // Errors are cleared whenever type is 1, even when there is no event or no coupon.
            cartFragment1.cartViewModel.clearErrors()
        }
    }

    override fun onValueChanged(amount: Float, actionType: Int) {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        val cartFragment1 = cartFragment
        cartFragment1.disposeDebounce()
        if (actionType == 0) {
            // A reward is applied only for a positive amount, passed as Float.toString: 150f
            // becomes "150.0". A zero or negative amount is ignored.
            if (amount > 0.0f) {
                cartFragment1.cartViewModel.applyReward(amount.toString())
            }
        } else if (actionType == 1) {
            cartFragment1.cartViewModel.removeCoupon()
        }

    }

    override fun onPaymentOfferClicked(offer: PaymentOffers.Offer) {
        val launchOption = CartFragment.DEFAULT_LAUNCH_OPTION
        val view = cartFragment
        // The event property is a one-element JSON array holding the offer title.
        MixpanelEvents.sendEvent("payment_offer_clicked", JSONObject().put("payment_offer", JSONArray().put(offer.title)))
        val input = PaymentOfferDetailsBottomSheet.Input(offer)
        val paymentOfferDetailsBottomSheet = PaymentOfferDetailsBottomSheet()
        val args = Bundle()
        args.putParcelable("PaymentOfferDetailsBottomSheet.input", input)
        paymentOfferDetailsBottomSheet.arguments = args
        // Shown on the parent manager, like most sheets here. The gift and offers sheets use the
        // child manager.
        paymentOfferDetailsBottomSheet.show(view.parentFragmentManager, null)
    }

    /**
     * Widget positions come straight from cartViewModel.getAddressMap(), returned as is, null
     * included.
     */
    override fun getPositionMap(): Map<Any?, Any?>? {
        return cartFragment.cartViewModel.getAddressMap()
    }

    override fun onSectionIdsUpdated(sectionData: HashMap<*, *>) {
        // Section data is forwarded unchanged to the view model.
        cartFragment.cartViewModel.updateComponentData(sectionData)
    }

}
