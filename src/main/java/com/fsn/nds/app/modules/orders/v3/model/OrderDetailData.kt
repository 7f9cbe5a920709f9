/*
 * Holds an order's shipments, paid amount, discount and an optional bottom-sheet section state.
 */
package com.fsn.nds.app.modules.orders.v3.model

import com.fsn.nds.app.objects.Shipment

data class OrderDetailData(
	val shipments: List<Shipment>,
	val paidAmount: String,
	val discountValue: Double,
	val bottomSheetData: OrderDetailSection? = null,
)
