/*
 * Handles a tap on an information view. It first reports the tap to the view's expand listener.
 * Then, only when the view's context is an AppCompatActivity, it opens either a convenience-charge
 * breakup bottom sheet or a plain information dialog. All content comes from the constructor
 * arguments, and cartTotal supplies the currency symbol and the total amount.
 */
package com.fsn.nds.app.widgets

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.modules.cart.v3.view.fragment.ConvenienceChargeBreakupBottomSheetFragment

class InformationClickListener(private val informationView: InformationTextView,
        private var title: String?,
        private val items: List<Parcelable>?,
        private val cartTotal: Pair<String, Double>,
        private val message: String?) : View.OnClickListener {

    override fun onClick(view: View) {
        val clickListener = informationView.expandClickListener
        val title = this.title
        // Since type is 5, the choice between sheet and dialog below depends only on whether items
        // holds at least one entry.
        val id = this.type
        clickListener?.onExpandClick(id, title)
        if (informationView.context is AppCompatActivity) { 
            // A null or empty items list opens the information dialog instead, which shows only
            // the title and message.
            if (id == 5 && !items.isNullOrEmpty()) {
                val currencySymbol = cartTotal.first
                val totalAmount = cartTotal.second
                ConvenienceChargeBreakupBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("ConvenienceCharges", items as ArrayList<Parcelable>)
                        putString("CartCurrency", currencySymbol)
                        // A null title reaches the sheet as an empty string, while the dialog
                        // receives it unchanged.
                        putString("SheetTitle", title ?: "")
                        putDouble("TotalCharge", totalAmount)
                    }
                }.show((informationView.context as AppCompatActivity).supportFragmentManager, "")
            } else {
                InformationTextView.InformationDialog().apply {
                    arguments = Bundle().apply {
                        putString("InformationDialog.title", title)
                        putString("InformationDialog.message", message)
                    }
                }.show((informationView.context as AppCompatActivity).supportFragmentManager, "")
            }
        }
    }

    private val type: Int = 5
}
