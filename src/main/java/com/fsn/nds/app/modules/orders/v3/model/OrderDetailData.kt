package com.fsn.nds.app.modules.orders.v3.model

/**
 * bottomSheetData is null unless a section is passed.
 */
data class OrderDetailData(
	val itemList: List<Any>,
	val grandTotal: String,
	val discountValue: Double,
	val bottomSheetData: OrderDetailSection? = null,
)
