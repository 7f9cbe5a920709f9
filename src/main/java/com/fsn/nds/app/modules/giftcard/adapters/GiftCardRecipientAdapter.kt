/*
 * Backs a RecyclerView list of gift card recipients: a title row at position 0, one editable row
 * per recipient, then an "add recipient" row until the count equals maxRecipients. Adapter
 * position p always maps to recipient index p - 1. The click and input listeners on each recipient
 * row keep a reference to the holder and read its position when the event arrives. Input listeners
 * write field values straight into the GiftCardRecipient objects in recipients, while contact-list
 * and delete clicks go to listener. focusedPosition picks the recipient row that takes input focus
 * the next time it is bound.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.InputValidationType
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener
import com.fsn.nds.app.modules.cart.v3.view.utils.TouchFeedbackListener
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.nds.app.widgets.widget.input.validator.ValidationRule
import com.fsn.nds.app.widgets.widget.input.validator.ValidationType

class GiftCardRecipientAdapter(recipients: ArrayList<GiftCardRecipient>, private val maxRecipients: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids are only compared for equality, in onCreateViewHolder and onBindViewHolder.
     */
    private val viewTypeTitle = 0x01
    private val viewTypeAddRecipient = 0x02
    private val viewTypeRecipient = 0x03

    public var editing = false

    /**
     * Receives the contact-list and delete clicks from RecipientClickListener; while it is null
     * those clicks do nothing.
     */
    var listener: RecipientEventListener? = null

    // Title row plus one row per recipient, plus the "add recipient" row while the limit is not reached
    override fun getItemCount() = if (recipients.isEmpty()) 0 else if (recipients.size == maxRecipients) recipients.size + 1 else recipients.size + 2

    /**
     * Item count and view types are worked out from this list on every call, so replacing it
     * changes the layout only once RecyclerView is notified. Example: 2 recipients with
     * maxRecipients 5 gives 4 items; 5 of 5 gives 6 items with no add row; an empty list gives 0
     * items, so not even the title shows.
     */
    var recipients: List<GiftCardRecipient> = recipients

    /**
     * With 2 recipients and max 5, itemCount is 4, so position 3 is the add row. With 5 of 5,
     * itemCount is 6 and the last position, 5, is still a recipient row because the size test
     * wins.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == 0) viewTypeTitle
            else if (position != itemCount - 1 || recipients.size == maxRecipients) viewTypeRecipient else viewTypeAddRecipient

    /**
     * Any view type other than title or add falls through to a recipient row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeTitle) return TitleViewHolder(LayoutInflater.from(parent.context), parent)
        if (viewType == viewTypeAddRecipient) return AddRecipientViewHolder(LayoutInflater.from(parent.context), parent)
        return RecipientViewHolder(LayoutInflater.from(parent.context), parent)
    }

    /**
     * Title and add rows get their content once in their init blocks, so binding only fills
     * recipient rows, using index position - 1 to skip the title.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == viewTypeTitle || viewType == viewTypeAddRecipient) return
        (holder as RecipientViewHolder).setObject(recipients[position - 1], position - 1)
    }

    /**
     * Uses the same title layout as GiftCardSenderAdapter, which hides the subtitle; here both
     * texts are set and the subtitle made visible.
     */
    inner class TitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_gc_list_title, parent, false)) {

        init {
            itemView.findViewById<TextView>(ViewIds.txtGcTitle).text = itemView.context.getString(R.string.gc_send_it_to)
            itemView.findViewById<TextView>(ViewIds.txtGcSubTitle).text = itemView.context.getString(R.string.gc_details_below)
            itemView.findViewById<TextView>(ViewIds.txtGcSubTitle).visibility = View.VISIBLE
        }
    }

    /**
     * Holds a recipient index, not an adapter position, since setObject receives position - 1. The
     * default -1 matches no bound row, because indices start at 0.
     */
    var focusedPosition = -1

    inner class AddRecipientViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_gc_add_recipient, parent, false)) {

        init {
            // The add button's clicks go to a ViewClickListener built with this adapter and 24.
            itemView.findViewById<Button>(ViewIds.btnGcAddRecipient).setOnClickListener(ViewClickListener(this@GiftCardRecipientAdapter, 24))
        }
    }

    /**
     * Field hints, rules, filters and listeners are set once here. A recycled holder keeps them
     * and only needs its texts replaced in setObject.
     */
    inner class RecipientViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_gc_recipient, parent, false)) {

        init {
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).setHint2(itemView.context.getString(R.string.gc_hint_receiver_name))
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).setHint2(itemView.context.getString(R.string.gc_hint_receiver_contact))
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setHint2(itemView.context.getString(R.string.gc_hint_message))
            // The message field is multi-line, 120 dp tall and starts its text at the top.
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setSingleLine(false)
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setHeight(AppUtils.dpToPx(120))
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setGravity(Gravity.TOP)

            // Action 0 opens the contact list and 1 deletes, matching the branches in
            // RecipientClickListener. The holder itself is passed so the position is read at click
            // time and stays right after rows shift.
            itemView.findViewById<Button>(ViewIds.btnOpenContactList).setOnClickListener(RecipientClickListener(this@GiftCardRecipientAdapter, this, 0))
            itemView.findViewById<ImageView>(ViewIds.imgDeleteRecipient).setOnClickListener(RecipientClickListener(this@GiftCardRecipientAdapter, this, 1))

            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).binding.editText.setOnTouchListener(TouchFeedbackListener(1))

            itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).setValidation(ValidationRule().apply { message = itemView.context.getString(R.string.gc_error_name) })
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).setValidation(ValidationRule(ValidationType.MOBILE_OR_EMAIL).apply { message = itemView.context.getString(R.string.gc_error_contact) })
            // Modes 0, 1 and 2 select the name, contact and message branches of
            // RecipientInputListener.
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).setActionListener(RecipientInputListener(this@GiftCardRecipientAdapter, this, 0))
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).setActionListener(RecipientInputListener(this@GiftCardRecipientAdapter, this, 1))
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setActionListener(RecipientInputListener(this@GiftCardRecipientAdapter, this, 2))
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).setImeOptions(EditorInfo.IME_ACTION_NEXT)
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).setImeOptions(EditorInfo.IME_ACTION_NEXT)
            // The counter and the LengthFilter both use 600: the filter cuts input at 600
            // characters and the counter displays that limit, so change both together.
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setCounterEnabled(true)
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setCounterMaxLength(600)
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setFilters(arrayOf(InputFilter.LengthFilter(600)))
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).clearable = true
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setValidation(ValidationRule(ValidationType.REGEX).apply { pattern = InputValidationType.Message.getRegex(); message = itemView.context.getString(R.string.gc_error_msg) })
            // One FocusDispatcher instance, built with this adapter and 7, is shared by all three
            // fields of the row.
            val focusListener = com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher(this@GiftCardRecipientAdapter, 7)
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).onFocusChangeListener = focusListener
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).onFocusChangeListener = focusListener
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).onFocusChangeListener = focusListener
        }

        /**
         * position is the recipient index. Index 0 hides the count header; index 1 shows the
         * recipient number 2, and so on.
         */
        fun setObject(recipient: GiftCardRecipient, position: Int) {
            if (position == 0) {
                itemView.findViewById<RelativeLayout>(ViewIds.layoutRecipientCount).isVisible = false
            } else {
                itemView.findViewById<RelativeLayout>(ViewIds.layoutRecipientCount).isVisible = true
                itemView.findViewById<TextView>(ViewIds.txtRecipientNo).text = itemView.context.getString(R.string.gc_recipient_no, position + 1)
            }
            // All three texts are set on every bind, because a recycled row may still hold another
            // recipient's values.
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).setText(recipient.recipientName)
            itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).setText(recipient.getContact())
            itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).setText(recipient.message)

            // Focus the first field with an error, or the name field if there is none
            if (position == focusedPosition) {
                // Branches are tried in order and stop at the first showErrorIfAny that returns
                // true. If the name shows an error, the contact and message checks are never run
                // on this bind.
                when {
                    itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).showErrorIfAny() -> itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).requestInputFocus()
                    itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).showErrorIfAny() -> itemView.findViewById<NFEdittext>(ViewIds.edRecipientEmailOrNumber).requestInputFocus()
                    itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).showErrorIfAny() -> itemView.findViewById<NFEdittext>(ViewIds.edGcMessage).requestInputFocus()
                    else -> itemView.findViewById<NFEdittext>(ViewIds.edRecipientName).requestInputFocus()
                }
            }
        }
    }

    /**
     * The two callbacks that take a position receive a recipient index: the adapter position minus
     * 1 for the title row.
     */
    interface RecipientEventListener {
        fun onAddRecipient()
        fun onRecipientRemoved(recipientPosition: Int)
        fun onContactListRequested(recipientPosition: Int)
        fun onRecipientsChanged()
    }
}
