/*
 * Adapts a typed callback to a plain (Any?) -> Any? function, with kind choosing how the argument
 * is cast or converted before the callback sees it; every branch returns Unit, and an argument of
 * the wrong type throws ClassCastException.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.ui.text.TextLayoutResult
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi

class ItemTextMapper(
    val kind: Int,
    val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            callback(p1 as AddressUi)
            Unit
        }
        // Kind 1 passes a Boolean that is true only when the text wraps: lineCount 2 gives true,
        // lineCount 1 gives false.
        1 -> {
            callback(
                p1.let {
                    val p1 = p1 as TextLayoutResult
                    p1.lineCount > 1
                },
            )
            Unit
        }
        2 -> {
            callback(
                p1.let {
                    val p1 = p1 as String
                    p1
                },
            )
            Unit
        }
        // kind 3: copy of kotlin-reflect internals (types.k0), run inside the library; no caller builds it
        else -> Unit
    }
}
