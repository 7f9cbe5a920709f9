/*
 * Declares a stream of order data looked up by id and type.
 */
package com.fsn.nds.app.modules.orders.v3.data.repository

import kotlinx.coroutines.flow.Flow

interface OrderRepository {
	fun observeOrder(id: String, type: String):Flow<Any>
}
