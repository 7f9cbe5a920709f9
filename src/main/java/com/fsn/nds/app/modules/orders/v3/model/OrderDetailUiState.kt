package com.fsn.nds.app.modules.orders.v3.model

import com.fsn.nds.app.objects.ShippingAddress

/**
 * DeliveryDetailsWithDnWidget holds both the address and the widget view in one state.
 */
sealed class OrderDetailUiState {
	data class DnWidget(val view: String?) : OrderDetailUiState()

	data class DeliveryDetail(val data: ShippingAddress) : OrderDetailUiState()
	data class DeliveryDetailsWithDnWidget(val data: ShippingAddress, val view: String?) : OrderDetailUiState()
	/**
	 * A single shared instance, so it is compared by identity.
	 */
	object EmptyState : OrderDetailUiState()
	data class OrderDetail(val data: OrderDetailData) : OrderDetailUiState()
}
