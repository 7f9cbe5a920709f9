/*
 * Holds up to three captured values and a kind. On invoke it casts those values to the parameter
 * types of one composable body and emits that body with the given composer. Kinds 0 to 3 come from
 * the general constructor and forward to other composables. Kinds 4 and 5 come from their own
 * constructors and show a text label or a trailing clear icon for an input field, and any other
 * kind shows an error view. Each body casts without checks, so the caller must pair each kind with
 * values of the matching types, or the cast fails.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component.ListActionLambda
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.EmailView
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.view.fragment.PaymentOfferDetailsBottomSheet
import com.fsn.nds.app.modules.cart.v3.view.productQtyChangeView
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.ui.commonviews.NfTrailingIcon
import com.fsn.nds.app.utils.compose.ErrorView
import com.fsn.nds.app.widgets.FallbackView

/**
 * Composable content lambda shared by several screens; [kind] selects which body runs and
 * what the captured values mean.
 */
internal class EditDetailsComposeLambda : Function2<Composer, Int, Unit> {
    private val kind: Int
    /**
     * What first, second and third mean depends on kind. The dedicated constructors below store
     * their arguments out of parameter order, so check the slot assignments before reusing them.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val changedBits: Int

    constructor(changedBits: Int, kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changedBits = changedBits
    }

    constructor(
        fieldState: NfInputTextFieldState,
        state: MutableState<Boolean>,
        onClear: () -> Unit,
        changedBits: Int
    ) {
        // The state goes to first, the clear callback to second and the field state to third,
        // matching the casts in the kind 5 branch.
        kind = 5
        third = fieldState
        first = state
        second = onClear
        this.changedBits = changedBits
    }

    constructor(
        primaryText: String,
        changedBits: Int,
        secondaryText: String,
        showPrimary: MutableState<Boolean>
    ) {
        // primaryText lands in second and secondaryText in first, so the kind 4 branch shows
        // primaryText while showPrimary is true.
        kind = 4
        second = primaryText
        this.changedBits = changedBits
        first = secondaryText
        third = showPrimary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Kinds 0 to 3 only forward the captured values, after setting the lowest bit of the
            // captured changed flags.
            0 -> UserInfoTextReadOnly(
                first as UserInfoItem,
                second as String,
                third as NfInputTextFieldState,
                p1, // composer
                changedBits or 1,
            )
            1 -> // --- emit ---
                EmailView(
                    first as List<*>,
                    second as String,
                    third as (String) -> Unit,
                    p1, // composer
                    changedBits or 1,
                )
            2 -> // --- emit ---
                productQtyChangeView(
                    first as CartProduct, // item
                    second as MutableState<Int>,
                    third as (Int) -> Unit,
                    p1, // composer
                    changedBits or 1,
                )
            3 -> // --- emit ---
                (first as PaymentOfferDetailsBottomSheet).mainContent(
                    second as PaymentOffers.Offer, // offer
                    third as (Int) -> Unit, // on expand click
                    p1, // composer
                    changedBits or 1,
                )
            4 -> {
                // Skips the body when the low bits of p2 report no changed inputs and the composer
                // currently allows skipping.
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Trace start and end are emitted as a pair, and only while a Compose trace is
                    // being recorded.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1620792624, p2, -1,
                            "com.fsn.nds.app.ui.commonviews.NfInputTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NfInputTextField.kt:169)"
                        )
                    }
                    val textChanged: Int
                    val text: String
                    // Each branch opens its own replaceable group with a distinct key, so
                    // switching between the two texts replaces the group instead of reusing the
                    // other branch's slots.
                    if ((third as MutableState<Boolean>).value) {
                        p1.startReplaceableGroup(-494059557)
                        text = second as String
                        // The shift moves the changed bits of the chosen text down to the position
                        // of Text's first parameter. For example, changedBits 0x600 shifts to 3,
                        // and the mask with 0xe then leaves 2.
                        textChanged = changedBits shr 9
                    } else {
                        p1.startReplaceableGroup(-494059533)
                        text = first as String
                        textChanged = changedBits shr 6
                    }
                    // --- emit ---
                    Text(text, p1, textChanged and 0xe, 0, 65534)
                    p1.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -493788339, p2, -1,
                            "com.fsn.nds.app.ui.commonviews.NfInputTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NfInputTextField.kt:155)"
                        )
                    }
                    val fieldState = third as NfInputTextFieldState
                    // the clear icon is shown only while the field has text
                    if (!fieldState.text.isBlank()) {
                        val state = first as MutableState<Boolean>
                        val onClear = second as () -> Unit
                        p1.startReplaceableGroup(1618982084)
                        // The click callback is remembered across recompositions. It is rebuilt
                        // only when state, fieldState or onClear has changed, or when nothing has
                        // been remembered yet, so the icon does not get a new lambda on every
                        // pass.
                        val invalid = p1.changed(state) or p1.changed(fieldState) or p1.changed(onClear)
                        var onClick = p1.rememberedValue()
                        if (invalid || onClick == Composer.Empty) {
                            onClick = ListActionLambda(3, fieldState, onClear, state)
                            p1.updateRememberedValue(onClick)
                        }
                        p1.endReplaceableGroup()
                        // --- emit ---
                        NfTrailingIcon(
                            R.drawable.ic_cross_filled_dark,
                            "cross icon",
                            onClick as () -> Unit,
                            p1, // composer
                            48,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Same skip rule as the other bodies: unchanged inputs plus a skipping composer
                // jump to the group end.
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1952087321, p2, -1,
                            "com.fsn.nds.app.utils.compose.StateView.<anonymous> (CommonComposableComponent.kt:58)"
                        )
                    }
                    // The flags keep only the bits under 0x380 after changedBits is shifted right
                    // by 9, then add 0x48. For example, changedBits 0x10000 shifts to 0x80, stays
                    // 0x80 after the mask and becomes 0xC8.
                    ErrorView(
                        first as kotlinx.coroutines.flow.j<*>,
                        second as FallbackView.ActionListener,
                        third as FallbackView.EmptyStateType,
                        p1, // composer
                        ((changedBits shr 9) and 0x380) or 0x48,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
