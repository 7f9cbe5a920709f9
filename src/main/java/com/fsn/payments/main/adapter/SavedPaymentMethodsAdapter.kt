/*
 * Drives a sectioned list of saved payment methods through HeaderFooterRecyclerViewAdapter, with
 * one section-title header, no footer, and content rows whose view type comes from each entry's
 * paymentMode. Content rows are laid out as savedMethods first, then one alert row at index
 * savedMethods.size, then otherMethods, and getItemAt turns a position into an entry along that
 * layout. Binding hands each widget its entry, the shared paymentParameters and
 * paymentActionListener, and then the current viewModelProvider, before calling loadInfoResponse.
 * Callers set the lists, the parameters and the listener before the list is bound.
 */
package com.fsn.payments.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.util.HeaderFooterRecyclerViewAdapter
import com.fsn.payments.main.viewholder.CardViewHolder
import com.fsn.payments.main.viewholder.DefaultViewHolder
import com.fsn.payments.main.viewholder.NetBankingViewHolder
import com.fsn.payments.main.viewholder.PaytmWalletViewHolder
import com.fsn.payments.main.viewholder.SectionTitleViewHolder
import com.fsn.payments.main.viewholder.SimplViewHolder
import com.fsn.payments.main.viewholder.UpiViewHolder
import com.fsn.payments.main.viewholder.ZestMoneyViewHolder
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import java.util.Locale

class SavedPaymentMethodsAdapter(val context: Context) : HeaderFooterRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {

    /**
     * View-type codes for content rows. All are above 1, so getGroupForViewType files them as
     * content, apart from header types (below 1) and the footer type (1). Credit and debit cards
     * share PAYMENT_METHOD_CC.
     */
    object ViewTypeConstants {
        const val PAYMENT_METHOD_CC = 101
        const val PAYMENT_METHOD_NB = 102
        const val PAYMENT_METHOD_UPI = 103
        const val PAYMENT_METHOD_PAYTM_AUTO_DEBIT = 104
        const val PAYMENT_METHOD_ZEST_MONEY = 105
        const val PAYMENT_METHOD_ALERT = 106
        const val PAYMENT_METHOD_SIMPL = 107
    }

    /**
     * Only its size is read here, and it sets how many content rows there are. The rows themselves
     * come from savedMethods and otherMethods, so callers keep the three lists in step.
     */
    var favoriteMethods: ArrayList<SavedPaymentMethodsInfo>? = ArrayList()
    var otherMethods: ArrayList<SavedPaymentMethodsInfo>? = ArrayList()
    var savedMethods: ArrayList<SavedPaymentMethodsInfo>? = ArrayList()
    var viewModelProvider: GiftCardResult? = null
    var paymentParameters: PaymentParameters? = null
    var paymentActionListener: PaymentWidgetActionListener? = null
    /**
     * Chooses the header text when the header is bound, so a change only shows after the header is
     * rebound.
     */
    var showFavorites = false
    var walletChecked = false

    /**
     * Maps a content position onto the two lists while skipping the alert slot. With 2 saved
     * methods, positions 0 and 1 read savedMethods, 2 returns null, and 3 reads otherMethods[0]. A
     * null savedMethods throws at the !!, and a position past the end of otherMethods throws in
     * ArrayList.get.
     */
    fun getItemAt(position: Int): SavedPaymentMethodsInfo? {
        if (position < savedMethods!!.size) {
            return savedMethods?.get(position)
        } else if (position > savedMethods!!.size) {
            // The alert section sits between the saved methods and the other methods
            if (otherMethods != null)
                return otherMethods?.get(position - (savedMethods!!.size + 1))
        }
        return null
    }

    /**
     * Adds one row for the alert section only when otherMethods has entries, so 3 favorites and 2
     * others give 4.
     */
    override fun getContentCount(): Int {
        return if (otherMethods != null && !otherMethods.isNullOrEmpty()) {
            favoriteMethods!!.size + 1
        } else {
            favoriteMethods!!.size
        }
    }

