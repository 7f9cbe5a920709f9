/*
 * Shows the bought gift cards' recipients in a bottom sheet whose whole content is a RecyclerView
 * fed from the "bundleRecipientList" argument. The row callback finds the first
 * GiftCardSuccessFragment among the parent manager's fragments, then dismisses, then hands over
 * the card number, so the lookup happens while this sheet is still attached to that manager.
 */
package com.fsn.nds.app.modules.giftcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientSelectAdapter
import com.fsn.nds.app.modules.giftcard.fragments.GiftCardSuccessFragment
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the recipients of the bought gift cards ("bundleRecipientList"). Picking one closes the
 * sheet and shares that card's link through the GiftCardSuccessFragment that opened it.
 */
class RecipientListBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument gives an empty list, so the sheet opens with no rows instead of
        // failing.
        val recipients = arguments?.getParcelableArrayList<GiftCardPurchasedInfo>("bundleRecipientList") ?: arrayListOf()
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GiftCardRecipientSelectAdapter(recipients) { recipient ->
                val successFragment = parentFragmentManager.fragments.filterIsInstance<GiftCardSuccessFragment>().firstOrNull()
                dismiss()
                // With no card number, or no success fragment found, the tap only closes the
                // sheet.
                recipient.giftCardNumber?.let { successFragment?.loadShareLink(it) }
            }
        }
    }
}
