package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressSelectionState
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components.ImportAddressEvent
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookItemType
import com.fsn.nds.app.ui.commonviews.InputTextFieldState
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.text.equals
import okhttp3.a_2
import okhttp3.f0
import okhttp3.o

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
        return when (kind) {
            // Kinds 0 to 4 return Unit. Kind 7 and every other kind go to loadCertificates and
            // return a list.
            0, 1, 2, 3, 4 -> run()
            7 -> loadCertificates()
            else -> loadCertificates()
        }
    }

    private fun run(): Unit {
        when (kind) {
            // Reports the total and selected address counts before the dismissed event is sent.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as (Int, Int) -> Unit
                @Suppress("UNCHECKED_CAST")
                val state = third as State<ImportAddressSelectionState>
                callback(state.value.addresses.size, state.value.selectedAddresses.size)
                (second as ImportAddressListViewModel).onEvent(ImportAddressEvent.OnDismissed)
            }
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
                (first as InputTextFieldState).updateText("")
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
            else -> {
                val select = second as kotlinx.coroutines.selects.i
                // Null check only.
                third as kotlinx.coroutines.selects.o
                @Suppress("UNCHECKED_CAST")
                select.d(null, first as Function2<Any?, Any?, Any?>)
            }
        }
    }

    private fun loadCertificates(): List<*> {
        return when (kind) {
            // Uses the result of the b call when there is one, otherwise the raw peer list. Every
            // element must be an X509Certificate or the map throws.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val peerCertificates = second as List<Certificate>
                val cleaned = (first as o).b?.a(third as String, peerCertificates)
                (cleaned ?: peerCertificates).map { it as X509Certificate }
            }
            else -> {
                // Throws NullPointerException when b is null.
                val trustManager = (first as o).b!!
                val peers = (second as f0).a()
                trustManager.a((third as a_2).i.d, peers)
            }
        }
    }
}