    /**
     * Header view types are header positions (0 with the single header) and the footer type is 1.
     * Everything else, including the codes from 101 to 107, counts as content.
     */
    override fun getGroupForViewType(viewType: Int): ViewTypeGroup {
        return if (viewType < 1) {
            ViewTypeGroup.HEADER
        } else if (viewType == 1) {
            ViewTypeGroup.FOOTER
        } else {
            ViewTypeGroup.CONTENT
        }
    }

    override fun getItemViewType(viewTypeGroup: ViewTypeGroup, adapterPosition: Int): Int {
        return if (viewTypeGroup == ViewTypeGroup.HEADER) {
            adapterPosition
        } else if (viewTypeGroup == ViewTypeGroup.FOOTER) {
            1
        } else {
            // When both lists are empty the type is -1, which matches none of the
            // ViewTypeConstants codes.
            if (savedMethods!!.isEmpty() && otherMethods!!.isEmpty()) return -1

            // The slot right after the last saved method is the alert row, the same index that
            // getItemAt skips.
            if (adapterPosition == savedMethods!!.size) {
                return ViewTypeConstants.PAYMENT_METHOD_ALERT
            }

            val item = getItemAt(adapterPosition)

            // Lowercasing with Locale.ROOT keeps the match independent of the device locale.
            // "upi_intent" shares the UPI row and "dc" shares the card row, while an unknown or
            // null mode gives -1.
            return when (item?.paymentMode?.lowercase(Locale.ROOT)) {
                "upi", "upi_intent" -> ViewTypeConstants.PAYMENT_METHOD_UPI
                "paytm_auto_debit" -> ViewTypeConstants.PAYMENT_METHOD_PAYTM_AUTO_DEBIT
                "zest_money" -> ViewTypeConstants.PAYMENT_METHOD_ZEST_MONEY
                "simpl" -> ViewTypeConstants.PAYMENT_METHOD_SIMPL
                "nb" -> ViewTypeConstants.PAYMENT_METHOD_NB
                "cc" -> ViewTypeConstants.PAYMENT_METHOD_CC
                "dc" -> ViewTypeConstants.PAYMENT_METHOD_CC
                else -> -1
            }

        }
    }

