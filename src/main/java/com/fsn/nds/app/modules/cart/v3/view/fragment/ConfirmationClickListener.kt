package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.View
import java.io.Serializable

/**
 * Button listener of the remove-confirmation sheet: kind 0 (primary) and any other kind
 * (secondary) return the sheet's items with that action and close the sheet.
 */
class ConfirmationClickListener(
    val sheet: ItemRemoveConfirmationBottomsheet,
    val input: ItemRemoveConfirmationBottomsheet.Input,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val items: List<Serializable?> = input.items.map { it as Serializable? }
        val action = if (kind == 0) {
            ItemRemoveConfirmationBottomsheet.Action.Primary(items)
        } else {
            ItemRemoveConfirmationBottomsheet.Action.Secondary(items)
        }
        sheet.setResultAndDismiss(ItemRemoveConfirmationBottomsheet.Result(action))
    }
}
