/*
 * Bundles SKU lines and customer details into one best-price request; both default to empty
 * values.
 */
package com.fsn.nds.app.modules.plp.model

data class BestPriceRequest(
    val skuRequests: List<SkuRequest> = emptyList(),
    val customerDetail: CustomerDetail? = CustomerDetail(),
)
