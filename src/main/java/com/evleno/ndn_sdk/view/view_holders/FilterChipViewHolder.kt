/*
 * Shows one filter or tab chip and keeps the selection state of the whole chip row in step with
 * taps. A tap enters through refreshChips, which runs updateSelection and then styleChip, once for
 * the card and once for the text. updateSelection changes the isSelected flags of the shared
 * filterModels list in place, rebuilds selectedFilters, fires filterCallback and then
 * notifyWidgetClicked. notifyWidgetClicked builds tracking data and a WidgetItem for
 * widgetClickListener and impressionTracker. multiSelect and filterModels must be set before
 * refreshChips runs; otherwise a `!!` throws and wrapError reports it without changing any chip.
 */
package com.evleno.ndn_sdk.view.view_holders

import android.content.SharedPreferences
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonObject
import com.evleno.ndn_sdk.callback.EventCallback
import com.evleno.ndn_sdk.databinding.ChipCardBinding
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.enums.ViewType
import com.evleno.ndn_sdk.ng.events.SectionEvent
import com.evleno.ndn_sdk.ng.model.impression_tracking.ButtonTrackingData
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.Selection
import com.evleno.ndn_sdk.server_response.StyleEntry
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.WidgetItem
import org.json.JSONException
import org.json.JSONObject

/**
 * Binds a chip from ChipCardBinding; filterChipCardLayout and filterChipText are the two views
 * that styleChip formats.
 */
