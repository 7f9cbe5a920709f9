/*
 * Lets a lazy-list item slot be filled by index. Invoke renders the sample group at idx with
 * VerticalBrandsFreeSampleItems and passes along the shared quantities map and click callback.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleDataDTOList
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData

class SampleItemsLambda(private val items: List<FreeSampleDataDTOList>,private val quantities: MutableMap<String, Any>,private val itemContent: (FreeSampleProductData?, Int?) -> Unit) {
    @Composable
    operator fun invoke(itemLazyList: LazyItemScope, idx: Int) {
        // The LazyItemScope argument is unused. idx must lie within items, or the list access
        // throws IndexOutOfBoundsException.
        VerticalBrandsFreeSampleItems(items[idx], idx, quantities, itemContent)
    }
}
