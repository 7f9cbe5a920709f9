/*
 * Lists saved payment methods in a RecyclerView, one row per entry of savedMethods, and shows no
 * rows while that list is null. onCreateViewHolder inflates a row and attaches the delete-button
 * listener once per holder. onBindViewHolder then picks the title, icon and description from the
 * entry's paymentMode, and bindTitle builds the title for card entries. savedMethods is a plain
 * property, so a caller that replaces it must also notify the adapter.
 */
package com.fsn.payments.main.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imagesearch.views.ViewCallbackLambda
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.model.SavedPaymentMethodsInfo
import java.util.Locale

class PaymentMethodListAdapter(clickListener: ViewCallbackLambda) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept with star-projected type arguments, so invoking it needs a cast where it is called.
     */
    val clickListener: Function2<*, *, *> = clickListener

    var savedMethods: ArrayList<SavedPaymentMethodsInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val applicationLayoutBinding = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_payment_item, parent, false)
        val viewHolder = SavedPaymentViewHolder(applicationLayoutBinding)
        // Attached at creation rather than on each bind, since holders are recycled. The listener
        // receives this adapter and the holder itself, not a fixed position.
        viewHolder.deleteButton.setOnClickListener(ClickActionListener(29, this, viewHolder))
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SavedPaymentViewHolder)
        // Reads the holder's current absolute position rather than the position argument. A null
        // item matches none of the branches below.
        val item = savedMethods?.get(holder.absoluteAdapterPosition)
        // Modes are compared ignoring case, so "UPI" and "upi" bind alike. A mode not listed here
        // sets nothing, so the recycled row keeps the title, icon and text it had before.
        if ("paytm_auto_debit".equals(item?.paymentMode, true)) {
            holder.title.text = PaymentLanguageHelper.getStringFromResourceValue(item?.paymentModeHeading)
            holder.icon.setImageResource(PaymentMethods.PAYTM_AUTO_DEBIT.paymentMethodIcon)
            holder.description.text = item?.paytmPhone
        } else if ("upi".equals(item?.paymentMode, true)) {
            holder.title.text = PaymentLanguageHelper.getStringFromResourceValue(item?.paymentModeHeading)
            holder.icon.setImageResource(PaymentMethods.UPI.paymentMethodIcon)
            holder.description.text = item?.paymentDesc
        } else if ("cc".equals(item?.paymentMode, true)) {
            // Credit and debit cards share the CARD_DC icon and differ only in the title that
            // bindTitle builds.
            bindTitle(item, holder)
            holder.icon.setImageResource(PaymentMethods.CARD_DC.paymentMethodIcon)
            holder.description.text = item?.paymentDesc
        } else if ("dc".equals(item?.paymentMode, true)) {
            bindTitle(item, holder)
            holder.icon.setImageResource(PaymentMethods.CARD_DC.paymentMethodIcon)
            holder.description.text = item?.paymentDesc
        } else if ("simpl".equals(item?.paymentMode, true)) {
            // The title is the enum constant's name in upper case rather than a localized resource
            // string.
            holder.title.text = PaymentMethods.SIMPL.name.uppercase(Locale.ENGLISH)
            holder.icon.setImageResource(PaymentMethods.SIMPL.paymentMethodIcon)
            holder.description.text = item?.simplPhone
        }
    }

    override fun getItemCount() = savedMethods?.size ?: 0

    class SavedPaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, so binding does not repeat findViewById for each
         * row.
         */
        val icon: AppCompatImageView = view.findViewById(R.id.ivCardTypeIcon)
        val title: AppCompatTextView = view.findViewById(R.id.tvPaymentTypeHead)
        val description: AppCompatTextView = view.findViewById(R.id.tvDesc)
        val deleteButton: AppCompatImageView = view.findViewById(R.id.delete_iv)
    }

    companion object {
        /**
         * A missing, empty or literal "null" heading gives only the localized "Credit Card" or
         * "Debit Card". Otherwise the heading and the card kind are joined by a hyphen: heading
         * "HDFC" with mode "cc" gives "HDFC-Credit Card" after each part is looked up. Any mode
         * other than "cc" is treated as debit.
         */
        fun bindTitle(item: SavedPaymentMethodsInfo?, holder: SavedPaymentViewHolder) {
            if (TextUtils.isEmpty(item?.paymentModeHeading) || item?.paymentModeHeading.equals("null", true)) {
                if ("cc".equals(item?.paymentMode, true)) {
                    holder.title.text = PaymentLanguageHelper.getStringFromResourceValue("Credit Card")
                } else {
                    holder.title.text = PaymentLanguageHelper.getStringFromResourceValue("Debit Card")
                }

            } else {
                if ("cc".equals(item?.paymentMode, true)) {
                    holder.title.text = "${PaymentLanguageHelper.getStringFromResourceValue(item?.paymentModeHeading)}-${PaymentLanguageHelper.getStringFromResourceValue("Credit Card")}"
                } else {
                    holder.title.text = "${PaymentLanguageHelper.getStringFromResourceValue(item?.paymentModeHeading)}-${PaymentLanguageHelper.getStringFromResourceValue("Debit Card")}"
                }
            }
        }
    }
}