class FilterChipViewHolder (val binding: ChipCardBinding) : BaseViewHolder(binding.root) {
    var widgetModel: WidgetConfig? = null
    /**
     * The Selection list shared by the whole chip row; updateSelection changes each item's
     * isSelected flag in place, so every chip drawn from it sees the new state.
     */
    var filterModels: List<Selection>? = null
    var filterCallback: EventCallback? = null
    var recyclerView: RecyclerView? = null
    /**
     * refreshChips passes this as updateSelection's isTabMode, so true gives tab behaviour:
     * exactly one chip selected, with notifications only when asked for.
     */
    var multiSelect: Boolean?=false
    /**
     * "multi" lets chips toggle independently; any other non-blank value keeps only the tapped
     * chip selected. updateSelection sets it to "multi" when it is null or blank.
     */
    var selectionMode:String?=null
    /**
     * Rebuilt from the selected items on every updateSelection; notifyWidgetClicked turns it into
     * the child map of the tracking data.
     */
    var selectedFilters: ArrayList<Selection>?=null
    var widgetDataMap: Map<String, InventoryItem>? = null
    var widget: WidgetModel? = null
    var widgetClickListener: WidgetCallback? = null
    var impressionTracker: ImpressionCallback? = null
    companion object {
        /**
         * Position of the first chip: it gets no left margin, and the multi mode falls back to it
         * when nothing else is selected.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resolveColor(isSelected: Boolean?, styleEntry: StyleEntry): Int {
            return try {
                val selected = isSelected == true
                // A colour that is missing or cannot be parsed gives 0, which Android treats as
                // fully transparent, so the card has no visible background instead of throwing.
                try {
                    if (selected) {
                        Color.parseColor(
                            DisplayUtils.applyAlphaToColor(
                                styleEntry.style?.selectedStateBkg?.color,
                                styleEntry.style?.selectedStateBkg?.alpha
                            )
                        )
                    } else {
                        Color.parseColor(
                            DisplayUtils.applyAlphaToColor(
                                styleEntry.style?.unselectedStateBkg?.color,
                                styleEntry.style?.unselectedStateBkg?.alpha
                            )
                        )
                    }
                }catch (_:Exception){
                    0
                }
            } catch (ex: Exception) {
                // Only failures outside the parse step reach this handler, which reports through
                // wrapError and also returns 0.
                NdnUtils.wrapError(ex)
                0
            }
        }

        // Without an ellipsis style on the tabs entry the text is cut at 9 characters
        @JvmStatic
        fun truncateText(text: String?, styles: ArrayList<StyleEntry>?): String? {
            // The limit comes from the first style entry named "categoryFilters" or "tabs". With
            // no such entry, maxChars stays 0 and the text comes back unchanged.
            val maxChars: Int
            val useDefaultLength: Boolean
            val tabsStyleData = styles?.firstOrNull {it.name == "categoryFilters" || it.name == "tabs"  }
            // The 9-character default applies only when that entry exists but has no ellipsis. If
            // the entry is missing, the limit comes from the else branch instead.
            if (tabsStyleData != null && tabsStyleData.style?.ellipsis == null) {
                useDefaultLength = true
                maxChars = 0
            } else {
                useDefaultLength = false
                maxChars = tabsStyleData?.style?.ellipsis?.app ?: 0
            }
            return if (useDefaultLength) {
                // Length is measured on the trimmed text, but the cut is taken from the untrimmed
                // text. Example: "Electronics" has 11 characters, so it becomes "Electroni...".
                if (!TextUtils.isEmpty(text) &&  text?.trim().toString().length > 9) {
                    val trimmed = text!!.substring(0, 9)
                    "$trimmed..."
                } else {
                    text
                }
            } else {
                // With ellipsis.app = 5, "Shoes & Bags" becomes "Shoes...". A limit of 0 means the
                // text is never cut.
                if (!TextUtils.isEmpty(text) && text?.trim().toString().length > maxChars && maxChars != 0) {
                    val trimmed = text!!.substring(0, maxChars)
                    "$trimmed..."
                } else if (maxChars == 0) {
                    text
                } else {
                    text
                }
            }
        }

        @JvmStatic
        fun styleChip(view: View, styles: ArrayList<StyleEntry>?, isSelected: Boolean, position: Int?, filters: List<Selection>) {
            try {
                if (position!! > filters.size && position < DEFAULT_INDEX) return
                // With no matching style entry, the view keeps whatever styling it already has.
                val tabsStyleData = styles?.firstOrNull {it.name == "categoryFilters" || it.name == "tabs"  } ?: return
                if (view is MaterialCardView) {
                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                    // Only chips after the first get a left gap. interItem.app is in dp; if it is
                    // missing, the `!!` throws, the catch below reports it, and the radius, stroke
                    // and background are left unchanged.
                    if (position != DEFAULT_INDEX) {
                        lp?.leftMargin = tabsStyleData.style?.interItem?.app?.let { DisplayUtils.dpToPx(it) }!!
                    } else {
                        lp?.leftMargin = 0
                    }
                    lp?.rightMargin = tabsStyleData.style?.interItem?.app?.let { DisplayUtils.dpToPx(it) }!!
                    // cornerRadius.app is read as dp and converted to pixels with the screen
                    // density; a missing value gives square corners.
                    view.radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        tabsStyleData.style?.cornerRadius?.app?.let { it.toFloat() } ?: 0f,
                        view.context.resources.displayMetrics
                    )
                    // Border colour and width follow the selection state; a missing width gives 0,
                    // which means no stroke.
                    if (isSelected) {
                        view.setStrokeColor(
                            Color.parseColor(
                                DisplayUtils.applyAlphaToColor(
                                    tabsStyleData.style?.selectedBorder?.color,
                                    tabsStyleData.style?.selectedBorder?.alpha?.toDouble()
                                )
                            )
                        )
                        view.strokeWidth = tabsStyleData.style?.selectedBorder?.width?.app ?: 0
                    } else {
                        view.setStrokeColor(
                            Color.parseColor(
                                DisplayUtils.applyAlphaToColor(
                                    tabsStyleData.style?.unselectedBorder?.color,
                                    tabsStyleData.style?.unselectedBorder?.alpha?.toDouble()
                                )
                            )
                        )
                        view.strokeWidth = tabsStyleData.style?.unselectedBorder?.width?.app ?: 0
                    }
                    view.setCardBackgroundColor(resolveColor(isSelected,tabsStyleData))
                }
                if (view is AppCompatTextView) {
                    // Each padding value goes through toString first, so a missing value becomes
                    // the text "null" before parseIntSafe handles it, then is converted from dp to
                    // pixels.
                    val leftPadding = NdnUtils.dpToPx(NdnUtils.parseIntSafe(tabsStyleData.style?.padding?.left?.app.toString()))
                    val rightPadding = NdnUtils.dpToPx(NdnUtils.parseIntSafe(tabsStyleData.style?.padding?.right?.app.toString()))
                    val topPadding = NdnUtils.dpToPx(NdnUtils.parseIntSafe(tabsStyleData.style?.padding?.top?.app.toString()))
                    val bottomPadding = NdnUtils.dpToPx(NdnUtils.parseIntSafe(tabsStyleData.style?.padding?.bottom?.app.toString()))
                    // Padding is the same in both states; only the text style block (selectedText
                    // or unselectedText) differs.
                    if(isSelected){
                        view.setPadding(leftPadding,topPadding,rightPadding,bottomPadding)
                        tabsStyleData.style?.selectedText?.apply {
                            NdnUtils.setTextGravity(view, this.alignment)
                            NdnUtils.setTextColorFromHex(view, this.color)
                            NdnUtils.applyFont( NdnUtils.parseIntSafe(tabsStyleData.style?.selectedText?.fontWeight.toString()), view.getContext(), view, this.fontFamily)
                            NdnUtils.setTextSizeFromString(view, this.size?.app.toString())
                            NdnUtils.setLetterSpacingFromString(view,this.letterSpacing?.app.toString(),this.size?.app.toString())
                            NdnUtils.setMaxLinesFromString(view,this.maxLines?.app.toString())
                            NdnUtils.setLineSpacingFromString(view,this.lineSpacing?.app.toString())
                        }
                    }else{
                        view.setPadding(leftPadding,topPadding,rightPadding,bottomPadding)
                        tabsStyleData.style?.unselectedText?.apply {
                            NdnUtils.setTextGravity(view, this.alignment)
                            NdnUtils.setTextColorFromHex(view, this.color)
                            NdnUtils.applyFont( NdnUtils.parseIntSafe(tabsStyleData.style?.unselectedText?.fontWeight.toString()), view.getContext(), view, this.fontFamily)
                            NdnUtils.setTextSizeFromString(view, this.size?.app.toString())
                            NdnUtils.setLetterSpacingFromString(view,this.letterSpacing?.app.toString(),this.size?.app.toString())
                            NdnUtils.setMaxLinesFromString(view,this.maxLines?.app.toString())
                            NdnUtils.setLineSpacingFromString(view,this.lineSpacing?.app.toString())
                        }
                    }
                }
            }catch (ex: Exception){
                NdnUtils.wrapError(ex)
            }
        }
    }

     /**
      * Applies a tap at `position` to `list` in one of three modes (tab, multi, single), then
      * notifies listeners and refreshes the adapter. Any exception ends the method silently, so
      * the later steps and the adapter refresh are skipped.
      */
     fun updateSelection(shouldNotify: Boolean?, isTabMode: Boolean, position: Int, list: List<Selection>, view: RecyclerView?, sectionPosition: Int?) {
        try {
            if(TextUtils.isEmpty(selectionMode)){
                selectionMode = "multi"
            }else if(selectionMode.isNullOrBlank()){
                selectionMode = "multi"
            }
            if (position > list.size && position < DEFAULT_INDEX) return
            if (isTabMode) {
                // Tab mode: only the tapped chip stays selected. The callback receives the full
                // list rather than just the selected items, and only when shouldNotify is true.
                list.forEachIndexed { index, selection ->
                    selection.isSelected = index == position
                }
                selectedFilters = ArrayList(list.filter { it.isSelected == true })
                if (shouldNotify == true) {
                    filterCallback?.onEvent(SectionEvent(list,position,ViewType.TAB), sectionPosition ?: 0)
                    if (widget != null && widgetDataMap != null) {
                        notifyWidgetClicked(this.widget!!, widgetDataMap!!, position, isTabMode)
                    }
                }
            } else {
                if (selectionMode == "multi") {
                    val selection: Selection = list[position]
                    // Tapping the first chip clears all other chips. Whether its toggle turns it
                    // on or off, it then ends unselected, so the fallback below selects it again.
                    // The result is that only the first chip is selected.
                    if (position == DEFAULT_INDEX) {
                        selection.isSelected =  selection.isSelected != true
                        list.forEachIndexed { index, item ->
                            if (index != DEFAULT_INDEX) {
                                item.isSelected = false
                            }
                        }
                        if (selection.isSelected == true) {
                            list[DEFAULT_INDEX].isSelected = false
                        }
                    } else {
                        // Tapping any other chip toggles it and deselects the first chip. Example
                        // with [All, A, B] and All selected: tapping A gives [A]; tapping A again
                        // leaves nothing selected, so All is selected again.
                        selection.isSelected =  selection.isSelected != true
                        // This check matches on each Selection's own index field, not its list
                        // position; the next check clears list[0] either way.
                        if (list.any { it.isSelected == true && it.index == 0 }) {
                            list[0].isSelected = false
                        }
                        if (list[0].isSelected == true) {
                            list[0].isSelected = false
                        }
                    }
                    // Nothing left selected: fall back to the first chip
                    if (list.none { it.isSelected == true }) {
                        list[0].isSelected = true
                        view?.scrollToPosition(0)
                    }
                    // Only the selected items are passed on, with the FILTER view type and the
                    // section position.
                    val selected = ArrayList(list.filter { it.isSelected == true })
                    selectedFilters = selected
                    filterCallback?.onEvent(SectionEvent(selected,sectionPosition,ViewType.FILTER), sectionPosition ?: 0)
                    if(widget!=null && widgetDataMap!=null) {
                        notifyWidgetClicked(this.widget!!, widgetDataMap!!, position, isTabMode)
                    }
                } else {
                    // Single mode: the tapped chip replaces any earlier choice. A null
                    // sectionPosition throws at the `!!` below, which ends the method before the
                    // widget click and adapter refresh.
                    list.forEachIndexed { index, selection ->
                        selection.isSelected = index == position
                    }
                    val selected = ArrayList(list.filter { it.isSelected == true })
                    selectedFilters = selected
                    filterCallback?.onEvent(SectionEvent(selected,sectionPosition,ViewType.FILTER), sectionPosition!!)
                    if(widget!=null && widgetDataMap!=null) {
                        notifyWidgetClicked(this.widget!!, widgetDataMap!!, position, isTabMode)
                    }
                }
            }

            view?.adapter?.notifyDataSetChanged()

        } catch (_: Exception) {}
    }
     /**
      * Entry point for a chip tap. Selection is updated without notifying in tab mode, then this
      * holder's two views are restyled using the state of the chip at the event's position.
      */
     fun refreshChips(event: SectionEvent, sectionPosition: Int) {
        val position = event.position
        val bind = binding

        try {

            // Must run before styleChip, because styleChip reads the isSelected flags that
            // updateSelection has just set.
            updateSelection(
                false,
                multiSelect!!,
                position!!,
                filterModels!!,
                recyclerView,
                sectionPosition
            )

            styleChip(
                bind.filterChipCardLayout,
                widgetModel?.styles,
                filterModels!![position].isSelected!!,
                position,
                filterModels!!
            )
            styleChip(
                bind.filterChipText,
                widgetModel?.styles,
                filterModels!![position].isSelected!!,
                position,
                filterModels!!
            )
            // updateSelection already refreshes the adapter; this second refresh redraws every
            // chip with the restyled state.
            recyclerView?.adapter?.notifyDataSetChanged()
        } catch (ex: Exception) {
            NdnUtils.wrapError(ex)
        }
    }

    /**
     * Builds click tracking data for the tapped chip and a WidgetItem describing the widget,
     * passes the item to widgetClickListener, and in some cases reports a click to
     * impressionTracker.
     */
    fun notifyWidgetClicked(widgetToRender: WidgetModel, widgetDataMap: Map<String, InventoryItem>, index: Int?, isFromTab: Boolean) {
        val config = widgetToRender.config
        val flagFilter = config.isFiltersEnabled
        var obj: JsonObject? = null
        var jsonObject: JSONObject? = null
        var action:String? = null
        var title:String? = null
        var selectedValue:  Boolean? = null
        var knownSelectedMapParent: Map<Int,String?>? = null
        var knownSelectedMapChild: Map<Int,String?>? = null
        var widgetTrackingData:ButtonTrackingData? = null

        // Tracking data is built only when filters are enabled or the widget is a CAROUSEL_V2.
        // Otherwise widgetTrackingData stays null for the impression call.
        if (flagFilter || widgetToRender.widgetType == WidgetType.CAROUSEL_V2) {
            try {
                if(isFromTab){
                    // A null index reads the first chip. Tabs send action "tab" with no selection
                    // state or maps.
                    title= filterModels!![index ?: 0].title
                    action = ViewType.TAB.name.lowercase()
                    widgetTrackingData = ButtonTrackingData(action,title,selectedValue,index,null,null)

                }else {
                    title = filterModels!![index ?: 0].title
                    action = ViewType.FILTER.name.lowercase()
                    selectedValue = filterModels!![index ?: 0].isSelected
                    // Both maps are keyed by Selection.index + 1 (0 when index is null) and map to
                    // the chip title. Example: index 0 "All" and index 1 "Shoes" give {1: "All",
                    // 2: "Shoes"}. With duplicate keys, the later item wins.
                    knownSelectedMapParent = filterModels!!.associateBy({ it.index?.plus(1)?:0 },{ it.title })
                    knownSelectedMapChild = selectedFilters?.associateBy({ it.index?.plus(1)?:0 },{ it.title })
                    widgetTrackingData = ButtonTrackingData(action,title,selectedValue,index,knownSelectedMapParent,knownSelectedMapChild)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (widgetClickListener != null) {
            val position = widgetToRender.itemsPerRow
            val widgetItem = WidgetItem()
            // The inventory item is looked up by the widget's headerText; with no match, metaJson,
            // jsonObject and obj all stay null.
            val value: InventoryItem? = if (widgetDataMap.isNotEmpty()) widgetDataMap[widgetToRender.headerText] else null
            if (value != null) {
                widgetItem.metaJson = value.jsonData
                if (widgetToRender.widgetType != WidgetType.Tabbed_Grid_V2) {
                    value.positionIndex
                    if (value.widgetData != null) {
                        try {
                            // jsonObject is rebuilt from the metadata's string form; it goes to
                            // the impression tracker as the parsed metadata. A JSONException
                            // leaves it null.
                            jsonObject = if (value.widgetData != null && value.widgetData!!.metadata != null) JSONObject(value.widgetData!!.metadata.toString()) else null
                            action = if (value.widgetData != null && value.widgetData!!.metadata != null && !TextUtils.isEmpty(value.widgetData!!.appLinkType)) value.widgetData!!.appLinkType else null
                            title = if (value.widgetData != null && value.widgetData!!.metadata != null && !TextUtils.isEmpty(value.widgetData!!.appLinkData)) value.widgetData!!.appLinkData else null
                        } catch (e: JSONException) {
                            val message: String? = e.message
                            val prefs: SharedPreferences? = NdnUtils.prefs
                        }
                        // itemsPerRow is used as the index into the filter tag tiles (the widget's
                        // children); obj stays null when that index is out of range.
                        if (position >= 0 && value.widgetData!!.children != null && value.widgetData!!.children!!.size > position) {
                            obj = value.widgetData!!.children!![position].jsonData
                        }
                    }
                } else {
                    // Tabbed_Grid_V2 widgets take their extra JSON from the widget callback
                    // instead of the item's children.
                    obj = widgetToRender.callback.jsonData
                }
            }
            widgetItem.title = widgetToRender.headerText
            widgetItem.subtitle = widgetToRender.linkText
            widgetItem.label = widgetToRender.buttonText
            widgetItem.description = widgetToRender.imageUrl
            val s = widgetToRender.language
            widgetItem.heading =  widgetToRender.widgetType.getWidgetTypeName()
            if (config != null) {
                widgetItem.style = config
                widgetItem.styleJson = config.gsonElement
            }
            widgetItem.columnCount = widgetToRender.index
            widgetItem.lastIndex = widgetToRender.rows
            val layout = widgetToRender.layout
            if (layout != null) {
                widgetItem.config = layout
            }
            widgetItem.sectionName = widgetToRender.sectionName
            // sectionPosition receives itemsPerRow, the same value used above to choose the child
            // tile.
            widgetItem.sectionPosition = position
            // Carousels report a Tab action. CustomHeaderV2 reports Filter or SectionButton
            // depending on the filter flag. CustomHeader reports header. Other types leave
            // actionType unset.
            when (widgetToRender.widgetType) {
                WidgetType.CAROUSEL_V2 -> widgetItem.actionType = WidgetItem.ActionType.Tab
                WidgetType.CustomHeaderV2 -> if (config.isFiltersEnabled) {
                    widgetItem.actionType = WidgetItem.ActionType.Filter
                }else {
                    widgetItem.actionType = WidgetItem.ActionType.SectionButton
                }
                WidgetType.CustomHeader -> widgetItem.actionType = WidgetItem.ActionType.header
                else -> {}
            }
            // The "children" key is removed from obj before obj is attached as extraJson.
            if (obj != null && obj.has("children")) {
                obj.remove("children")
            }
            widgetItem.extraJson = obj
            widgetItem.sectionId = widgetToRender.secondaryText
            widgetClickListener?.onWidgetClick(widgetItem)
            // The filter-click impression is sent only for widgets that are not CustomHeader, and
            // only when filters are enabled or the widget is a CAROUSEL_V2. The call below uses
            // `?.`, so nothing is sent if impressionTracker is null.
            if (widgetToRender.widgetType != WidgetType.CustomHeader && (impressionTracker != null || widgetToRender.widgetType == WidgetType.CustomHeaderV2 ||
                        widgetToRender.widgetType == WidgetType.CAROUSEL_V2) && (config.isFiltersEnabled || widgetToRender.widgetType == WidgetType.CAROUSEL_V2)) {
                try {
                    val impressionCallback2 = impressionTracker
                    // Sends the widget, its index, the tapped position (0 when null), the parsed
                    // metadata and the button tracking data built above.
                    impressionCallback2?.onViewedOrClicked("widget_filter_button_clicked", NdnImpressionTrackingData(
                            widgetToRender,
                            null,
                            null,
                            widgetToRender.index,
                            index ?: 0,
                            null,
                            null,
                            jsonObject,
                            null,
                            null,
                            null,
                            null,
                            false,
                            false,
                            widgetTrackingData
                        ))

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            // Reached when no widgetClickListener is set; the WidgetItem is not built and no
            // impression is sent.
            Exception("You have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
        }
    }

}
