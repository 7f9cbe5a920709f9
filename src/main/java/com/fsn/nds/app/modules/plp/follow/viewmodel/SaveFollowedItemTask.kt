/*
 * Marks the coach mark for filterId as shown through a new ProductListSwipeCoachMarkDataStore.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import com.fsn.nds.app.ProductListSwipeCoachMarkDataStore

internal suspend fun PlpFollowViewModel.SaveFollowedItemTask(filterId: String) {
    ProductListSwipeCoachMarkDataStore(getApplication()).setCoachMarkShown(filterId)
}
