/*
 * Calls the coupons DAO's deleteExpired with the given key and the current time.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

internal class ExpiredOffersCleanup(
    private val repository: DynamicCouponsRepository,
    private val key: String,
) {
    suspend fun run() {
        // Whole epoch seconds, so 1700000000999 ms becomes 1700000000.
        val epoch = System.currentTimeMillis() / 1000
        repository.dependencies.dynamicCouponsDao.deleteExpired(key, epoch)
    }
}