    /**
     * Rows are inflated without attaching to the parent, since RecyclerView attaches them itself.
     * Any code outside ViewTypeConstants yields null.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            ViewTypeConstants.PAYMENT_METHOD_CC -> CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_saved_card, parent, false))
            ViewTypeConstants.PAYMENT_METHOD_UPI -> UpiViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_saved_upi, parent, false))
            ViewTypeConstants.PAYMENT_METHOD_NB -> NetBankingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_saved_netbanking, parent, false))
            ViewTypeConstants.PAYMENT_METHOD_PAYTM_AUTO_DEBIT -> PaytmWalletViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_saved_paytm_wallet, parent, false))
            ViewTypeConstants.PAYMENT_METHOD_ZEST_MONEY -> ZestMoneyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_saved_zestmoney, parent, false))
            ViewTypeConstants.PAYMENT_METHOD_ALERT -> DefaultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_payment_alert_section, parent, false))
            ViewTypeConstants.PAYMENT_METHOD_SIMPL -> SimplViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_saved_simpl, parent, false))
            else -> null
        }
    }

    /**
     * A single header holds the section title.
     */
    override fun getHeaderCount(): Int = 1

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_section_title, parent, false))
    }

    override fun getFooterCount(): Int = 0

    override fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerAdapterPosition: Int) {
        if (holder is SectionTitleViewHolder) {
            val titleText = if (showFavorites) {
                PaymentLanguageHelper.getStringFromResourceId(holder.itemView.context, R.string.payment_favorite_methods_title)
            } else {
                PaymentLanguageHelper.getStringFromResourceId(holder.itemView.context, R.string.payment_saved_payment_options)
            }
            holder.sectionTitleText.text = titleText
        }
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, contentAdapterPosition: Int) {
        // Null for the alert row, whose DefaultViewHolder does not use it.
        val item = getItemAt(contentAdapterPosition)
        if (holder is CardViewHolder) {
            // Every widget type gets the same three calls in this order: the entry data first,
            // then the current viewModelProvider (which may be null), then loadInfoResponse.
            // paymentParameters and paymentActionListener must be set beforehand, or the !!
            // throws.
            holder.savedPaymentWidget.setPaymentData(item, paymentParameters!!, contentAdapterPosition, paymentActionListener!!)
            holder.savedPaymentWidget.onPaymentStateChanged(viewModelProvider)
            holder.savedPaymentWidget.loadInfoResponse()
        } else if (holder is UpiViewHolder) {
            holder.savedPaymentWidget.setPaymentData(item, paymentParameters!!, contentAdapterPosition, paymentActionListener!!)
            holder.savedPaymentWidget.onPaymentStateChanged(viewModelProvider)
            holder.savedPaymentWidget.loadInfoResponse()
        } else if (holder is NetBankingViewHolder) {
            holder.netBankingWidget.setPaymentData(item, paymentParameters!!, contentAdapterPosition, paymentActionListener!!)
            holder.netBankingWidget.onPaymentStateChanged(viewModelProvider)
            holder.netBankingWidget.loadInfoResponse()
        } else if (holder is PaytmWalletViewHolder) {
            holder.savedPaymentWidget.setPaymentData(item, paymentParameters!!, contentAdapterPosition, paymentActionListener!!)
            holder.savedPaymentWidget.onPaymentStateChanged(viewModelProvider)
            holder.savedPaymentWidget.loadInfoResponse()
        } else if (holder is ZestMoneyViewHolder) {
            holder.savedPaymentWidget.setPaymentData(item, paymentParameters!!, contentAdapterPosition, paymentActionListener!!)
            holder.savedPaymentWidget.onPaymentStateChanged(viewModelProvider)
            holder.savedPaymentWidget.loadInfoResponse()
        } else if (holder is SimplViewHolder) {
            holder.savedPaymentWidget.setPaymentData(item, paymentParameters!!, contentAdapterPosition, paymentActionListener!!)
            holder.savedPaymentWidget.onPaymentStateChanged(viewModelProvider)
            holder.savedPaymentWidget.loadInfoResponse()
        } else if(holder is DefaultViewHolder) {
            // The alert row has no entry of its own and shows only a fixed localized message.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPaymentAlertDetails).text =
                    PaymentLanguageHelper.getStringFromResourceId(holder.itemView.context, R.string.payment_alert_section_msg)
        }
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, footerAdapterPosition: Int) {
    }

    companion object {
        /**
         * For UPI and UPI-intent entries a paymentAlert is not enough on its own: the entry also
         * needs a non-empty appWarning or an alert whose status is Warning. So a UPI alert with
         * another status and no app warning gives false. Any other mode, including a null one,
         * gives true as soon as paymentAlert is set.
         */
        fun hasWarningAlert(savedPaymentMethodsInfo: SavedPaymentMethodsInfo): Boolean =
                when {
                    savedPaymentMethodsInfo.paymentMode?.equals("upi", true) == true ||
                    savedPaymentMethodsInfo.paymentMode?.equals("upi_intent", true) == true ->
                        savedPaymentMethodsInfo.paymentAlert != null &&
                        (savedPaymentMethodsInfo.appWarning.isNullOrEmpty() == false ||
                        savedPaymentMethodsInfo.paymentAlert.status == PaymentAlert.PaymentAlertStatus.Warning.status)
                    savedPaymentMethodsInfo.paymentAlert != null -> true
                    else -> false
                }
    }
}
