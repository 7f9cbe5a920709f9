/*
 * Marks a detail section as loading or failed, carrying no data.
 */
package com.fsn.nds.app.modules.orders.v3.model

sealed class OrderDetailSection {
	class Loading: OrderDetailSection()
	class Failure: OrderDetailSection()
}
