package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookItemType
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

/**
 * Runs one of several actions chosen by kind. The meaning and type of first, second and third
 * depend on kind, and a wrong type fails with ClassCastException only when invoked.
 */
class ListActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        // kind 7 and kinds above 4: copy of okhttp internals (CertificatePinner certificate cleaning), run inside the library; no caller builds it
        return run()
    }

    private fun run(): Unit {
        when (kind) {
            // kind 0: calls ImportAddressSelectionState and ImportAddressListViewModel.onEvent, which exist nowhere; no caller builds it
            // Fires only when the id differs from the current value. Re-selecting the same item
            // does nothing, and a null current value always differs.
            1 -> if ((first as String?) != (second as KeyValueItem).id) {
                @Suppress("UNCHECKED_CAST")
                val onSelect = third as (String) -> Unit
                onSelect((second as KeyValueItem).id)
            }
            // Order matters here: the flag is set and the second state is cleared before the "read
            // more" callback runs.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (second as MutableState<Boolean?>).value = true
                @Suppress("UNCHECKED_CAST")
                (third as MutableState<Any?>).value = null
                @Suppress("UNCHECKED_CAST")
                (first as (String, BrandBookItemType) -> Unit).invoke("read more", BrandBookItemType.READ_MORE)
            }
            // Clears the local field and moves the cursor to 0, then the shared state, and only
            // then calls onClear.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (third as MutableState<TextFieldValue>).value = TextFieldValue("", TextRange(0))
                (first as NfInputTextFieldState).text = ""
                @Suppress("UNCHECKED_CAST")
                val onClear = second as () -> Unit
                onClear()
            }
            // The comparison ignores case, so "Home" and "home" do not fire. Two nulls count as
            // equal.
            4 -> if (!(first as String?).equals(second as String?, ignoreCase = true)) {
                @Suppress("UNCHECKED_CAST")
                (third as (String?) -> Unit)(second as String?)
            }
            // else: copy of kotlinx.coroutines internals (select clause registration), run inside the library; no caller builds it
        }
    }
}
