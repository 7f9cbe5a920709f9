/*
 * Builds a payments page as a single RecyclerView list with three groups. Header rows and footer
 * rows take their integer view-type codes from headerItems and footerItems. A single content row
 * hosts every payment method through a nested adapter. HeaderFooterRecyclerViewAdapter calls
 * getGroupForViewType to send each code to the create and bind methods of its group, so a new row
 * type needs a case in the group mapping and in the create and bind methods for that group. The
 * public list fields and setters hold the page state, and the setters refresh the list only when
 * asked. Binding copies that state into nested adapters and view holders, and binding the wallet
 * header also sends wallet-selection events to the event bus, a view model and the payment
 * callback.
 */
package com.fsn.payments.main.adapter

import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.extension.gone
import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.databinding.ContainerTextBinding
import com.fsn.payments.databinding.NykaaWalletBinding
import com.fsn.payments.databinding.PayButtonBinding2
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentMethodNames
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.BankOfferAppliedEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.HeaderFooterRecyclerViewAdapter
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.main.helper.CredPayInstallChecker
import com.fsn.payments.main.viewholder.CommunicationMessageViewHolder
import com.fsn.payments.main.viewholder.DispatchClickListener
import com.fsn.payments.main.viewholder.EmptyViewHolder
import com.fsn.payments.main.viewholder.MessageCommunicationViewHolder
import com.fsn.payments.main.viewholder.NestedListViewHolder
import com.fsn.payments.main.viewholder.NykaaWalletViewHolder
import com.fsn.payments.main.viewholder.OfferViewHolder
import com.fsn.payments.main.viewholder.PaymentBreakupViewHolder
import com.fsn.payments.main.viewholder.PaymentMethodsListViewHolder
import com.fsn.payments.main.viewholder.PlaceholderViewHolder
import com.fsn.payments.main.viewholder.RemoveCouponViewHolder
import com.fsn.payments.main.viewholder.SafeSecureViewHolder
import com.fsn.payments.main.viewholder.ShippingAddressViewHolder
import com.fsn.payments.main.viewholder.WalletCheckedListener
import com.fsn.payments.model.CODChargeMetadata
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.GetAllPaymentsWarningMessage
import com.fsn.payments.model.InvoiceItem
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.model.ShippingAddressDetails
import com.fsn.payments.offers_revamp.presentation.viewholder.PaymentOffersViewHolder
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.prive.PriveWidget
import com.fsn.payments.viewmodel.provider.GiftCardResult
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor values are read at bind time. paymentParameters supplies amounts, offers and
 * remote config to most rows. paymentCallback receives user actions and is forced non-null with !!
 * when the wallet row binds. context is used for the breakup row's strings and drawables; when it
 * is null, the reward card styling is skipped.
 */
