/*
 * One click listener serves several adapters and a widget. The integer actionType picks the
 * branch, and target and data are cast to the types that branch expects, so a mismatched pair
 * throws ClassCastException on click. Kind 0 checks the tapped radio button and unchecks all the
 * others, then sends a PaymentInitiationData built from the chosen option to the adapter's
 * listener. Kind 2 passes the position and the offer title on. Kinds 4 and 5 build a WidgetItem
 * from the adapter's widget, style map and the ProductTile at position, send it to the click
 * callback, then record an "adplatform:clicks" event for banner or carousel tiles. Every other
 * value goes to the video banner branch.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.ui.hidden.checkout.CheckoutData
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.view.adapter.OffersAdapter
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetParameters
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.WidgetItem
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetV2Adapter
import com.evleno.ndn_sdk.view.adapter.ViewPagerForCarouselV2Adapter
import com.evleno.ndn_sdk.view.view_holders.BannerV2VideoViewHolder
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular
import org.json.JSONObject

/**
 * Every input is fixed when the handler is built, so position is the index at bind time. It has to
 * still point at the same entry in the adapter's items when the click happens. The secondary
 * constructor below takes the same values with target first.
 */
class AdapterItemClickHandler (
    val position: Int,
    val target: Any,
    val data: Any,
    val actionType: Int
) : View.OnClickListener {
    /**
     * The clicked view v is never read. Everything comes from the constructor fields. When none of
     * 0, 2, 4 or 5 matches, including kinds 1 and 3, control falls to the else branch.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val adapter = target as QuickPaymentAdapter
                val item = data as AppViewHolder
                // The tapped button is checked before the loop, and the loop then skips this same
                // holder.
                item.radioButton.isChecked = true

                // Only the clicked option stays checked
                for (boundItem in adapter.boundHolders) {
                    // This uses !== (identity), so only the holder object that is this data is
                    // left alone. Any other bound holder is unchecked, even one showing the same
                    // option.
                    if (boundItem !== item) {
                        (boundItem as AppViewHolder).radioButton.isChecked = false
                    }
                }

                // The option is read by the captured position, so a holder rebound to another
                // index would report the option from its old index.
                val selectedPaymentOption = adapter.items[position] as CheckoutData.CheckoutPaymentOption
                // The payment mode goes in through the constructor, and name, code, phone number
                // and id are copied onto it one by one before the listener sees the object.
                val paymentInitiationData = PaymentInitiationData(selectedPaymentOption.paymentMode)
                paymentInitiationData.setName(selectedPaymentOption.name)
                paymentInitiationData.setCode(selectedPaymentOption.code)
                paymentInitiationData.setPhoneNo(selectedPaymentOption.phoneNo)
                paymentInitiationData.setId(selectedPaymentOption.id)
                adapter.listener.onPaymentSelected(paymentInitiationData)
            }
            // kind 1: no caller builds it (UpiAppAdapter binds ItemClickListener kind 1); it only called a
            // listener member that exists nowhere (UpiAppAdapter.listener.onAppSelected)
            2 -> {
                val adapter = target as OffersAdapter
                val offer = data as CartItem2.OfferDetail2
                // A missing offer title is sent as an empty string, so the callback always gets a
                // non-null String.
                adapter.onClickListener.invoke(position, offer.title ?: "")
            }
            // kind 3: no caller builds it (NdnListWidgetItemAdapter sets its own click lambda in onBindViewHolder);
            // it only read members that exist nowhere (widgetDataItemParams, childItemType, trackingParam) and the
            // adapter's private listeners
            4 -> {
                val adapter = target as HorizontalListWidgetV2Adapter
                val holder = data as RecyclerView.ViewHolder
                // Clicks are not reported for snap-to-grid carousels
                if (!"snaptogridlist".equals(adapter.section?.getCarouselType(), ignoreCase = true) &&
                    !"snaptogridfull".equals(adapter.section?.getCarouselType(), ignoreCase = true)
                ) {
                    val widget = adapter.widget
                    val actionType = WidgetItem.ActionType.Widget
                    if (adapter.impressionCallback != null && widget != null) {
                        // fPosition is used only in the tracking event below. For an InFocus
                        // widget, position 2 is sent as 3, while metaData.sectionPosition keeps
                        // the raw position.
                        var fPosition = position
                        if (widget.widgetType == WidgetType.InFocus) {
                            fPosition = position + 1
                        }
                        val metaData = WidgetItem()
                        val storeConfigs = adapter.storeConfigs
                        // The style map is keyed by the widget header text. A null or empty map,
                        // or a missing key, leaves sizeValid null, so no metaJson is set and
                        // extraJson stays null.
                        val sizeValid = if (storeConfigs != null && storeConfigs.size > 0) {
                            adapter.storeConfigs[widget.headerText] as InventoryItem?
                        } else {
                            null
                        }
                        val extraJson = if (sizeValid != null) {
                            val positionIndex = sizeValid.positionIndex
                            metaData.metaJson = sizeValid.jsonData
                            // When the adapter has an itemIndex other than -1, extra JSON comes
                            // from the adapter's own item at position. Otherwise it comes from the
                            // inventory's widget children. Either way, an out-of-range position
                            // gives null instead of throwing.
                            if (adapter.itemIndex != -1) {
                                if (position >= 0 && position < adapter.items.size) {
                                    (adapter.items[position] as ProductTile).jsonData
                                } else null
                            } else if (sizeValid.widgetData != null && position >= 0 &&
                                sizeValid.widgetData.children != null && sizeValid.widgetData.children.size > position
                            ) {
                                (sizeValid.widgetData.children[position] as ProductTile).jsonData
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        metaData.title = widget.headerText
                        metaData.subtitle = widget.linkText
                        metaData.label = widget.buttonText
                        metaData.description = widget.imageUrl
                        val language = widget.language
                        val widgetType = widget.widgetType.getWidgetTypeName()
                        metaData.heading = widgetType
                        val section = adapter.section
                        metaData.style = section
                        if (section != null) {
                            metaData.styleJson = section.gsonElement
                        }
                        // columnCount is given the widget index, and sectionPosition the click
                        // position. The names are kept as the callback receives them.
                        metaData.columnCount = widget.index
                        metaData.sectionPosition = position
                        metaData.extraJson = extraJson
                        metaData.actionType = actionType
                        val items = adapter.items
                        val wtype: String
                        val sectionId: String

                        // If the position is -1, out of range or points at a null entry, wtype and
                        // sectionId are set to empty strings. The empty wtype then skips the
                        // tracking step after the callback.
                        if (position != -1 && items != null && items.size > position && adapter.items[position] != null) {
                            val product = adapter.items[position] as ProductTile

                            if (product.parameters != null) {
                                product.parameters.metadata
                            }

                            // For PRODUCT_WIDGET_V2, a fresh WidgetParameters is built that links
                            // to the product id, and lastIndex is the raw position. For other
                            // types, the tile's own parameters are used and lastIndex is
                            // positionInParent minus one, so a tile at positionInParent 1 gives 0.
                            if (widget.widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                metaData.lastIndex = position
                                val parameters = WidgetParameters()
                                parameters.setAppLinkData((adapter.items[position] as ProductTile).id)
                                parameters.setAppLinkTypeToProduct()
                                metaData.config = parameters
                            } else {
                                metaData.config = (adapter.items[position] as ProductTile).parameters
                                metaData.lastIndex = (adapter.items[position] as ProductTile).positionInParent - 1
                            }
                            // A null transactionId becomes an empty string. The value is stored in
                            // sectionName, while sectionId below is given the tile's wtype.
                            sectionId = if ((adapter.items[position] as ProductTile).transactionId != null) {
                                (adapter.items[position] as ProductTile).transactionId
                            } else {
                                ""
                            }
                            metaData.sectionName = sectionId
                            wtype = (adapter.items[position] as ProductTile).wtype
                            metaData.sectionId = wtype
                        } else {
                            wtype = ""
                            sectionId = ""
                        }
                        // The !! cannot fail here, because the enclosing branch runs only when
                        // impressionCallback is not null.
                        adapter.impressionCallback!!.onWidgetClick(metaData)
                        // Only BANNER_V2 and BANNER tiles send a click event. Every other wtype
                        // stops after the widget callback.
                        if (adapter.impressionTracker != null && !TextUtils.isEmpty(wtype)) {
                            when (wtype) {
                                "BANNER_V2", "BANNER" -> {
                                    var mDuration = 0.0
                                    var currentDuration = 0.0
                                    // Duration and playback position are read only when the
                                    // clicked holder is a BannerV2VideoViewHolder. Image banners
                                    // report 0.0 for both.
                                    if (holder is BannerV2VideoViewHolder) {
                                        mDuration = holder.bannerV2VideoWidget
                                            .videoWidget.getDurationSeconds()
                                        currentDuration = holder.bannerV2VideoWidget
                                            .videoWidget.getPositionSeconds()
                                    }
                                    val trackedItems = adapter.items
                                    var product: ProductTile? = null
                                    // If the list is shorter than position, product stays null.
                                    // The event then carries empty id, tileId and categories and
                                    // an empty JSONObject.
                                    if (trackedItems != null && trackedItems.size > position) {
                                        product = adapter.items[position] as ProductTile?
                                    }
                                    val id = if (product != null) product.id else ""
                                    val tileId = if (product != null && product.parameters != null) {
                                        product.parameters.tileId
                                    } else {
                                        ""
                                    }
                                    val parameters = if (product != null) product.rawJson else JSONObject()
                                    val categories = if (product != null && product.parameters != null) {
                                        product.parameters.categories
                                    } else {
                                        ""
                                    }

                                    // fPosition is sent here instead of position, so InFocus
                                    // widgets report one higher.
                                    adapter.impressionTracker.onViewedOrClicked("adplatform:clicks", NdnImpressionTrackingData(widget, id, tileId, widget.index, fPosition, sectionId, categories, parameters, product, mDuration, currentDuration))
                                }
                            }
                        }
                    } else {
                        // This runs when the click callback or the widget is missing. The error
                        // goes to errorReporter when one is set, and its stack trace is printed
                        // either way.
                        val exception = Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
                        adapter.errorReporter?.onError(NdnUtils.wrapError(exception))
                        exception.printStackTrace()
                    }
                }
            }
            5 -> {
                val adapter = target as ViewPagerForCarouselV2Adapter
                val holder = data as RecyclerView.ViewHolder

                // carouselData is used without a null check, unlike the widget in kind 4.
                val widget = adapter.carouselData
                // In this branch, adTracker plays the part that impressionCallback plays in kind
                // 4. Without it, no metadata or tracking is produced.
                if (adapter.adTracker != null) {
                    val metaData = WidgetItem()
                    val styleMap = adapter.styleMap
                    val sizeValid = if (styleMap != null && styleMap.size > 0) {
                        adapter.styleMap[widget.headerText] as InventoryItem?
                    } else {
                        null
                    }
                    val widgetPosition = widget.position

                    val extraJson = if (sizeValid != null) {
                        val positionIndex = sizeValid.positionIndex
                        metaData.metaJson = sizeValid.jsonData
                        // There is no itemIndex path here. Extra JSON comes only from the
                        // inventory's widget children, and a position past their end gives null.
                        if (sizeValid.widgetData != null && position >= 0 &&
                            sizeValid.widgetData.children != null && sizeValid.widgetData.children.size > position
                        ) {
                            (sizeValid.widgetData.children[position] as ProductTile).jsonData
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    metaData.title = widget.headerText
                    metaData.subtitle = widget.linkText
                    metaData.label = widget.buttonText
                    metaData.description = widget.imageUrl
                    val language = widget.language
                    val widgetType = widget.widgetType.getWidgetTypeName()
                    metaData.heading = widgetType
                    // Style and its JSON come straight from widget.config with no null check,
                    // while kind 4 guards its section.
                    metaData.style = widget.config
                    metaData.styleJson = widget.config.gsonElement
                    metaData.actionType = WidgetItem.ActionType.Widget
                    metaData.columnCount = widget.index
                    val wtype: String
                    val sectionId: String
                    val items = adapter.items
                    // This uses the same guard and field mapping as kind 4, but it has no
                    // PRODUCT_WIDGET_V2 case. lastIndex is always positionInParent minus one.
                    if (position != -1 && items != null && items.size > position && adapter.items[position] != null) {
                        val product = adapter.items[position] as ProductTile
                        if (product.parameters != null) {
                            product.parameters.metadata
                        }
                        metaData.config = (adapter.items[position] as ProductTile).parameters
                        metaData.lastIndex = (adapter.items[position] as ProductTile).positionInParent - 1
                        sectionId = if ((adapter.items[position] as ProductTile).transactionId != null) {
                            (adapter.items[position] as ProductTile).transactionId
                        } else {
                            ""
                        }
                        metaData.sectionName = sectionId
                        wtype = (adapter.items[position] as ProductTile).wtype
                        metaData.sectionId = wtype
                    } else {
                        wtype = ""
                        sectionId = ""
                    }

                    metaData.sectionPosition = position
                    metaData.extraJson = extraJson
                    adapter.adTracker.onWidgetClick(metaData)
                    if (adapter.impressionTracker != null && !TextUtils.isEmpty(wtype)) {
                        // The four accepted tile types map to 0 through 3, and everything else
                        // maps to -1. For example, CAROUSEL_CHILD_V2 gives 1 and passes the range
                        // check, while an unknown wtype is dropped.
                        val index = when (wtype) {
                            "CAROUSEL_CHILD" -> 0
                            "CAROUSEL_CHILD_V2" -> 1
                            "BANNER_V2" -> 2
                            "BANNER" -> 3
                            else -> -1
                        }
                        if (index in 0..3) {
                            var mDuration = 0.0
                            var currentDuration = 0.0
                            // As in kind 4, the video timing is non-zero only for a
                            // BannerV2VideoViewHolder.
                            if (holder is BannerV2VideoViewHolder) {
                                mDuration = holder.bannerV2VideoWidget
                                    .videoWidget.getDurationSeconds()
                                currentDuration = holder.bannerV2VideoWidget
                                    .videoWidget.getPositionSeconds()
                            }
                            val trackedItems = adapter.items
                            var product: ProductTile? = null
                            if (trackedItems != null && trackedItems.size > position) {
                                product = adapter.items[position] as ProductTile?
                            }
                            val id = if (product != null) product.id else ""
                            val tileId = if (product != null && product.parameters != null) {
                                product.parameters.tileId
                            } else {
                                ""
                            }
                            val parameters = if (product != null) product.rawJson else JSONObject()
                            val categories = if (product != null && product.parameters != null) {
                                product.parameters.categories
                            } else {
                                ""
                            }

                            // The raw position is sent here, with no InFocus shift.
                            adapter.impressionTracker.onViewedOrClicked("adplatform:clicks", NdnImpressionTrackingData(widget, id, tileId, widget.index, position, sectionId, categories, parameters, product, mDuration, currentDuration))
                        }
                    }
                }
                else {
                    // There is no error reporter in this branch, so a missing adTracker is only
                    // printed.
                    val exception = Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
                    exception.printStackTrace()
                }
            }
            else -> {
                // These casts sit outside the try, so a wrong target or data type throws out of
                // onClick instead of reaching errorLogListener.
                val widget = target as NdnBannerV2VideoWidgetRegular
                val model = data as WidgetModel
                try {
                    // Without a click listener, nothing is built or tracked.
                    if (widget.widgetClickListener == null) {
                        return
                    }
                    val products = model.products
                    // A null or empty product list gives a null product. An index past the end
                    // throws, and the catch below takes that exception.
                    val product: ProductTile? =
                        if (products != null && !products.isEmpty() &&
                            model.products[position] != null
                        ) {
                            model.products[position] as ProductTile
                        } else {
                            null
                        }
                    if (widget.widgetClickListener != null) {
                        // A null product makes the !! throw, and the catch hands that exception to
                        // errorLogListener. The rank becomes sectionPosition, while lastIndex
                        // below keeps the raw position.
                        val actualPos: Int = product!!.rank
                        val metaData = WidgetItem()
                        val parameters = product.parameters
                        val extraJson = product.jsonData
                        metaData.sectionPosition = actualPos
                        metaData.title = model.headerText
                        metaData.subtitle = model.linkText
                        metaData.label = model.buttonText
                        metaData.description = model.imageUrl
                        val language = model.language
                        val widgetType: String = model.widgetType.getWidgetTypeName()
                        metaData.heading = widgetType
                        // The whole tile is passed as node, so the listener can read fields that
                        // are not copied into the other properties.
                        metaData.node = product
                        val config = model.config
                        if (config != null) {
                            metaData.style = config
                            metaData.styleJson = config.gsonElement
                        }
                        metaData.columnCount = model.index
                        metaData.lastIndex = position
                        metaData.config = parameters
                        metaData.sectionName = product.transactionId
                        metaData.actionType = WidgetItem.ActionType.Widget
                        metaData.extraJson = extraJson
                        // secondaryText is used both as the item's sectionId and as an argument to
                        // trackImpression, so the click data and the impression carry the same
                        // value.
                        val sid = model.secondaryText
                        metaData.sectionId = sid
                        // The click callback runs before trackImpression. If the callback throws,
                        // the impression is not recorded and the exception goes to
                        // errorLogListener.
                        widget.widgetClickListener!!.onWidgetClick(metaData)
                        // The video duration and position are read from the widget's own
                        // videoWidget at click time.
                        widget.trackImpression(
                            product,
                            model, sid, widget.videoWidget.getDurationSeconds(),
                            widget.videoWidget.getPositionSeconds()
                        )
                    } else {
                        Exception("You have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
                    }
                } catch (e: Exception) {
                    // Any Exception inside the try, including a bad index, a failed cast or a !!
                    // on null, ends here. It is passed on only when errorLogListener is set.
                    widget.errorLogListener?.onError(e)
                }
            }
        }
    }

    /**
     * This constructor puts the target first and requires it to be a RecyclerView.Adapter, then
     * passes the values to the primary constructor in its order. Kinds 0, 2, 4 and 5 all cast
     * target to an adapter type.
     */
    constructor(
        target: RecyclerView.Adapter<*>,
        position: Int,
        data: Any,
        actionType: Int
    ) : this(position, target, data, actionType)
}
