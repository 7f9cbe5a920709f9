/*
 * Holds listing-screen state as LiveData and answers remote-config checks for tags, dynamic best
 * price and segment membership. It also picks the out-of-stock label for a SKU list. Events sent
 * into eventChannel are drained by a coroutine started at construction and reposted to
 * followStatus, so producers need not touch LiveData themselves. currentFilterKey and
 * urgencyDismissed are plain fields that callers set before isSameFilterSet and
 * shouldShowUrgencyTag read them. Companion helpers build a brand filter key and a tracking
 * payload in which at most one of best price, urgency tag and offer text is reported as shown.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.UserPersonaPlpFlow
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.FilterValue
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.DynamicBestPriceConfig
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig
import com.fsn.nds.app.objects.RemoteConfig.PriceRevealConfig
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.api.GsonHelper
import com.google.gson.JsonElement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject

class PlpFollowViewModel(application: Application) : LifeCycleOwnerViewModel(application) {

    val followStatus = MutableLiveData<Any?>()
    val toastEvent = MediatorLiveData<Event<Int>>()
    val stockMessage = MutableLiveData<Triple<String, String, Boolean>>()
    val followedProducts = MutableLiveData<Any?>()
    /**
     * Holds -1 until a caller sets another id.
     */
    val lastFollowId = MutableLiveData(-1L)
    val errorLiveData = MutableLiveData<Any?>()
    /**
     * Buffers up to ten events; once ten are waiting for the collector in init, send suspends.
     */
    val eventChannel = Channel<Any>(10)
    /**
     * Both lazy configs are read once on first access, while the methods below query RemoteConfigs
     * again on every call.
     */
    val plpConfig by lazy { RemoteConfigs.getPlpConfig() }
    val dynamicBestPriceConfig by lazy { RemoteConfigs.getDynamicBestPriceConfig() }

    /**
     * Underscore-joined key read by isSameFilterSet; while it is empty that comparison always
     * returns false.
     */
    var currentFilterKey = ""
    /**
     * Starts true, so shouldShowUrgencyTag returns false until a caller sets this to false.
     */
    var urgencyDismissed = true
    var pendingSegments: List<String>? = null
    /** The gender quick filters that are not selected (BuildBrandFilterTask). */
    var otherGenderFilters: ArrayList<FilterValue>? = null

    init {
        // The loop ends only when the channel is closed or viewModelScope is cancelled; postValue
        // lets the value reach observers on the main thread.
        viewModelScope.launch {
            for (event in eventChannel) {
                followStatus.postValue(event)
            }
        }
        // Segments are copied only if both best-price flags pass at construction; otherwise
        // pendingSegments stays null.
        if (isDynamicBestPriceEnabled()) {
            viewModelScope.launch {
                pendingSegments = RemoteConfigs.getDynamicBestPriceConfig().segments
            }
        }
    }

    /**
     * Posts a toast event when a filter other than brand or gender is applied.
     */
    suspend fun showPersonaToastIfNeeded(filterValues: ArrayList<FilterValue>) {
        // Example: keys [brand_filter, gender_filter] give false and the method returns, while
        // adding any other key such as a price filter gives true.
        val hasOtherFilters = filterValues.any { "brand_filter" != it.key && "gender_filter" != it.key }
        if (!hasOtherFilters || !UserPersonaPlpFlow.isEnabled) return
        val shownCount = UserPersonaPlpFlow(getApplication()).getShownCount()
        // Posts only while fewer than three prior shows are reported; this method does not raise
        // that count.
        if (shownCount < 3) {
            toastEvent.postValue(Event(1))
        }
    }

    fun postPositionLabel(
        skuList: List<String>?,
        useBeyondFirst: Boolean,
        positions: Map<String, Boolean>?,
        minProd: Int
    ) {
        // Exits without SKUs or stock data, or when useBeyondFirst is false and minProd is 3 or
        // more.
        if (skuList.isNullOrEmpty() || positions == null || (!useBeyondFirst && minProd >= 3)) return
        for (sku in skuList) {
            // SKUs absent from positions or mapped to true are skipped, so only the first SKU
            // mapped to false produces a message.
            if (!positions.containsKey(sku)) continue
            val inStock = positions[sku]!!
            if (inStock) continue

            // Example: with three SKUs and the second out of stock the label is "2 of 3". For the
            // last SKU the label is empty unless useBeyondFirst is set, a one-SKU list always gets
            // an empty label, and duplicates take the index of their first occurrence.
            val indexLabel = if (skuList.size > 1 && (skuList.indexOf(sku) != skuList.size - 1 || useBeyondFirst)) {
                "${skuList.indexOf(sku) + 1} of ${skuList.size}"
            } else ""

            // The flag is true when useBeyondFirst is set or no label was built; setValue requires
            // the main thread.
            stockMessage.value = Triple(sku, indexLabel, useBeyondFirst || indexLabel.isEmpty())
            skuList.indexOf(sku)
            break
        }
    }

    fun isSameFilterSet(newKey: String?): Boolean {
        // A null or empty key on either side never counts as the same set.
        if (newKey.isNullOrEmpty() || currentFilterKey.isNullOrEmpty()) return false
        val oldParts = currentFilterKey.split("_")
        val newParts = newKey.split("_")
        // Compares part counts and membership in the old parts, ignoring order: "a_b" against
        // "b_a" matches, and so does "a_b" against "a_a".
        return newParts.size == oldParts.size && newParts.all { oldParts.contains(it) }
    }

    fun shouldShowUrgencyTag(): Boolean {
        val config = RemoteConfigs.getPlpConfig()
        // Needs the config flag, non-empty coach-mark text and urgencyDismissed set to false.
        return config.showUrgencyTag() && !config.urgencyCoachMarkText.isNullOrEmpty() && !urgencyDismissed
    }

    fun isDynamicBestPriceEnabled(): Boolean {
        val config = RemoteConfigs.getDynamicBestPriceConfig()
        // Both flags are nullable, and a null in either counts as disabled.
        return config.showBestPriceOnPlp == true &&
                config.isEnabled == true
    }

    fun isUserInSegment(priveType: String): Boolean {
        val config = RemoteConfigs.getDynamicBestPriceConfig()
        // Needs segmentation switched on and priveType listed; a null segment list yields false.
        return RemoteConfigs.getDynamicBestPriceConfig().isSegmentationEnabled == true &&
                config.segments?.contains(priveType) == true
    }

    companion object {
        /**
         * Joins the applied brand filter ids that are not part of [id], appending [id] when [appendId] is non-zero.
         */
        @JvmStatic
        fun buildBrandFilterKey(id: String, appliedFilters: HashMap<String, String>?, appendId: Int): String {
            // Example: id "a" with brand_filter "a_b_c" leaves [b, c], giving "b_c_a" when
            // appendId is non-zero and "b_c" when it is zero.
            var key = id
            if (appliedFilters != null && appliedFilters.containsKey("brand_filter") && appliedFilters["brand_filter"] != null) {
                // Copied into an ArrayList so parts of id can be removed; remove drops only the
                // first matching entry.
                val brands = ArrayList(appliedFilters["brand_filter"]?.split("_").orEmpty())
                for (part in id.split("_")) {
                    if (brands.contains(part)) {
                        brands.remove(part)
                    }
                }
                // When every brand was part of id, the key stays id for a non-zero appendId and
                // becomes "" otherwise.
                if (brands.isNotEmpty()) {
                    key = brands.joinToString("_") + (if (appendId != 0) "_$id" else "")
                } else if (appendId == 0) {
                    key = ""
                }
                return key
            }
            // With no brand filter applied, the result is id for a non-zero appendId and ""
            // otherwise.
            return if (appendId == 0) "" else id
        }

        /**
         * Builds the PLP product tracking payload.
         */
        @JvmStatic
        fun buildPlpTrackingPayload(
            product: Product,
            plpConfig: PlpConfig?,
            config: DynamicBestPriceConfig,
            priceRevealConfig: PriceRevealConfig
        ): JsonElement? {
            // Without a PLP config nothing is put, and the result is parsed from an empty JSON
            // object.
            val json = JSONObject()
            plpConfig?.let { plp ->
                val colorOptions = plp.getColorOptionsConfig()
                val isColorSwatchShown = colorOptions?.isEnabled == true &&
                        !product.siblingColorCodes.isNullOrEmpty()
                json.put("color_swatch", isColorSwatchShown)

                // Price-reveal pricing applies when the PLP price-reveal config is on, or the
                // non-PR config is on and the product's sale price is live; the three tag fields
                // are then fixed to false and "NA".
                val hasPrPricing = (priceRevealConfig.plpPrConfig?.enabled == true)
                        || (priceRevealConfig.nonPrPlpConfig?.enabled == true
                            && product.salePriceLiveFlag)

                if (hasPrPricing) {
                    json.put("best_price", false)
                    json.put("urgency_tag", "NA")
                    json.put("offer_text", "NA")
                } else {
                    // Precedence runs best price, then urgency tag, then offer text, so each later
                    // field is shown only if every earlier one is not.
                    val isBplTagVisible = config.showBestPriceOnPlp == true &&
                            !product.bestOfferPriceMsg.isNullOrBlank()
                    json.put("best_price", isBplTagVisible)

                    val urgencyShown = !isBplTagVisible && hasUrgencyTag(plp, product)
                    json.put("urgency_tag", if (urgencyShown) product.urgencyTag else "NA")

                    val offerShown = !isBplTagVisible && !urgencyShown && !TextUtils.isEmpty(product.getDynamicText()?.title)
                    json.put("offer_text", if (offerShown) product.getDynamicText()?.title else "NA")
                }
                // Delivery days are added in both branches.
                json.put("delivery_Days", product.estimateDays)
            }
            // Converted to JsonElement by serialising the JSONObject to a string and parsing it with Gson.
            return GsonHelper.getInstance().fromJson(JsonElement::class.java, json.toString()) as JsonElement?
        }

        @JvmStatic
        fun isNonPrProductEligible(product: Product?): Boolean {
            if (product == null) return false
            // Eligible only if the non-PR feature is on, the product is in stock, has no
            // price-reveal data and has a live sale price.
            return (RemoteConfigs.getPriceReveal().isNonPrProductEnabled()
                    && !product.isOOS && product.getPriceRevealData() == null && product.salePriceLiveFlag)
        }

        @JvmStatic
        fun hasUrgencyTag(config: PlpConfig, product: Product): Boolean {
            // Needs stock, the config flag and non-blank urgency text.
            return !product.isOOS && config.showUrgencyTag() && product.urgencyTag.isNotBlank()
        }
    }

}