class PaymentMethodsPageAdapter(
    @JvmField val paymentParameters: PaymentParameters,
    @JvmField val paymentCallback: PaymentWidgetActionListener?,
    @JvmField val context: Context?
) : HeaderFooterRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
    /**
     * Holder of the 101 header, recorded each time that header binds; it stays null until the
     * first such bind.
     */
    @JvmField
    var headerViewHolder: NestedListViewHolder? = null
    /**
     * The content holder most recently created by onCreateContentViewHolder; it is replaced
     * whenever the list creates a new one.
     */
    @JvmField
    var contentViewHolder: PaymentMethodsListViewHolder? = null
    /**
     * Methods shown in the content row. Whether this list is empty alone decides if the content
     * row exists. onBindContentViewHolder removes entries from this same list object, so methods
     * it prunes are also gone on later binds.
     */
    @JvmField
    var contentItems: ArrayList<FinalAllPaymentMethod>? = ArrayList()
    /**
     * Source list that is copied into the nested saved-methods adapter each time the 101 header
     * binds. setSavedPaymentMethods replaces its contents without refreshing the list.
     */
    @JvmField
    var savedPaymentMethods: ArrayList<SavedPaymentMethodsInfo>? = ArrayList()
    /**
     * Ordered header view-type codes: header position n is given headerItems[n] as its type. The
     * content row also copies these codes into its nested adapter's viewTypes.
     */
    @JvmField
    var headerItems: ArrayList<Int>? = ArrayList()
    /**
     * Ordered footer view-type codes, read by position in the same way as headerItems but for the
     * footer group.
     */
    @JvmField
    var footerItems: ArrayList<Int>? = ArrayList()
    /**
     * Handed to the nested content adapter on each content bind.
     */
    @JvmField
    var warningMessage: GetAllPaymentsWarningMessage? = null
    /**
     * Passed to the payment breakup footer (code 302) when it binds.
     */
    @JvmField
    var codChargeMetadata: CODChargeMetadata? = null
    /**
     * Balance source for the 103 wallet header. That bind dereferences this value and its
     * userDetailsDTO with !! and without null checks, so both must be set before the wallet row is
     * listed.
     */
    @JvmField
    var vaultParams: GetVaultParamsResponse? = null
    /** Set by the fragment when only saved payment methods are offered. */
    @JvmField
    var savedPaymentsOnly: Boolean = false
    /**
     * Banners for the 303 footer. A null or empty list shows the fetching layout instead of the
     * banner list.
     */
    @JvmField
    var bannerItems: ArrayList<Any?>? = ArrayList()
    /**
     * Forwarded to the saved-methods adapter, and copied into each wallet check event and
     * WalletCheckedListener built during wallet binds.
     */
    @JvmField
    var walletChecked: Boolean = false
    /**
     * Offer list shared by the 106 header and the 308 footer. It is a val, so setOfferItems
     * refills this same list in place.
     */
    @JvmField
    val offerItems: ArrayList<Any?> = ArrayList()
    /**
     * Passed to the nested saved-methods adapter as viewModelProvider and to the content adapter
     * as giftCardProvider.
     */
    @JvmField
    var viewModelProvider: GiftCardResult? = null

    /**
     * Maps header codes to holders: 101 is the saved-methods list, 103 the wallet card, 104 the
     * entry that opens all payment methods, 105 and 107 two holders over one message layout, and
     * 106 the offers row. Any other code returns null.
     */
    public override fun onCreateHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        when (viewType) {
            101 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_methods_content, parent, false)
                return NestedListViewHolder(view)
            }

            103 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_nykaa_wallet_revamp, parent, false)
                // Binds the wallet card by hand; missingId tracks the view that was not found
                var missingId = R.id.checkBoxNykaaWallet
                // missingId is set before each lookup. When a nested check fails, control falls
                // through to the exception at the end, which then names the first view that could
                // not be found.
                val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId)
                if (checkBox != null) {
                    missingId = R.id.imageViewExpandCollapse
                    val expandCollapseIcon =
                        ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                    if (expandCollapseIcon != null) {
                        missingId = R.id.imageViewMethodIcon
                        val methodIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        if (methodIcon != null) {
                            missingId = R.id.linearLayoutContainer
                            // This view, like viewDivider2 further down, is only checked for
                            // presence; neither is passed into the binding object.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                                missingId = R.id.linearLayoutPayButton
                                val payButtonView = ViewBindings.findChildViewById<View>(view, missingId)
                                if (payButtonView != null) {
                                    val payButtonBinding = PayButtonBinding2.bind(payButtonView)
                                    missingId = R.id.llPaymentSectionTitle
                                    val sectionTitleView = ViewBindings.findChildViewById<View>(view, missingId)
                                    if (sectionTitleView != null) {
                                        // The section title text view is searched inside the title
                                        // container, not the root. It has its own exception
                                        // because missingId does not track this lookup.
                                        val sectionTitleId = R.id.textViewSectionTitle
                                        val sectionTitle = ViewBindings.findChildViewById<AppCompatTextView>(
                                            sectionTitleView,
                                            sectionTitleId
                                        )
                                            ?: throw NullPointerException(
                                                "Missing required view with ID: " +
                                                    sectionTitleView.resources.getResourceName(sectionTitleId)
                                            )
                                        // The cast expects the title container to be a
                                        // LinearLayout; any other view type throws
                                        // ClassCastException here.
                                        val sectionTitleBinding =
                                            ContainerTextBinding(sectionTitleView as LinearLayout, sectionTitle)
                                        missingId = R.id.llWalletTopWidget
                                        val walletTopWidget =
                                            ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                        if (walletTopWidget != null) {
                                            missingId = R.id.textViewMethodDescription
                                            val methodDescription =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                            if (methodDescription != null) {
                                                missingId = R.id.textViewMethodTitle
                                                val methodTitle =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                                if (methodTitle != null) {
                                                    missingId = R.id.textViewScCheckoutMsg
                                                    val scCheckoutMsg =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                                    if (scCheckoutMsg != null) {
                                                        missingId = R.id.viewDivider2
                                                        if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                                                            missingId = R.id.walletData
                                                            val walletData =
                                                                ViewBindings.findChildViewById<ConstraintLayout>(
                                                                    view,
                                                                    missingId
                                                                )
                                                            if (walletData != null) {
                                                                // Reached only when all the required views were
                                                                // found. The inflated root is cast to LinearLayout
                                                                // before it is wrapped.
                                                                val binding = NykaaWalletBinding(
                                                                    view as LinearLayout, checkBox,
                                                                    expandCollapseIcon, methodIcon,
                                                                    payButtonBinding, sectionTitleBinding,
                                                                    walletTopWidget, methodDescription,
                                                                    methodTitle, scCheckoutMsg, walletData
                                                                )
                                                                return NykaaWalletViewHolder(binding)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed presence check in the chain above ends here, with the resource name
                // of the view ID that was last assigned to missingId.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            104 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_other_methods_v2, parent, false)
                return EmptyViewHolder(view)
            }

            // Codes 105 and 107 inflate the same layout but bind differently. 105 shows either the
            // bank offer or the remote-config message, and 107 fills its text through
            // setNgsCommunicationMessage.
            105 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_message_communication, parent, false)
                return MessageCommunicationViewHolder(view)
            }

            // Header 106 and footer 308 are created by the same factory, and both bind offerItems.
            106 -> return PaymentOffersViewHolder.create(parent)

            107 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_message_communication, parent, false)
                return CommunicationMessageViewHolder(view)
            }

            else -> return null
        }
    }

    /**
     * Maps footer codes: 301 shipping address, 302 payment breakup, 303 offer banners, 305 remove
     * coupon, 306 safe-and-secure label, 307 order information title, 308 offers. Code 304 and any
     * unknown code return null.
     */
    public override fun onCreateFooterViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        when (viewType) {
            301 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_shipping_address_widget, parent, false)
                return ShippingAddressViewHolder(view)
            }

            302 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_payment_breakup_new, parent, false)
                return PaymentBreakupViewHolder(view)
            }

            303 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_payment_offer_banner_list, parent, false)
                return OfferViewHolder(view)
            }

            305 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(RemoveCouponViewHolder.LAYOUT_ID, parent, false)
                val removeCouponId = R.id.textViewRemoveCoupon
                // The remove-coupon click listener and both labels are set here, once, when the
                // holder is created, because onBindFooterViewHolder has no branch for
                // RemoveCouponViewHolder. The click dispatches code 1 with paymentParameters.
                view.findViewById<TextView>(removeCouponId)
                    .setOnClickListener(DispatchClickListener(paymentParameters, 1))
                view.findViewById<TextView>(removeCouponId).text =
                    PaymentLanguageHelper.getStringFromResourceId(view.context, R.string.payment_remove_coupon)
                view.findViewById<TextView>(R.id.removeCouponLabelTv).text =
                    PaymentLanguageHelper.getStringFromResourceId(
                        view.context,
                        R.string.payment_remove_coupon_message_v2
                    )
                return RemoveCouponViewHolder(view)
            }

            306 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(SafeSecureViewHolder.LAYOUT_ID, parent, false)
                return SafeSecureViewHolder(view)
            }

            307 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_payment_order_information_title, parent, false)
                return PlaceholderViewHolder(view)
            }

            308 -> return PaymentOffersViewHolder.create(parent)
            else -> return null
        }
    }

    /**
     * Every content view type gets the same holder. getContentCount returns at most 1, so at most
     * one content row exists.
     */
    public override fun onCreateContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_payment_methods_content, parent, false)
        val contentViewHolder = PaymentMethodsListViewHolder(view)
        // Kept in a field so other code can reach the nested list holder after the list creates
        // it.
        this.contentViewHolder = contentViewHolder
        return contentViewHolder
    }

    /**
     * Replaces the header codes in the existing list, or allocates a new list if the field is
     * null. When shouldNotify is false, the new codes show only on the next refresh of the list.
     */
    fun setHeaderItems(items: List<Int>, shouldNotify: Boolean) {
        val headerItems = this.headerItems
        if (headerItems != null) {
            headerItems.clear()
        } else {
            this.headerItems = ArrayList()
        }
        this.headerItems!!.addAll(items)
        if (shouldNotify) {
            notifyDataSetChanged()
        }
    }

    /**
     * A null argument clears offerItems and returns before the notify check, so the list is not
     * refreshed even when shouldNotify is true.
     */
    fun setOfferItems(offerItems: List<*>?, shouldNotify: Boolean) {
        this.offerItems.clear()
        if (offerItems == null) {
            return
        }
        this.offerItems.addAll(offerItems)
        if (shouldNotify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Never refreshes the list. The new methods reach the screen the next time the 101 header
     * binds.
     */
    fun setSavedPaymentMethods(paymentMethods: List<SavedPaymentMethodsInfo>) {
        val savedPaymentMethods = this.savedPaymentMethods
        if (savedPaymentMethods != null) {
            savedPaymentMethods.clear()
        } else {
            this.savedPaymentMethods = ArrayList()
        }
        this.savedPaymentMethods!!.addAll(paymentMethods)
    }

    /**
     * Codes must stay unique across groups. Any code not listed here, including content type 2, is
     * treated as content.
     */
    public override fun getGroupForViewType(viewType: Int): HeaderFooterRecyclerViewAdapter.ViewTypeGroup {
        when (viewType) {
            101, 104, 103, 105, 107, 106 -> return HeaderFooterRecyclerViewAdapter.ViewTypeGroup.HEADER

            301, 307, 303, 302, 305, 306, 308 -> return HeaderFooterRecyclerViewAdapter.ViewTypeGroup.FOOTER

            else -> return HeaderFooterRecyclerViewAdapter.ViewTypeGroup.CONTENT
        }
    }

    public override fun getHeaderCount(): Int {
        val headerItems = this.headerItems
        if (headerItems != null && headerItems.size > 0) {
            return headerItems.size
        } else {
            return 0
        }
    }

    /**
     * Returns 1, not the list size, because one content holder draws every method through its
     * nested adapter. A null or empty contentItems removes the row.
     */
    public override fun getContentCount(): Int {
        val contentItems = this.contentItems
        if (contentItems != null && contentItems.size > 0) {
            return 1
        } else {
            return 0
        }
    }

    public override fun getFooterCount(): Int {
        val footerItems = this.footerItems
        if (footerItems != null && footerItems.size > 0) {
            return footerItems.size
        } else {
            return 0
        }
    }

    /**
     * position counts from the start of its own group. For example, headerItems [101, 103] makes
     * header position 1 the wallet card. Content always reports type 2, which getGroupForViewType
     * places in CONTENT.
     */
    public override fun getItemViewType(group: HeaderFooterRecyclerViewAdapter.ViewTypeGroup, position: Int): Int {
        if (group == HeaderFooterRecyclerViewAdapter.ViewTypeGroup.HEADER) {
            return headerItems!![position]
        } else if (group == HeaderFooterRecyclerViewAdapter.ViewTypeGroup.FOOTER) {
            return footerItems!![position]
        } else {
            return 2
        }
    }

    /**
     * Each branch is chosen by holder class. A header code whose holder class has no branch here
     * is left unbound.
     */
    public override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (viewHolder is NestedListViewHolder) {
            headerViewHolder = viewHolder

            // The nested adapter's saved list is refilled from savedPaymentMethods on every bind.
            // It is then replaced by the merged copy built below.
            val savedPaymentMethods = this.savedPaymentMethods
            val adapter = viewHolder.nestedAdapter
            adapter.paymentParameters = paymentParameters
            adapter.viewModelProvider = viewModelProvider
            val savedMethods = adapter.savedMethods
            if (savedMethods != null) {
                savedMethods.clear()
            } else {
                adapter.savedMethods = ArrayList()
            }
            if (savedPaymentMethods != null) {
                adapter.savedMethods?.addAll(savedPaymentMethods)
            }

            // Keeps one UPI intent entry per app package, moving alerts and the higher-priority offer onto it
            val allMethods = adapter.savedMethods
            val mergedMethods = ArrayList<SavedPaymentMethodsInfo>()
            val addedPackages = LinkedHashSet<String>()
            if (allMethods != null) {
                for (info in allMethods) {
                    // Entries whose mode is neither "upi" nor "upi_intent" (ignoring case) are
                    // kept unchanged and in their original order.
                    if (!info.paymentMode.equals("upi", ignoreCase = true) &&
                        !info.paymentMode.equals("upi_intent", ignoreCase = true)
                    ) {
                        mergedMethods.add(info)
                        continue
                    }
                    val vpaPackageName = info.vpaPackageName
                    // A UPI entry is merged only when it has a package name that
                    // getUpiAppAssociatedWithPackageName resolves to a non-null app. Otherwise it
                    // is appended unchanged.
                    if (!vpaPackageName.isNullOrEmpty() &&
                        CommonUtils.getUpiAppAssociatedWithPackageName(adapter.context, info.vpaPackageName) != null
                    ) {
                        // The first entry seen for a package is the one kept, and its mode is
                        // switched to "upi_intent".
                        if (!addedPackages.contains(info.vpaPackageName)) {
                            info.setPaymentMode("upi_intent")
                            mergedMethods.add(info)
                            addedPackages.add(info.vpaPackageName)
                            continue
                        }
                        // Later entries for the same package are dropped after their data moves
                        // onto the kept entry. first() always finds that entry, because a package
                        // is added to addedPackages only together with it. The later entry's alert
                        // and app warning replace the kept entry's.
                        val existing = mergedMethods.first {
                            it.paymentMode == "upi_intent" && it.vpaPackageName == info.vpaPackageName
                        }
                        existing.setPaymentAlert(info.paymentAlert)
                        existing.setAppWarning(info.appWarning)
                        // The offer rule moves only when both rules exist and the later entry's
                        // rule has the larger priority value. For example, a kept priority of 1
                        // and a later priority of 3 gives the kept entry the priority-3 rule; the
                        // reverse order leaves it unchanged.
                        if (existing.paymentOffersRule != null && info.paymentOffersRule != null &&
                            existing.paymentOffersRule.priority < info.paymentOffersRule.priority
                        ) {
                            existing.setPaymentOffersRule(info.paymentOffersRule)
                        }
                        continue
                    }
                    mergedMethods.add(info)
                }
            }
            // Example: [card, upi pkgA, upi pkgA, upi pkgB that does not resolve] becomes [card,
            // upi_intent pkgA, upi pkgB].
            adapter.savedMethods = mergedMethods
            val firstMethod = mergedMethods.getOrNull(0)
            if (firstMethod != null) {
                // The first merged entry gets index -1. If that entry is also the first primary
                // entry, the step below overwrites its index with 0.
                firstMethod.setMethodIndex(-1)
            }
            // hasWarningAlert splits the merged list, so every entry lands in exactly one of the
            // primary and secondary lists.
            val primaryMethods = adapter.savedMethods?.filterTo(ArrayList()) {
                !SavedPaymentMethodsAdapter.hasWarningAlert(it)
            }
            // favoriteMethods holds the entries without a warning alert, and otherMethods those
            // with one. Each keeps the merged order.
            adapter.favoriteMethods = primaryMethods
            val firstPrimaryMethod = primaryMethods?.getOrNull(0)
            if (firstPrimaryMethod != null) {
                firstPrimaryMethod.setMethodIndex(0)
            }
            adapter.otherMethods = adapter.savedMethods?.filterTo(ArrayList()) {
                SavedPaymentMethodsAdapter.hasWarningAlert(it)
            }
            adapter.notifyDataSetChanged()
            adapter.paymentActionListener = paymentCallback
            adapter.walletChecked = walletChecked
        } else if (viewHolder is EmptyViewHolder) {
            // Tapping the 104 row asks the callback to open the full list of methods. With a null
            // callback, the tap does nothing.
            viewHolder.itemView.setOnClickListener { paymentCallback?.openAllPaymentMethods() }
            viewHolder.itemView.findViewById<TextView>(R.id.textViewMorePayment).text =
                PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_other_payment_options
                )
            viewHolder.itemView.findViewById<TextView>(R.id.textViewMorePaymentDesc).text =
                PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_other_payment_options_description
                )
        } else if (viewHolder is NykaaWalletViewHolder) {
            // Captured once for this bind. The !! dereferences further down throw if vaultParams
            // or its userDetailsDTO is null.
            val vaultParams = this.vaultParams
            val binding = viewHolder.binding
            binding.llPaymentSectionTitle.textView.text =
                PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_nykaa_wallet
                )
            // The title comes from the stored payment-creation response when that response has
            // payment method names; otherwise it falls back to the resource string.
            val infoResponse: GetInfoForPaymentCreationResponse? =
                GetInfoForPaymentCreationSharedPreference(viewHolder.itemView.context)
                    .infoForPaymentCreationResponse
            val walletTitle: String
            if (infoResponse != null && infoResponse.paymentExtraParamsMap != null &&
                infoResponse.paymentExtraParamsMap.paymentMethodNames != null
            ) {
                val paymentMethodNames: PaymentMethodNames = infoResponse.paymentExtraParamsMap.paymentMethodNames
                walletTitle = PaymentLanguageHelper.getStringFromResourceValue(
                    paymentMethodNames.getPaymentMethodTitle(paymentMethodNames, "nykaa_wallet")
                )
            } else {
                walletTitle = PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_nykaa_wallet
                )
            }
            val methodTitle = binding.textViewMethodTitle
            methodTitle.text = walletTitle
            // The checkout message is shown only when the user details report the sc wallet
            // enabled and verification required, and a non-empty scCheckoutPageMsg exists. In
            // every other case the view is set to GONE, which also hides a message left from an
            // earlier bind of a recycled holder.
            val showScCheckoutMessage = vaultParams != null && vaultParams.userDetailsDTO != null &&
                vaultParams.userDetailsDTO.isScWalletEnabled &&
                vaultParams.userDetailsDTO.isVerificationRequired && vaultParams.vaultExtraParamsMap != null &&
                vaultParams.vaultExtraParamsMap.messages != null &&
                vaultParams.vaultExtraParamsMap.messages.scCheckoutPageMsg != null &&
                !TextUtils.isEmpty(vaultParams.vaultExtraParamsMap.messages.scCheckoutPageMsg)
            val scCheckoutMsg = binding.textViewScCheckoutMsg
            if (showScCheckoutMessage) {
                scCheckoutMsg.text = PaymentLanguageHelper.getStringFromResourceValue(
                    vaultParams!!.vaultExtraParamsMap.messages.scCheckoutPageMsg
                )
                scCheckoutMsg.visibility = View.VISIBLE
            } else {
                scCheckoutMsg.visibility = View.GONE
            }
            val methodDescription = binding.textViewMethodDescription
            // This available-balance text is a first value only; the remaining-amount label below
            // overwrites it in the same bind.
            methodDescription.text = PaymentLanguageHelper.getStringFromResourceId(
                viewHolder.itemView.context,
                R.string.payment_nykaa_wallet_available_balance,
                CommonUtils.formatCurrency(vaultParams!!.userDetailsDTO.totalBalance)
            )
            val payButtonBinding = binding.linearLayoutPayButton
            // The pay button label shows the full payment amount, whatever the wallet covers.
            payButtonBinding.payButton.text = PaymentLanguageHelper.getStringFromResourceId(
                viewHolder.itemView.context,
                R.string.payment_button_pay_amount,
                CommonUtils.formatCurrency(paymentParameters.amount)
            )
            val totalBalance = vaultParams.userDetailsDTO.totalBalance
            val amount = paymentParameters.amount
            // Example: a balance of 800 against an amount of 500 gives true; a balance of 300
            // gives false.
            val hasSufficientBalance = totalBalance >= amount
            viewHolder.hasSufficientBalance = hasSufficientBalance
            // Payment is enabled and the header tap wired only on a first bind with enough
            // balance. With a short balance, isPayEnabled keeps whatever value the holder already
            // had, and the pay listener below reads it.
            if (hasSufficientBalance && viewHolder.isFirstBind) {
                viewHolder.isPayEnabled = true
                // A tap on the wallet header opens its details (checkbox, pay button) or closes them.
                binding.llWalletTopWidget.setOnClickListener {
                    // Each tap sets isExpanded to true and flips isDetailsExpanded, then redraws
                    // visibility from those flags.
                    viewHolder.isExpanded = true
                    viewHolder.isDetailsExpanded = !viewHolder.isDetailsExpanded
                    viewHolder.updateVisibility()
                }
            }
            // Called here only while isFirstBind is still true; later binds leave visibility to
            // the header tap.
            if (viewHolder.isFirstBind) {
                viewHolder.updateVisibility()
            }
            val checkBox = binding.checkBoxNykaaWallet
            val balanceLabel: String
            val remainingLabel: String
            // Example with a balance of 800 and an amount of 500: the title shows a balance of 800
            // and the description shows 300 remaining.
            if (totalBalance >= amount) {
                balanceLabel = PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_wallet_balance,
                    CommonUtils.formatCurrency(totalBalance)
                )
                remainingLabel = PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_wallet_remaining_balance,
                    CommonUtils.formatCurrency(totalBalance - amount)
                )
            } else {
                balanceLabel = PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_wallet_use_balance_of,
                    CommonUtils.formatCurrency(totalBalance)
                )
                // Short-balance case: with an amount of 500 and a balance of 200, the amount left
                // to pay is 300 when the wallet is selected by default and 500 otherwise.
                val amountToPay = amount - (if (viewHolder.isVisibleByDefault) totalBalance else 0.0)
                remainingLabel = PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_wallet_remaining_amount_to_pay,
                    CommonUtils.formatCurrency(amountToPay)
                )
                // The checkbox is made visible only in this short-balance branch; nothing in this
                // bind hides it.
                checkBox.visibility = View.VISIBLE
            }
            // These overwrite both the walletTitle text and the available-balance description set
            // above, so the labels computed in the branch are what the row finally shows.
            methodTitle.text = balanceLabel
            methodDescription.text = remainingLabel
            // coversAmount repeats the hasSufficientBalance test. It is carried into the wallet
            // event and the checkbox listener.
            val coversAmount = vaultParams.userDetailsDTO.totalBalance >= paymentParameters.amount
            val currentBalance = vaultParams.userDetailsDTO.totalBalance
            // Runs once per holder: only when the wallet starts selected and on its first bind.
            // isFirstBind is cleared here, after the pay-enable and updateVisibility checks above have
            // read it. If the wallet is not selected, it stays true, so those first-bind steps
            // repeat on later binds.
            if (viewHolder.isVisibleByDefault && viewHolder.isFirstBind) {
                // The holder keeps the event in pendingWalletCheckEvent, and the same object goes
                // in turn to the event bus, the view model's walletCheckEvent and the callback.
                // The first constructor argument is always true on this path.
                viewHolder.pendingWalletCheckEvent =
                    NykaaWalletCheckEvent(true, coversAmount, walletChecked, currentBalance)
                EventBus.getInstance().send(viewHolder.pendingWalletCheckEvent)
                val event = viewHolder.pendingWalletCheckEvent
                viewHolder.paymentViewModel.walletCheckEvent.setValue(event)
                paymentCallback!!.onWalletCheckChanged(viewHolder.pendingWalletCheckEvent)
                viewHolder.isFirstBind = false
            }
            // Each bind replaces the listener with one that captures this bind's amount, balance
            // and walletChecked, so later changes to those values reach the listener only after a
            // rebind. It requires a non-null paymentCallback.
            checkBox.setOnCheckedChangeListener(
                WalletCheckedListener(
                    viewHolder, amount, totalBalance, coversAmount,
                    walletChecked, currentBalance, paymentCallback!!
                )
            )
            payButtonBinding.payButton.setOnClickListener {
                // Pay taps reach ClickDispatcher, with code 2, only while isPayEnabled is true.
                if (viewHolder.isPayEnabled) ClickDispatcher(2, viewHolder, paymentCallback).onClick(it)
            }
            binding.imageViewMethodIcon.setImageResource(R.drawable.ic_payment_method_nykaa_wallet_revamp)
        } else if (viewHolder is MessageCommunicationViewHolder) {
            // When a bank offer is available and its message is non-empty, the message is
            // announced as applied and shown. Otherwise the remote-config message is shown.
            val bankOfferAvailable = CommonUtils.isBankOfferAvailable(paymentParameters)
            val messageText = viewHolder.messageTextView
            if (bankOfferAvailable && !TextUtils.isEmpty(
                    CommonUtils.checkStringEmptyAndNull(CommonUtils.getBankOfferMessage(paymentParameters))
                )
            ) {
                // The JSON carries the offer text under "attributedMessage" and the type 2. If a
                // JSONException occurs, the object keeps only what was put before the failure.
                val messageJson = JSONObject()
                try {
                    messageJson.put("attributedMessage", CommonUtils.getBankOfferMessage(paymentParameters))
                    messageJson.put("type", 2)
                } catch (e: JSONException) {
                }
                // Every bind that takes this branch sends another BankOfferAppliedEvent, so each
                // rebind repeats the event.
                EventBus.getInstance()
                    .send(BankOfferAppliedEvent(true, CommonUtils.getBankOfferMessage(paymentParameters)))
                CommonUtils.setRemoteCommunicationMessages(
                    viewHolder.itemView.context, messageText, messageJson,
                    CommonUtils.getBankOfferMessage(paymentParameters)
                )
            } else {
                val messageCommunication = paymentParameters.remoteConfigParameters.messageCommunication
                val messageCommunicationJson = paymentParameters.remoteConfigParameters.messageCommunicationJson
                // Compound drawables are cleared and the offer background set before the fallback
                // message, so styling from an earlier bind of this recycled view does not carry
                // over.
                messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                messageText.setBackgroundResource(R.drawable.background_offer_payment)
                CommonUtils.setRemoteCommunicationMessages(
                    viewHolder.itemView.context, messageText,
                    messageCommunicationJson, messageCommunication
                )
            }
        } else if (viewHolder is CommunicationMessageViewHolder) {
            val messageCommunicationJson = paymentParameters.remoteConfigParameters.messageCommunicationJson
            CommonUtils.setNgsCommunicationMessage(
                viewHolder.itemView.context,
                viewHolder.messageTextView,
                messageCommunicationJson
            )
        } else if (viewHolder is PaymentOffersViewHolder) {
            // Offers are marked enabled only when a callback exists and reports them enabled.
            viewHolder.bind(offerItems, paymentCallback != null && paymentCallback.isOffersEnabled())
        }
    }

    public override fun onBindContentViewHolder(
        viewHolder: RecyclerView.ViewHolder?,
        position: Int
    ) {
        if (viewHolder is PaymentMethodsListViewHolder) {
            // This is the contentItems list itself, so the removals below change the adapter's own
            // field. The !! relies on the content row existing, which getContentCount allows only
            // for a non-empty list.
            val paymentMethods = contentItems!!
            val headerItems = this.headerItems
            val adapter = viewHolder.subHeadingAdapter
            adapter.paymentParameters = paymentParameters
            adapter.giftCardProvider = viewModelProvider
            val adapterMethods = adapter.paymentMethods
            if (adapterMethods != null) {
                adapterMethods.clear()
            } else {
                adapter.paymentMethods = ArrayList()
            }

            // ZestMoney is grouped under Simpl only while both are enabled in remote config
            fun isEnabledZestMoney(method: FinalAllPaymentMethod): Boolean {
                // True only for that method when remoteConfigParameters, its own remote data and
                // the BNPL remote data are all present and enabled.
                val remoteConfig = paymentParameters.remoteConfigParameters
                return method.paymentMethod == PaymentMethods.ZEST_MONEY && remoteConfig != null &&
                    remoteConfig.zestMoneyRemoteData != null && remoteConfig.zestMoneyRemoteData.enabled &&
                    remoteConfig.bnplRemoteData != null && remoteConfig.bnplRemoteData.enabled
            }

            val hasSimpl = paymentMethods.any { it.paymentMethod == PaymentMethods.SIMPL }
            if (hasSimpl) {
                // For each grouping-type entry, missing or disabled BNPL remote data removes the
                // entry and stops the loop. An entry that already has a sub-list also stops the
                // loop, unchanged. Any other entry gets a new sub-list holding itself and the
                // first method that passes isEnabledZestMoney.
                for (method in paymentMethods) {
                    if (method.paymentMethod != PaymentMethods.SIMPL) {
                        continue
                    }
                    val remoteConfig = paymentParameters.remoteConfigParameters
                    if (remoteConfig == null || remoteConfig.bnplRemoteData == null) {
                        // The loop stops right after each removal, so it never keeps iterating a
                        // list it has just changed.
                        paymentMethods.remove(method)
                        break
                    }
                    if (!remoteConfig.bnplRemoteData.enabled) {
                        paymentMethods.remove(method)
                        break
                    }
                    // After the first grouping the sub-list is already set, so later binds stop
                    // here instead of grouping again.
                    if (method.paymentMethodList != null) {
                        break
                    }
                    val groupedMethods = ArrayList<FinalAllPaymentMethod>()
                    groupedMethods.add(method)
                    val zestMoney = paymentMethods.firstOrNull { isEnabledZestMoney(it) }
                    if (zestMoney != null) {
                        groupedMethods.add(zestMoney)
                    }
                    method.setPaymentMethodList(groupedMethods)
                }
                // This runs whenever a grouping-type entry was present, and removes the first
                // enabled method that was grouped, so it appears only inside the sub-list.
                // Example: [group, card, grouped], with both methods enabled, becomes [group
                // (sub-list: group, grouped), card].
                val zestMoney = paymentMethods.firstOrNull { isEnabledZestMoney(it) }
                if (zestMoney != null) {
                    paymentMethods.remove(zestMoney)
                }
            }

            // Only the first entry of this type is checked. It is removed when the install checker
            // reports the app missing.
            val credPay = paymentMethods.firstOrNull { it.paymentMethod == PaymentMethods.CRED_PAY }
            if (credPay != null) {
                // CRED is dropped when the CRED app is not installed.
                if (!CredPayInstallChecker.isCredPayInstalled(viewHolder.context)) {
                    paymentMethods.remove(credPay)
                }
            }
            // The nested adapter receives the pruned list after its own list was emptied above, so
            // no stale entries remain.
            adapter.paymentMethods!!.addAll(paymentMethods)
            adapter.notifyDataSetChanged()
            adapter.paymentCallback = paymentCallback
            adapter.warningMessage = warningMessage
            // The nested adapter gets the same header types (its viewTypes); headerItems must be
            // non-null here.
            adapter.viewTypes.clear()
            adapter.viewTypes.addAll(headerItems!!)
        }
    }

    /**
     * Each branch is chosen by holder class. RemoveCouponViewHolder has no branch because it is
     * set up when created.
     */
    public override fun onBindFooterViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (viewHolder is SafeSecureViewHolder) {
            viewHolder.itemView.findViewById<TextView>(R.id.safeAndSecureLabel).text =
                PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_safe_secure_authentic
                )
        } else if (viewHolder is PlaceholderViewHolder) {
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvOrderInformationTitle).text =
                PaymentLanguageHelper.getStringFromResourceId(
                    viewHolder.itemView.context,
                    R.string.payment_order_information
                )
        } else if (viewHolder is ShippingAddressViewHolder) {
            // The address is read from stored user parameters on each bind. The value is declared
            // non-null, so a null result from storage throws here.
            val shippingAddressDetails: ShippingAddressDetails =
                UserParametersSharedPreference(viewHolder.itemView.context).shippingAddressDetails
            val addressText = viewHolder.shippingAddressText
            if (addressText != null) {
                // The address is rendered from HTML: the street, then "city - pin, state country"
                // on the next line, then the mobile number in bold.
                addressText.text = Html.fromHtml(
                    shippingAddressDetails.finalStreet + "<br>" +
                        shippingAddressDetails.city + " - " + shippingAddressDetails.pinCode + ", " +
                        shippingAddressDetails.state + " " + shippingAddressDetails.country + "<br><b>" +
                        shippingAddressDetails.mobile + "</b>"
                )
            }
            val deliverToText = viewHolder.shippingTitleText
            if (deliverToText != null) {
                // The title is the localized "Deliver to", followed by the first name and the pin
                // code in bold.
                deliverToText.text = Html.fromHtml(
                    PaymentLanguageHelper.getStringFromResourceValue("Deliver to") + " <b>" +
                        shippingAddressDetails.firstName + ", " + shippingAddressDetails.pinCode
                )
            }
            val changeAddressButton = viewHolder.topWidget
            if (changeAddressButton != null) {
                // Tapping the top widget dispatches code 2 for this holder.
                changeAddressButton.setOnClickListener(DispatchClickListener(viewHolder, 2))
            }
        } else if (viewHolder is OfferViewHolder) {
            val bannerItems = this.bannerItems
            val emptyView = viewHolder.fetchingOfferLayout
            val offersContainer = viewHolder.offersRecyclerView
            // The banner adapter is refilled and shown only for a non-empty bannerItems list.
            // Otherwise the fetching layout is shown in its place.
            if (bannerItems != null && bannerItems.size > 0) {
                val bannerAdapter = viewHolder.offersAdapter
                val banners = bannerAdapter.offers
                if (banners != null) {
                    banners.clear()
                } else {
                    bannerAdapter.offers = ArrayList<Any?>()
                }
                bannerAdapter.offers!!.addAll(bannerItems)
                bannerAdapter.notifyDataSetChanged()
                offersContainer.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            } else {
                offersContainer.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
        } else if (viewHolder is PaymentBreakupViewHolder) {
            // The breakup row is filled only when the holder has an invoice adapter; otherwise
            // nothing in this branch runs.
            val invoiceAdapter = viewHolder.invoiceItemsAdapter
            if (invoiceAdapter != null) {
                viewHolder.paymentParameters = paymentParameters
                viewHolder.codChargeMetadata = codChargeMetadata
                val amount = paymentParameters.amount
                // The bag total is the absolute value of the holder's first amount plus the
                // payment amount. For example, -100.0 and 900 give 800. That first value must be a
                // Double, or the cast throws.
                viewHolder.bagTotalText.text = CommonUtils.formatCurrency(
                    Math.abs((viewHolder.getAmountAndTitle().first as Double) + amount)
                )
                val payableAmount = viewHolder.paymentParameters.amount
                // The hidden total reads the holder's paymentParameters, which was just set to the
                // same object, so it matches the visible total.
                viewHolder.bagTotalHiddenText.text = CommonUtils.formatCurrency(
                    Math.abs((viewHolder.getAmountAndTitle().first as Double) + payableAmount)
                )
                viewHolder.payYouLabel.text =
                    PaymentLanguageHelper.getStringFromResourceId(context, R.string.you_pay, *arrayOf<Any>())
                viewHolder.priceDetailsLabel.text =
                    PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_price_details)
                // The saving is rounded up before formatting, so 45.2 is shown as 46.
                if (viewHolder.paymentParameters.netSaving > 0.0f) {
                    val savingText = viewHolder.savingText
                    savingText.visibility = View.VISIBLE
                    savingText.text = PaymentLanguageHelper.getStringFromResourceId(
                        context,
                        R.string.you_are_saving,
                        CommonUtils.formatCurrency(Math.ceil(viewHolder.paymentParameters.netSaving.toDouble()))
                    )
                }
                val rewardParameters = viewHolder.paymentParameters
                // Rewards appear only with remote config present and a positive earnRewardPoints.
                // The newPriceDetailRewardSection flag, together with a non-null widget, chooses
                // the widget over the bordered card.
                if (rewardParameters != null && rewardParameters.remoteConfigParameters != null &&
                    rewardParameters.earnRewardPoints > 0
                ) {
                    val newPriceDetailRewardSection: Boolean? =
                        rewardParameters.remoteConfigParameters.newPriceDetailRewardSection
                    val rewardSection = viewHolder.earnedRewardPointsLayout
                    val priveWidget: PriveWidget? = viewHolder.priveWidget
                    if (newPriceDetailRewardSection != null && newPriceDetailRewardSection && priveWidget != null) {
                        priveWidget.setPriveDataFromCart(rewardParameters.rewardPointsDTO)
                        priveWidget.setUpdatedLayout(true, 3)
                        priveWidget.visible()
                        rewardSection.gone()
                    } else {
                        priveWidget.gone()
                        if (context != null) {
                            rewardSection.background =
                                ContextCompat.getDrawable(context, R.drawable.card_border_green_stroke)
                            rewardSection.visible()
                            val rewardMessage =
                                PaymentLanguageHelper.getStringFromResourceId(context, R.string.yay_reward_msg) +
                                    " " + PaymentLanguageHelper.getStringFromResourceId(
                                    context,
                                    R.string.payment_rewards_point,
                                    rewardParameters.earnRewardPoints
                                )
                            // The semi-bold span runs from the first occurrence of the points
                            // number to the end of the message. For example, a message ending in
                            // "120 points" is highlighted from "120" onward.
                            val highlightStart =
                                rewardMessage.indexOf("" + viewHolder.paymentParameters.earnRewardPoints)
                            val highlightEnd = rewardMessage.length
                            val builder = SpannableStringBuilder()
                            builder.append(
                                CommonUtils.getSpannableString(
                                    viewHolder.itemView.context, rewardMessage, 0, 0,
                                    R.font.semi_bold, highlightStart, highlightEnd
                                )
                            )
                            viewHolder.earnedRewardPointsText.text = builder
                        }
                    }
                }
                // Tapping the breakup layout dispatches code 0 for this holder.
                viewHolder.paymentBreakupLayout.setOnClickListener(DispatchClickListener(viewHolder, 0))
                // The invoice items are rebuilt on each bind from the parameters and the holder's
                // amount and title pair, then handed to the adapter together with the shipping
                // hint.
                val invoiceItems: ArrayList<InvoiceItem> =
                    CommonUtils.getInvoiceItemsV2(paymentParameters, viewHolder.getAmountAndTitle())
                invoiceAdapter.shippingLabel = paymentParameters.shippingHint
                invoiceAdapter.items = invoiceItems
                invoiceAdapter.notifyDataSetChanged()
                invoiceAdapter.context = context
                invoiceAdapter.paymentHandler = paymentCallback
            }
        } else if (viewHolder is PaymentOffersViewHolder) {
            // This is the same binding as the 106 header, reading the shared offerItems and the
            // callback's offers flag.
            viewHolder.bind(offerItems, paymentCallback != null && paymentCallback.isOffersEnabled())
        }
    }
}
