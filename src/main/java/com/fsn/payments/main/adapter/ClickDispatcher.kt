/*
 * Routes clicks from many screens through one View.OnClickListener class: the constructor's
 * caseIndex picks a branch, and target and payload are cast inside that branch to the types it
 * expects. A wrong pairing therefore fails only at click time, with a ClassCastException. Most
 * branches forward to a lambda, an adapter, a holder or a widget captured at construction. Others
 * show a tooltip, configure the payment singleton before calling a wallet listener, or flip video
 * sound and redraw the icon. Branches 13 to 22 resolve the model from the adapter's items at click
 * time, and the last branch builds a WidgetItem for the grid's listener.
 */
package com.fsn.payments.main.adapter

import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetPlugin
import com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView

/**
 * Shared click listener; [caseIndex] selects which click handler runs with [target] and [payload].
 */
class ClickDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : android.view.View.OnClickListener {
    /**
     * Casts to function types are unchecked because generics are erased. A lambda with the wrong
     * parameter types passes the cast and fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(arg: android.view.View?): Unit {
        // Branch 9 has no code, so a dispatcher built with that index does nothing on click. Any
        // index above 24 falls to the grid branch at the end.
        when (caseIndex) {
            0 -> {
                // The lambda receives the bank object given as payload at construction, not
                // anything read from the clicked view.
                val callback = target as ((com.evleno.pg_facade.NetBank) -> Unit)
                val bank = payload as com.evleno.pg_facade.NetBank
                val index = PaymentViewHolder.DEFAULT_VALUE
                callback.invoke(bank)
            }
            1 -> {
                val holder = target as com.fsn.payments.main.fragment.PriceSummaryAdapter.SummaryViewHolder
                val adapter = payload as com.fsn.payments.main.fragment.PriceSummaryAdapter
                // The tooltip is built and shown only when a clicked view is passed; a null
                // argument makes this branch a no-op.
                arg?.let {
                    val tooltip = com.fsn.payments.infrastructure.util.tiptool.SimpleTooltip.Builder(holder.itemView.context)
                        .contentView(com.fsn.payments.AppResources.LayoutIds.tooltip_cart_custom_layout)
                        .anchorView(holder.shippingHelp)
                        .text(adapter.shippingHint)
                        .textSize(12f)
                        .arrowHeight(1f)
                        .arrowWidth(1f)
                        .gravity(80)
                        .animated(false)
                        .dismissOnOutsideTouch(true)
                        .build()
                    // The heading and body are written into the built tooltip's own TextViews
                    // before show(), so they are already filled when it appears.
                    val heading = com.fsn.payments.PaymentLanguageHelper.getStringFromResourceValue("Reward Points")
                    val body = com.fsn.payments.PaymentLanguageHelper.getStringFromResourceId(
                        adapter.context,
                        com.fsn.payments.AppResources.StringRes2.reward_hint,
                        *arrayOf<Any>()
                    )
                    val headingView = tooltip.findViewById(com.fsn.payments.AppResources.IdRes.txtTooltipHeading) as android.widget.TextView
                    headingView.text = heading
                    val bodyView = tooltip.findViewById(com.fsn.payments.AppResources.IdRes.txtTooltipDescription) as android.widget.TextView
                    bodyView.text = body
                    tooltip.show()
                }
            }
            2 -> {
                val holder = target as com.fsn.payments.main.viewholder.NykaaWalletViewHolder
                val act = payload as com.fsn.payments.payment.PaymentWidgetActionListener?
                val vt = com.fsn.payments.main.viewholder.NykaaWalletViewHolder.viewType
                // With no listener, the branch returns without touching the payment singleton at
                // all.
                if (act != null) {
                    // The singleton is configured first: the create-order params reset, then mode,
                    // then the wallet flag and amount (the whole amount: the wallet pays alone). The
                    // listener is called last, so it sees the state already set.
                    val pay = com.fsn.payments.payment.CreateOrderAndProcessPayment.getInstance()
                    pay.resetCreateOrderParams()
                    pay.setPaymentMode("nykaa_wallet")
                    pay.setWalletApplied(true)
                    pay.setWalletAmount(pay.paymentParameters.amount)
                    // The pay button's displayed text is read as it is at click time and stored as
                    // the final amount label.
                    pay.setFinalPayAmountText(holder.binding.linearLayoutPayButton.payButton.text.toString())
                    act.verifyWalletAndPay()
                }
            }
            3 -> {
                // As in branch 0, the rule comes from the payload captured at construction.
                val action = target as ((com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule) -> Unit)
                val rule = payload as com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
                val vt = com.fsn.payments.offers_revamp.presentation.adapter.PaymentOffersAdapter.OfferRuleViewHolder.RULE_VIEW_TYPE
                action.invoke(rule)
            }
            4 -> {
                val widget = target as com.fsn.payments.widget.PaymentMethodBottomWidget
                // The validator runs on every click, and submitPayment() is called only when it
                // returns true.
                val validate = payload as (() -> Boolean)
                val index = com.fsn.payments.widget.PaymentMethodBottomWidget.DEFAULT_VALUE
                @Suppress("USELESS_CAST")
                if (validate.invoke() as Boolean) {
                    widget.submitPayment()
                }
            }
            5 -> {
                // Branches 5 and 6 share the callback shape, and the Boolean tells them apart:
                // true for the footer, false for an image.
                val onClick = target as ((Boolean, Int) -> Unit)
                val vh = payload as com.fsn.rateandreview.ui.ReviewImageAdapter.FooterViewHolder
                // adapterPosition is read at click time, so it reflects the row's current place.
                // The callback gets whatever it holds, including RecyclerView.NO_POSITION (-1) for
                // an unbound holder.
                onClick.invoke(true, vh.adapterPosition)
            }
            6 -> {
                val onClick = target as ((Boolean, Int) -> Unit)
                val vh = payload as com.fsn.rateandreview.ui.ReviewImageAdapter.ImageViewHolder
                onClick.invoke(false, vh.adapterPosition)
            }
            7 -> {
                // Here the callback receives only the position, with no footer flag.
                val f = target as ((Int) -> Unit)
                val vh = payload as com.fsn.rateandreview.ui.review_gallery.ReviewImageAdapter.ImageViewHolder
                val vt = com.fsn.rateandreview.ui.review_gallery.ReviewImageAdapter.ImageViewHolder.DEFAULT_VIEW_TYPE
                f.invoke(vh.adapterPosition)
            }
            8 -> {
                val holder = target as com.fsn.rateandreview.ui.review_list.FilterViewHolder
                val option = payload as com.fsn.rateandreview.models.Option
                val vt = com.fsn.rateandreview.ui.review_list.FilterViewHolder.viewType
                // The handler stored on the holder itself receives the option, so each holder can
                // route filter clicks its own way.
                holder.clickHandler.invoke(option)
            }
            9 -> {
                // kind 9: copy of TagOptionAdapter's own item click (set in its onCreateViewHolder); no caller builds it
            }
            10 -> {
                // The lambda gets the option bound when the listener was made, whatever the view's
                // state is at click time.
                val onSelect = target as ((com.fsn.rateandreview.models.Option) -> Unit)
                val option = payload as com.fsn.rateandreview.models.Option
                onSelect.invoke(option)
            }
            11 -> {
                val self = target as com.evleno.explore.view.widget.ExploreSnackbar
                val action = payload as android.view.View.OnClickListener?
                val defaultFlags = com.evleno.explore.view.widget.ExploreSnackbar.DEFAULT_FLAGS
                // The supplied action runs before the dismissal, which happens even when no action
                // was given.
                if (action != null) {
                    action.onClick(arg)
                }
                self.dismiss()
            }
            12 -> {
                // Unlike branches 13 to 22, the model here is the one captured at construction
                // rather than looked up by position.
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val model = payload as com.evleno.ndn_sdk.server_response.WidgetModel
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                adapter.handleClick(model, null)
            }
            13 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.BannerV2RegularViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                // adapterPosition is -1 while the holder is detached or its removal is pending.
                // Returning here drops the click instead of calling items.get(-1), which would
                // throw.
                if (pos < 0) return
                // The model is fetched from items by the holder's current position, so it
                // matches the row after any reordering.
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                // A null second argument means no holder is handed on; only branch 19 passes one.
                adapter.handleClick(model, null)
            }
            14 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.BannerV2SimpleViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                // Same negative-position guard as branch 13.
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                adapter.handleClick(model, null)
            }
            15 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.BannerV2ViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                // Same negative-position guard as branch 13.
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                adapter.handleClick(model, null)
            }
            16 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.ImageViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                // Same negative-position guard as branch 13.
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                adapter.handleClick(model, null)
            }
            17 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.ButtonGridViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                // The click goes through only when a layout exists and its button type matches
                // "button" ignoring case. For example, "Button" passes, while "grid" or a missing
                // layout drops the click.
                if (model.layout != null && "button".equals(model.layout.getButtonType(), true)) {
                    adapter.handleClick(adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel, null)
                }
            }
            18 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.FitCodeProfileViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                if (model.config != null) {
                    val title = model.config.getProfileActionTitle()
                    // A title made only of spaces trims to empty and is treated like no title, so
                    // the click is dropped.
                    if (!android.text.TextUtils.isEmpty(title) && !("".equals(title.trim(), true))) {
                        adapter.handleClick(adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel, null)
                    }
                }
            }
            19 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.BannerV2VideoViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                // This is the only widget-adapter branch that passes its holder to handleClick, so
                // the video holder itself reaches the adapter.
                adapter.handleClick(model, holder)
            }
            20 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.SplitBannerViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                // Same negative-position guard as branch 13.
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                adapter.handleClick(model, null)
            }
            21 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.HeaderViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                // Same negative-position guard as branch 13.
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                adapter.handleClick(model, null)
            }
            22 -> {
                val adapter = target as com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
                val holder = payload as com.evleno.ndn_sdk.view.view_holders.ComponentHeaderViewHolder
                val cb = com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter.playbackCallback
                val pos = holder.adapterPosition
                // Same negative-position guard as branch 13.
                if (pos < 0) return
                val model = adapter.items.get(pos) as com.evleno.ndn_sdk.server_response.WidgetModel
                adapter.handleClick(model, null)
            }
            23 -> {
                val widget = target as com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget
                val icon = payload as android.widget.ImageView
                NdnVideoWidget.DEFAULT_INDEX
                // The volume is read after the toggle, so the icon follows the player's actual new
                // state. A volume of 0f shows the mute drawable; any other value shows the unmute
                // one.
                widget.toggleSound("full_screen")
                if (widget.player.volume == 0f) {
                    icon.setBackgroundResource(com.evleno.ndn_sdk.NdnResources.DrawableRes2.ndn_icon_mute_video)
                } else {
                    icon.setBackgroundResource(com.evleno.ndn_sdk.NdnResources.DrawableRes2.ndn_icon_unmute)
                }
                Unit
            }
            24 -> {
                val widget = target as com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetPlugin
                val icon = payload as android.widget.ImageView
                NdnVideoWidgetPlugin.DEFAULT_MODE
                // This is the same pattern as branch 23 for the plugin widget: toggle first, then
                // pick the icon from the resulting player volume.
                widget.toggleVolume()
                if (widget.player.volume == 0f) {
                    icon.setBackgroundResource(com.evleno.ndn_sdk.NdnResources.DrawableRes2.ndn_icon_mute_video)
                } else {
                    icon.setBackgroundResource(com.evleno.ndn_sdk.NdnResources.DrawableRes2.ndn_icon_unmute)
                }
                Unit
            }
            else -> {
                val self = target as com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView
                val model = payload as com.evleno.ndn_sdk.server_response.WidgetModel
                NdnSnapToGridView.DEFAULT_INDEX
                // Every Exception in this branch, including the one thrown when no widget listener
                // is set, is handed to errorLogListener. If that listener is also null, the error
                // is dropped silently.
                try {
                    if (self.widgetClickListener != null) {
                        var lastLabel: String? = null
                        var childJson: com.google.gson.JsonObject? = null
                        var dataJson: com.google.gson.JsonObject? = null
                        var browserJson: org.json.JSONObject? = null
                        val columns = model.itemsPerRow
                        val item = com.evleno.ndn_sdk.utility.WidgetItem()
                        var inventory: com.evleno.ndn_sdk.server_response.InventoryItem? = null
                        val sectionMap = self.sectionMap
                        // The inventory entry is looked up by the model's header text, and only
                        // when the section map has entries. Otherwise inventory stays null and
                        // none of the JSON fields below are filled.
                        if (sectionMap != null && sectionMap.size > 0) {
                            inventory = sectionMap.get(model.headerText) as com.evleno.ndn_sdk.server_response.InventoryItem?
                        }
                        val type = model.widgetType
                        if (inventory != null) {
                            item.metaJson = inventory.jsonData
                            // Tabbed_Grid_V2 takes its child JSON from the model's callback rather
                            // than from the inventory's widget data.
                            if (type == com.evleno.ndn_sdk.server_response.WidgetType.Tabbed_Grid_V2) {
                                childJson = model.callback.jsonData
                            } else {
                                inventory.getPositionIndex()
                                if (inventory.getWidgetData() != null) {
                                    dataJson = inventory.getWidgetData().metadata
                                    // A JSONException from parsing the tracking metadata is caught
                                    // here, so browserJson stays null and the item is still built
                                    // and sent.
                                    try {
                                        if (inventory.getWidgetData() != null && inventory.getWidgetData().getTrackingMetadata() != null) {
                                            browserJson = org.json.JSONObject(inventory.getWidgetData().getTrackingMetadata().toString())
                                        }
                                        if (inventory.getWidgetData() != null && !android.text.TextUtils.isEmpty(inventory.getWidgetData().getParameters()?.getTitle())) {
                                            inventory.getWidgetData().getParameters()?.getTitle()
                                        }
                                        if (inventory.getWidgetData() != null && !android.text.TextUtils.isEmpty(inventory.getWidgetData().getParameters()?.getSubTitle())) {
                                            inventory.getWidgetData().getParameters()?.getSubTitle()
                                        }
                                    } catch (t: org.json.JSONException) {
                                        t.message
                                        com.evleno.ndn_sdk.utility.NdnUtils.prefs
                                    }
                                    // itemsPerRow is used as an index into the children list,
                                    // guarded by range. For example, itemsPerRow 3 needs at least
                                    // 4 children and takes children[3]; with 3 or fewer children,
                                    // childJson stays null.
                                    if (columns >= 0 && inventory.getWidgetData().getChildren() != null && inventory.getWidgetData().getChildren().size > columns) {
                                        childJson = (inventory.getWidgetData().getChildren().get(columns) as com.evleno.ndn_sdk.server_response.ProductTile).jsonData
                                    }
                                }
                            }
                        }
                        item.title = model.headerText
                        item.subtitle = model.linkText
                        item.label = model.getButtonText()
                        item.description = model.getImageUrl()
                        val platform = model.getLanguage()
                        item.heading = type.getWidgetTypeName()
                        val style = model.config
                        if (style != null) {
                            item.style = style
                            item.styleJson = style.gsonElement
                        }
                        item.columnCount = model.index
                        item.lastIndex = model.rows
                        val metadata = model.layout
                        if (metadata != null) {
                            item.config = metadata
                        }
                        item.sectionName = model.sectionName
                        item.actionType = com.evleno.ndn_sdk.utility.WidgetItem.ActionType.Widget
                        // sectionPosition carries itemsPerRow, the same value used to index the
                        // children above.
                        item.sectionPosition = columns
                        // FITCODE_PROFILE and CAROUSEL_V2 send the widget metadata as extraJson
                        // and leave lastLabel null. Every other type sends the child JSON and uses
                        // secondaryText both as sectionId and as the label passed to tracking.
                        if (type === com.evleno.ndn_sdk.server_response.WidgetType.FITCODE_PROFILE) {
                            if (childJson != null && childJson.has("children")) {
                                childJson.remove("children")
                            }
                            item.extraJson = dataJson
                        } else if (type === com.evleno.ndn_sdk.server_response.WidgetType.CAROUSEL_V2) {
                            item.actionType = com.evleno.ndn_sdk.utility.WidgetItem.ActionType.SectionButton
                            if (childJson != null && childJson.has("children")) {
                                childJson.remove("children")
                            }
                            item.extraJson = dataJson
                        } else {
                            item.extraJson = childJson
                            lastLabel = model.secondaryText
                            item.sectionId = lastLabel
                        }
                        // The listener is notified before tracking. If it throws, trackWidgetClick
                        // is skipped and the exception goes to the error log.
                        self.widgetClickListener!!.onWidgetClick(item)
                        self.trackWidgetClick(model, lastLabel, browserJson, 0.0, 0.0)
                    } else {
                        // Throwing here, rather than returning, routes the missing-listener case
                        // through the same errorLogListener path as any other failure.
                        throw java.lang.Exception("You have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
                    }
                } catch (e: java.lang.Exception) {
                    val errorLogListener = self.errorLogListener
                    if (errorLogListener != null) {
                        errorLogListener.onError(e)
                    }
                }
                Unit
            }
        }
    }
}
