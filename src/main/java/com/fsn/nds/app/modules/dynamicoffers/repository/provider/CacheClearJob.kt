/*
 * Deletes the current user's stored coupons through the coupons DAO's deleteExpired, passing the
 * expiry time fixed at construction.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

internal class CacheClearJob(
    private val repository: DynamicCouponsRepository,
    private val expiryTime: Long,
) {
    suspend fun run() = repository.dependencies.dynamicCouponsDao.deleteExpired(repository.currentUserId(), expiryTime)
}
