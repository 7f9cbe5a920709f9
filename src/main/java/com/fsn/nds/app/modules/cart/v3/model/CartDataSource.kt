/*
 * Lets a cart source hand out its items, price summary and address, any of which may be null.
 */
package com.fsn.nds.app.modules.cart.v3.model

import com.fsn.nds.app.modules.address.v2.`object`.AddressData
import com.fsn.nds.app.modules.cart.v3.`object`.CartSummary

interface CartDataSource<P, Q, R>{
    fun getItems(): List<Any>?
    fun getPriceDetails(): CartSummary?
    fun getAddress(): AddressData?
}
