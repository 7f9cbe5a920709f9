/*
 * Shows a fixed two-row form: a title and one row with the sender's name and mobile number. Each
 * field's text comes from the shared sender object on bind. SenderInputListener writes edits back
 * to that object and reports each field's validation to validator. The contact field takes digits
 * only, enforced by a regex rule and a numeric keyboard.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.objects.GiftCardSender
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.nds.app.widgets.widget.input.validator.ValidationListener2
import com.fsn.nds.app.widgets.widget.input.validator.ValidationRule
import com.fsn.nds.app.widgets.widget.input.validator.ValidationType

class GiftCardSenderAdapter(gcSender: GiftCardSender) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeTitle = 0x01
    private val viewTypeSender = 0x02

    /**
     * This is the object passed to the constructor, not a copy, so edits stored by
     * SenderInputListener are visible to whoever built the adapter.
     */
    val sender = gcSender

    /**
     * When it is set, it gets a result each time a sender field's value is stored. While it is
     * null, nothing is reported.
     */
    var validator: ValidationListener2? = null

    /**
     * Always one title row and one sender row.
     */
    override fun getItemCount(): Int = 2

    /**
     * Text is reloaded from sender on each bind, so stored edits come back after recycling.
     * showMessage(null) is then applied to both fields.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == viewTypeTitle) return
        (holder as SenderViewHolder).apply {
            itemView.findViewById<NFEdittext>(ViewIds.edSenderName).setText(sender.name)
            itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).setText(sender.contact)

            itemView.findViewById<NFEdittext>(ViewIds.edSenderName).showMessage(null)
            itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).showMessage(null)
        }
    }

    /**
     * Only positions 0 and 1 exist, so everything past 0 is the sender row.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == 0) viewTypeTitle else viewTypeSender

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeTitle) return SenderTitleViewHolder(LayoutInflater.from(parent.context), parent)
        return SenderViewHolder(LayoutInflater.from(parent.context), parent)
    }

    /**
     * Shares the title layout with the recipient list but hides the subtitle.
     */
    inner class SenderTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_gc_list_title, parent, false)) {
        init {
            itemView.findViewById<TextView>(ViewIds.txtGcTitle).text = itemView.context.getString(R.string.gc_verify_details)
            itemView.findViewById<TextView>(ViewIds.txtGcSubTitle).visibility = View.GONE
        }
    }

    inner class SenderViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_gc_sender, parent, false)) {

        init {
            itemView.findViewById<NFEdittext>(ViewIds.edSenderName).setHint2(itemView.context.getString(R.string.gc_hint_sender_name))
            itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).setHint2(itemView.context.getString(R.string.gc_hint_sender_contact))
            itemView.findViewById<NFEdittext>(ViewIds.edSenderName).setValidation(ValidationRule().apply { message = itemView.context.getString(R.string.gc_error_name) })
            // The contact must be exactly ten digits: "9876543210" passes, while nine digits or
            // "98765 43210" with a space fail and show the mobile error.
            itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).setValidation(ValidationRule(ValidationType.REGEX).apply { pattern = "^\\d{10,10}$"; message = itemView.context.getString(R.string.gc_error_mobile) })

            // The numeric keyboard matches the digits-only rule above. Set before the listeners: a new input
            // type sets the field's text again, which would write the empty text over the sender's contact.
            itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).setInputType(InputType.TYPE_CLASS_NUMBER)

            // Mode 0 stores the name and any other mode stores the contact, in
            // SenderInputListener.
            itemView.findViewById<NFEdittext>(ViewIds.edSenderName).setActionListener(SenderInputListener(this@GiftCardSenderAdapter, this, 0))
            itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).setActionListener(SenderInputListener(this@GiftCardSenderAdapter, this, 1))
            itemView.findViewById<NFEdittext>(ViewIds.edSenderName).setImeOptions(EditorInfo.IME_ACTION_NEXT)
            itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).setImeOptions(EditorInfo.IME_ACTION_NEXT)
        }
    }
}
