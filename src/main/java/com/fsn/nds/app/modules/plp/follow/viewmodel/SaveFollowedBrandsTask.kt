/*
 * Passes the given brand ids to addCoachMarkKeys on a new ProductListSwipeCoachMarkDataStore for
 * the application.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import com.fsn.nds.app.ProductListSwipeCoachMarkDataStore

internal suspend fun PlpFollowViewModel.SaveFollowedBrandsTask(brandIds: MutableList<String>) {
    ProductListSwipeCoachMarkDataStore(getApplication()).addCoachMarkKeys(brandIds)
}
