/*
 * Renders one gift card preview from the arguments bundle: the background image, recipient and
 * sender lines with the name styled in a medium font, an optional message, a rupee amount, and a
 * validity date counted forward from today. Missing names and a non-positive amount fall back to
 * placeholder strings, so the preview shows something while the form is still empty. The keys read
 * are "gc_image", "gc_recipient", "gc_sender" and "gc_expiry".
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.objects.GiftCardSender
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import java.util.Calendar

class GiftCardPreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.list_item_gift_card_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the registered loader to be the Glide implementation. A missing
        // "gc_image" is passed to loadSimple as an empty string.
        val imageLoader = ImageLoaderHolder.getImageLoader() as GlideImageLoader
        val imageView = requireView().findViewById<ImageView>(ResourceIds.ViewIds.imgGiftCard)
        val backgroundUrl = arguments?.getString("gc_image") ?: ""

        imageLoader.loadSimple(imageView, backgroundUrl)

        // Both parcelables are force-unwrapped, so missing arguments or keys throw as soon as the
        // view is created.
        val recipient = arguments?.getParcelable<GiftCardRecipient>("gc_recipient")!!
        val sender = arguments?.getParcelable<GiftCardSender>("gc_sender")!!

        // Text view for recipient name
        val recipientName = if (recipient.recipientName.isNullOrBlank()) {
            getString(R.string.receiver_name)
        } else {
            recipient.recipientName
        }
        // The whole formatted sentence is set on the view, and the name is passed separately so
        // that only that substring gets the TEXT_MEDIUM span.
        TextSpanUtils.applyFontSpan(
            context,
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtRecipientName),
            getString(R.string.gc_preview_recipient_name, recipientName),
            recipientName,
            "TEXT_MEDIUM"
        )

        val senderName = if (sender.name.isNullOrBlank()) {
            getString(R.string.sender_name)
        } else {
            sender.name
        }
        TextSpanUtils.applyFontSpan(
            context,
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtSenderName),
            getString(R.string.gc_preview_senders_name, senderName),
            senderName,
            "TEXT_MEDIUM"
        )

        val txtGcMessage = requireView().findViewById<TextView>(ResourceIds.ViewIds.txtGcMessage)
        // A null or blank message hides the view with GONE, so it takes no layout space.
        if (!recipient.message.isNullOrBlank()) {
            txtGcMessage.text = recipient.message
            txtGcMessage.visibility = View.VISIBLE
        } else {
            txtGcMessage.visibility = View.GONE
        }

        // For example, an amount of 500 formats rupee_symbol with "500", while 0 or less puts the
        // amount placeholder into the same rupee format.
        val amountText = if (recipient.amount > 0) {
            recipient.amount.toString()
        } else {
            getString(R.string.amount)
        }.let { getString(R.string.rupee_symbol, it) }
        requireView().findViewById<TextView>(ResourceIds.ViewIds.txtGcAmount).text = amountText

        val txtGcValidity = requireView().findViewById<TextView>(ResourceIds.ViewIds.txtGcValidity)
        // getInt returns 0 for a missing "gc_expiry", which gives today's date. With 30, thirty
        // days are added to now, and Calendar rolls into the next year when needed.
        txtGcValidity.text = arguments?.let { args ->
            val expiryDays = args.getInt("gc_expiry")

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, expiryDays)

            getString(R.string.gc_valid_till, AppUtils.formatDateWithPattern(calendar.time, "dd MMM yyyy"))
        }.orEmpty()

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
