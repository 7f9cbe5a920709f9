package com.fsn.nds.app.modules.orders.v3.model

import com.fsn.nds.app.objects.ShippingAddress

/**
 * DeliveryDetailsWithDnWidgetState holds both the address and the widget view in one state.
 */
sealed class OrderDetailUiState {
	data class DnWidgetState(val view: String?) : OrderDetailUiState()

	data class DeliveryDetailState(val data: ShippingAddress) : OrderDetailUiState()
	data class DeliveryDetailsWithDnWidgetState(val data: ShippingAddress, val view: String?) : OrderDetailUiState()
	/**
	 * A single shared instance, so it is compared by identity.
	 */
	object EmptyState : OrderDetailUiState()
	data class OrderDetailState(val data: OrderDetailData) : OrderDetailUiState()
}
