/*
 * Routes real-estate view requests to the helper registered for each section id, and batches
 * section-id updates back to a ProductListFragment. ExploreWidgetListener fills helpersByValue and
 * resultMap and emits on eventFlow; the collector started in init forwards the result to
 * updateCallback.
 */
package com.fsn.nds.app.modules.home.widgets

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment
import com.evleno.ndn_sdk.view.NdnRealEstateView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NdnComponentManager2(
    val context : Context,
    val lifecycleOwner: LifecycleOwner,
    val actionHandler: WidgetClickHandler,
    val productComponentWishlistClickListener: ProductListFragment,
    val key: String?,
    val updateCallback : ProductListFragment,
) : NdnRealEstateProvider<List<NdnComponentManagerHelper.PageConfig?>?> {

    /**
     * Accumulates every section-id mapping received so far; a later update overwrites the value
     * for a key it repeats.
     */
    val resultMap = LinkedHashMap<String, String?>()
    val helpersByKey = LinkedHashMap<String, NdnComponentManagerHelper>()
    val helpersByValue = LinkedHashMap<String, NdnComponentManagerHelper>()
    val eventFlow = MutableSharedFlow<LinkedHashMap<String, String?>>()

    init {
        lifecycleOwner.lifecycleScope.launch {
            // Only the latest update is delivered once 400 ms pass without a newer one
            eventFlow.collectLatest {
                delay(400)
                // A copy is handed on, so later putAll calls on resultMap do not change the map
                // the callback holds.
                updateCallback.onSectionIdsUpdated(HashMap(it))
            }
        }
    }

    override  fun bindView(view: View, str: String?) {
        helpersByValue.get(str)?.bindView(view,str)
    }

    /**
     * Returns null when no helper is registered for str, including when str is null.
     */
    override fun createRealEstateView(str: String?): NdnRealEstateView? {
        if(helpersByValue.get(str) != null){
            return helpersByValue.get(str)?.createRealEstateView(str)
        }
        return null
    }
}
