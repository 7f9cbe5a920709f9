/*
 * Callback that reports which cart section a tap came from.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

interface CartSectionListener{
    fun onSectionClick(type: CartSectionType)
}
