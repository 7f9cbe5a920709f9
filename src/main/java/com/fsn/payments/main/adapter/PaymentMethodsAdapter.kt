/*
 * Builds the checkout payment-option list for a RecyclerView: one title header, one content row
 * per entry in paymentMethods, and an optional warning footer. Each content row maps its method
 * key to a numeric view type in getItemViewType. onCreateContentViewHolder turns that number into
 * the matching view holder, and onBindContentViewHolder feeds the holder's widget the shared
 * paymentParameters, paymentCallback and giftCardProvider. The owner must set those fields and
 * fill paymentMethods before rows bind, because most content branches dereference
 * paymentParameters and paymentCallback with !!. The BNPL row does extra work: it builds its own
 * option list, resets mobile-number LiveData on the shared parameters, and wires tracking and the
 * amount error.
 */
package com.fsn.payments.main.adapter

import com.fsn.payments.infrastructure.util.extension.setVisibilityById
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.ui.commonviews.DeferredProvider
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.bnpl.model.BnplUiModel
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.HeaderFooterRecyclerViewAdapter
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.main.viewholder.BnplViewHolder
import com.fsn.payments.main.viewholder.CardPaymentViewHolder
import com.fsn.payments.main.viewholder.CashPaymentViewHolder
import com.fsn.payments.main.viewholder.CredPayViewHolder
import com.fsn.payments.main.viewholder.EmiPaymentViewHolder
import com.fsn.payments.main.viewholder.GiftCardPaymentViewHolder
import com.fsn.payments.main.viewholder.NetBankingPaymentViewHolder
import com.fsn.payments.main.viewholder.SectionTitleViewHolder
import com.fsn.payments.main.viewholder.UpiPaymentViewHolder
import com.fsn.payments.main.viewholder.WalletPaymentViewHolder
import com.fsn.payments.main.viewholder.WarningViewHolder
import com.fsn.payments.main.viewholder.ZestMoneyPaymentViewHolder
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.GetAllPaymentsWarningMessage
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.utils.setOnClickAction
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.widget_v2.PaymentMethodTopWidget

/**
 * Section sizes come from the counts. getHeaderCount is fixed at 1, getContentCount follows
 * paymentMethods and getFooterCount follows warningMessage, so changes to those fields appear only
 * once the adapter is notified.
 */
class PaymentMethodsAdapter :
    HeaderFooterRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {

    /**
     * Shared by every content bind. It must be non-null before most content rows bind, since their
     * branches use !! on it. The BNPL branch also replaces two LiveData fields on this object.
     */
    @JvmField
    var paymentParameters: PaymentParameters? = null
    /**
     * Passed to each widget as its action listener, and the same !! rule applies. The BNPL row
     * also hands it to its options adapter and its tracking provider.
     */
    @JvmField
    var paymentCallback: PaymentWidgetActionListener? = null
    /**
     * When non-null the adapter reports one footer row, which onBindFooterViewHolder renders; null
     * removes the footer.
     */
    @JvmField
    var warningMessage: GetAllPaymentsWarningMessage? = null
    /**
     * Read only when a content holder is created, to set its initial selected state (expanded for
     * BNPL). Holders that already exist keep their value when this field changes.
     */
    @JvmField
    var isEnabled: Boolean = false
    /**
     * Gift card state handed to each widget's onPaymentStateChanged. For BNPL its balance is also
     * subtracted from the order amount before the amount error check.
     */
    @JvmField
    var giftCardProvider: GiftCardResult? = null
    /**
     * Content rows in display order. A content position indexes this list directly in
     * getItemViewType and onBindContentViewHolder.
     */
    @JvmField
    var paymentMethods = ArrayList<FinalAllPaymentMethod>()
    /**
     * Only the header reads this, looking for 101, the card row type. Nothing in this adapter
     * fills it, so the owner must keep it in step with the content.
     */
    @JvmField
    var viewTypes = ArrayList<Int>()
    /** Remote config flag: when set, the method descriptions (sub headings) stay hidden. */
    @JvmField
    var hidePaymentsSubHeading: Boolean = false

    /**
     * Position 0 or lower is the header, 1 is the footer and anything above 1 is content. For
     * example, 0 gives HEADER, 1 gives FOOTER and 5 gives CONTENT.
     */
    override fun getGroupForViewType(position: Int): ViewTypeGroup {
        return if (position < 1) ViewTypeGroup.HEADER
        else if (position == 1) ViewTypeGroup.FOOTER
        else ViewTypeGroup.CONTENT
    }

    /**
     * Header rows use their position as view type and the footer always uses 1. Content rows map
     * the method key of paymentMethods[position] to a fixed number that onCreateContentViewHolder
     * checks.
     */
    override fun getItemViewType(group: ViewTypeGroup, position: Int): Int {
        return when (group) {
            ViewTypeGroup.HEADER -> return position

            ViewTypeGroup.CONTENT -> {
                // An empty list yields -1, as does any key not listed below.
                if (paymentMethods?.isNotEmpty() == true) {
                    when (paymentMethods[position].paymentMethod.paymentMethodKey) {
                        "cc",
                        "dc" -> {
                            101
                        }
                        "nb" -> {
                            102
                        }
                        "cod" -> {
                            103
                        }
                        "emi" -> {
                            110
                        }
                        "upi",
                        "upi_intent" -> {
                            108
                        }
                        "cred" -> {
                            115
                        }
                        "gift" -> {
                            107
                        }
                        "simpl" -> {
                            114
                        }
                        "paytm_auto_debit" -> {
                            109
                        }
                        "zest_money" -> {
                            // Zest Money goes into the combined BNPL row (114, the same as simpl)
                            // only when both the Zest Money and BNPL remote configs are enabled.
                            // Otherwise it gets its own row (113), including when remote config or
                            // either entry is absent. For example, Zest enabled and BNPL disabled
                            // gives 113.
                            val zestMoneyRemoteConfigured =
                                paymentParameters?.remoteConfigParameters?.zestMoneyRemoteData
                            val bnplRemoteConfigured =
                                paymentParameters?.remoteConfigParameters?.bnplRemoteData
                            (paymentParameters?.remoteConfigParameters?.let {
                                if (zestMoneyRemoteConfigured?.enabled == true && bnplRemoteConfigured?.enabled == true) {
                                114
                                } else { 113 }
                            } ?: 113)
                        }
                        "wallets" -> {
                            104
                        }

                        "nykaa_wallet_cash" -> {
                            111
                        }

                        "nykaa_wallet" -> {
                            106
                        }

                        "prepaid" -> {
                            112
                        }

                        else -> -1
                    }
                }else -1
            }

            ViewTypeGroup.FOOTER -> {
                return 1
            }
        }
    }

    /**
     * Ten view types produce a holder: 101, 102, 103, 104, 107, 108, 110, 113, 114 and 115. Any
     * other value returns null through the else branch; that includes -1 and the 106, 109, 111 and
     * 112 that getItemViewType returns for some keys. Each new holder starts selected, or expanded
     * for BNPL, according to isEnabled at creation time.
     */
    override fun onCreateContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        return when (viewType) {
            101 -> {
                CardPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_card_v2, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }
            102 -> {
                NetBankingPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_netbanking_v2, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }
            108 -> {
                UpiPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_upi_v2, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }

            103 -> {
                // Cash inflates the layout id held in CashPaymentViewHolder.viewType rather than
                // an AppResources layout.
                CashPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(CashPaymentViewHolder.viewType, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }
            104 -> {
                WalletPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_wallet_v2, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }
            110 -> {
                EmiPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_emi_v2, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }
            // BNPL is the one holder whose initial flag is isExpanded rather than a selection
            // flag.
            114 -> {
                BnplViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_option_bnpl, parent, false)
                ).also { holder ->
                    holder.isExpanded = isEnabled
                }
            }
            113 -> {
                ZestMoneyPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_zest_money_v2, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }

            107 -> {
                GiftCardPaymentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_giftcard_v2, parent, false)
                ).also { holder ->
                    holder.isSelected = isEnabled
                }
            }

            // This holder's flag is named selected rather than isSelected.
            115 -> {
                CredPayViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_payment_cred, parent, false)
                ).also { holder ->
                    holder.selected = isEnabled
                }
            }

            else -> null
        }
    }

    /**
     * Dispatches on the holder's class, not on the view type. Most branches follow one pattern:
     * pass the widget the method, parameters, position and callback, call loadInfoResponse, call
     * onPaymentStateChanged with the gift card state, then hide the method description while the
     * row is selected. The hidePaymentsSubHeading check runs after the when block, so it overrides
     * every branch.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentMethod = paymentMethods[position]
        when (holder) {
            is CardPaymentViewHolder -> {
                // Fields are copied to locals first. The !! below throws a NullPointerException if
                // paymentParameters or paymentCallback is unset when this row binds.
                val mPaymentParameters = paymentParameters
                val paymentCallback = this@PaymentMethodsAdapter.paymentCallback
                val value = giftCardProvider
                holder.cardPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                // The description is visible while the row is unselected and hidden while it is
                // selected, and this is recomputed on every bind.
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }

            is NetBankingPaymentViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                holder.netBankingPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }

            is UpiPaymentViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                holder.upiPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }

            is WalletPaymentViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                holder.walletPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!,
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }
            is CashPaymentViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                holder.cashPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }
            is EmiPaymentViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                holder.emiPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }

            is ZestMoneyPaymentViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                holder.zestMoneyPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }
            is BnplViewHolder -> {
                // This sets the flag on the shared model inside paymentMethods, so it stays set
                // after this bind.
                paymentMethod.isBnpl = true
                val localPaymentParameters = paymentParameters
                val localPaymentCallback = paymentCallback
                val localPaymentMethods: ArrayList<FinalAllPaymentMethod> = paymentMethods
                val value = giftCardProvider
                holder.selectedMethod = paymentMethod
                // allMethods is cleared on every bind so that rebinding a recycled holder does not
                // append duplicate options.
                holder.allMethods.clear()
                holder.selectedPosition = position
                // Fresh LiveData instances replace any from a previous bind, and
                // trackOnMobileNumberChanged starts at 0. Observers attached to the old instances
                // receive nothing set on the new ones.
                localPaymentParameters?.apply {
                    onMobileNumberChanged = MutableLiveData()
                }
                localPaymentParameters?.apply {
                    trackOnMobileNumberChanged = MutableLiveData(0)
                }
                holder.paymentParameters = localPaymentParameters
                // The options adapter gets the same method, parameters, callback and gift card
                // state as the holder, plus the holder's eligibility listener.
                holder.optionsAdapter?.apply {
                    selectedMethod = paymentMethod
                    paymentParameters = localPaymentParameters
                    paymentCallback = localPaymentCallback
                    eligibilityListener = holder.eligibilityListener
                    giftCardResult = value
                }
                // When the row's own method is Simpl, Simpl comes first. Zest Money is added only
                // if the row's nested paymentMethodList holds it.
                if (paymentMethod.paymentMethod == PaymentMethods.SIMPL) {
                    holder.allMethods += BnplUiModel(
                        bnplIcon = AppResources.DrawableRes2.ic_simpl,
                        title = PaymentLanguageHelper.getStringFromResourceId(
                            holder.itemView.context,
                            AppResources.StringRes2.payment_simpl_title
                        ),
                        errorMessage = "",
                        paymentMethods = PaymentMethods.SIMPL,
                        checked = false
                    )
                    val zestMoney =
                        paymentMethod.paymentMethodList?.firstOrNull { it.paymentMethod == PaymentMethods.ZEST_MONEY }
                    zestMoney?.let {
                        holder.allMethods += BnplUiModel(
                            bnplIcon = AppResources.DrawableRes2.ic_bnpl_zest,
                            title = PaymentLanguageHelper.getStringFromResourceId(
                                holder.itemView.context,
                                AppResources.StringRes2.payment_method_zest_money
                            ),
                            errorMessage = "",
                            paymentMethods = PaymentMethods.ZEST_MONEY,
                            checked = false
                        )
                    }
                } else if (paymentMethod.paymentMethod == PaymentMethods.ZEST_MONEY) {
                    // When the row is Zest Money shown as BNPL through remote config, the whole
                    // adapter list is scanned. Each Simpl entry is inserted at index 0 and each
                    // Zest Money entry is appended. For example, the list [cc, zest_money, simpl]
                    // gives [Simpl, Zest Money], and a second Simpl entry would add a second
                    // option.
                    localPaymentMethods.forEach {
                        if (it?.paymentMethod == PaymentMethods.SIMPL) {
                            holder.allMethods.add(
                                0,
                                BnplUiModel(
                                    bnplIcon = AppResources.DrawableRes2.ic_simpl,
                                    title = PaymentLanguageHelper.getStringFromResourceId(
                                        holder.itemView.context,
                                        AppResources.StringRes2.payment_simpl_title
                                    ),
                                    errorMessage = "",
                                    paymentMethods = PaymentMethods.SIMPL,
                                    checked = false
                                )
                            )
                        } else if (it?.paymentMethod == PaymentMethods.ZEST_MONEY) {
                            holder.allMethods.add(
                                BnplUiModel(
                                    bnplIcon = AppResources.DrawableRes2.ic_bnpl_zest,
                                    title = PaymentLanguageHelper.getStringFromResourceId(
                                        holder.itemView.context,
                                        AppResources.StringRes2.payment_method_zest_money
                                    ),
                                    errorMessage = "",
                                    paymentMethods = PaymentMethods.ZEST_MONEY,
                                    checked = false
                                )
                            )
                        }
                    }
                }

                holder.bnplTopWidget.apply {
                    bindMethodDetails(paymentMethod)
                    // The description mentions Zest Money only when availablePaymentMethodsList
                    // contains ZEST_MONEY. Null parameters or a null list pick the variant without
                    // it.
                    textViewMethodDescription?.text = PaymentLanguageHelper.getStringFromResourceId(
                        textViewMethodDescription?.context,
                        if (localPaymentParameters != null && localPaymentParameters.availablePaymentMethodsList?.contains(PaymentMethods.ZEST_MONEY) == true) {
                            AppResources.StringRes2.payment_method_bnpl_desc
                        }else {
                            AppResources.StringRes2.payment_method_bnpl_desc_without_zest
                        }
                    )
                    val userParametersSharedPreference =
                        UserParametersSharedPreference(holder.itemView.context)
                    // Prefers userPhoneNumber and falls back to mobileNumber when it is empty; the
                    // mobile field is pre-filled with the result.
                    val mobile = userParametersSharedPreference.userPhoneNumber.let {
                        if (it == "") {
                            userParametersSharedPreference.mobileNumber
                        } else {
                            userParametersSharedPreference.userPhoneNumber
                        }
                    }

                    holder.mobileNumberInput.setText(mobile)
                    // bottomView is set before the bind call below, which receives the same
                    // bnplContent.
                    bottomView = holder.bnplContent
                }
                holder.bnplTopWidget.bind(holder.bnplContent, paymentMethod, null)
                // modelItems receives the entries of allMethods rather than sharing the list, and
                // topWidget is attached before the refresh.
                holder.optionsAdapter?.run {
                    modelItems.clear()
                    modelItems.addAll(holder.allMethods)
                    topWidget = holder.bnplTopWidget
                    notifyDataSetChanged()
                }
                localPaymentParameters?.apply {
                    // The amount checked is the order amount minus the gift card balance, with a
                    // missing provider or balance counting as 0. For example, amount 1500 with
                    // balance 500 passes 1000, and no gift card passes 1500.
                    val availableAmount = if (value != null && value.balance != null)
                        value.balance?.amount ?: 0.0
                    else 0.0
                    holder.showAmountError(amount - (availableAmount))
                }
                // A new provider is built on every bind and runs only when the other-option label
                // is clicked.
                val bnplOtherOptionTracking =
                    DeferredProvider(localPaymentCallback, 7)
                holder.payOtherOptionLabel.setOnClickAction { bnplOtherOptionTracking.invoke() }
                holder.payOtherOptionLabel.typeface =
                    CommonUtils.getTypefaceWithFontIndex(holder.itemView.context, AppResources.FontRes.bold)

                // This flag is local to one bind and flips on each callback. So only the 1st, 3rd,
                // 5th and later odd callbacks refresh the options, and a fresh bind starts again
                // from false.
                var callOnMobileChanged = false
                localPaymentParameters?.apply {
                    trackOnMobileNumberChanged?.invoke(holder.itemView.context) {
                        callOnMobileChanged = !callOnMobileChanged
                        // A changed number re-binds the BNPL options, which check eligibility for
                        // the number in onMobileNumberChanged.
                        if (callOnMobileChanged) holder.optionsAdapter.notifyDataSetChanged()
                    }
                }

                // The order amount is passed for both amount arguments, defaulting to 0.0 when
                // parameters are missing.
                holder.bnplTopWidget.bindPaymentMethod(holder.selectedMethod,
                    value,
                    holder.paymentParameters?.amount ?: 0.0, holder.paymentParameters?.amount ?: 0.0)
                // Replays the wallet check already held by the view model, so a rebound row
                // reflects it. Nothing happens when no value has been set.
                holder.viewModel.walletCheckEvent.value?.let {
                    holder.onWalletChecked(it)
                }
                // For BNPL the description is hidden while the row is expanded, not selected.
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isExpanded.not())
            }

            is GiftCardPaymentViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                holder.giftCardPaymentWidget.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    loadInfoResponse()
                    onPaymentStateChanged(value)
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.isSelected.not())
            }

            is CredPayViewHolder -> {
                val mPaymentParameters = paymentParameters
                val paymentCallback = paymentCallback
                val value = giftCardProvider
                // credPayWidget is nullable. When it is null none of these calls run, but the
                // description visibility below is still updated.
                holder.credPayWidget?.apply {
                    setPaymentData(
                        paymentMethod = paymentMethod,
                        paymentParameters = mPaymentParameters!!,
                        position = position,
                        widgetActionListener = paymentCallback!!
                    )
                    // These calls run in this fixed order on every bind, ending with showLoading;
                    // the widget's final visible state depends on that order.
                    loadInfoResponse()
                    bindPaymentMethod(paymentMethod, mPaymentParameters)
                    onPaymentStateChanged(value)
                    showError()
                    setUIState(false)
                    hideError()
                    hideContent()
                    refreshPaymentMethods()
                    showLoading()
                }
                holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, holder.selected.not())
            }
        }
        // Applied last so the remote config flag wins over each branch's own visibility, whether
        // the row is selected or not.
        if (hidePaymentsSubHeading) holder.itemView.setVisibilityById(AppResources.IdRes.textViewMethodDescription, false)
    }

    /**
     * Exactly one header row, the section title.
     */
    override fun getHeaderCount(): Int {
        return 1
    }

    /**
     * Returns 0 for an empty list and its size otherwise.
     */
    override fun getContentCount(): Int {
        return (if (paymentMethods != null && paymentMethods.size > 0) paymentMethods.size else 0)
    }

    /**
     * The footer row exists only while warningMessage is set.
     */
    override fun getFooterCount(): Int {
        return if (warningMessage != null) 1 else 0
    }

    override fun onCreateHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.item_payment_section_title, parent, false)
        return SectionTitleViewHolder(itemView)
    }

    /**
     * The title uses the "other payment options" string when viewTypes contains the card type 101.
     * Otherwise it uses the "select mode of payment" string.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionTitleViewHolder -> {
                // 101 is the card view type
                holder.sectionTitleText.text = if (viewTypes?.contains(101) == true) {
                    PaymentLanguageHelper.getStringFromResourceId(holder.itemView.context, AppResources.StringRes2.payment_other_payment_options)
                }
                else {
                    PaymentLanguageHelper.getStringFromResourceId(holder.itemView.context, AppResources.StringRes2.payment_select_mode_payment)
                }
            }
        }
    }

    override fun onCreateFooterViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(AppResources.LayoutIds.layout_payment_all_payment_methods_screen_warning, parent, false)
        return WarningViewHolder(itemView)
    }

    /**
     * warningMessage is read once into a local and null-checked again, so a footer bound after the
     * field is cleared gets hidden rather than failing.
     */
    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WarningViewHolder -> {
                val finalWarning = warningMessage
                val warningLayout = holder.warningLayout
                val warningText = holder.warningText

                if (finalWarning != null) {
                    warningLayout.visibility = View.VISIBLE
                    warningText.visibility = View.VISIBLE
                    // The message is parsed as HTML, and LinkMovementMethod lets links inside it
                    // respond to taps.
                    warningText.text = Html.fromHtml(finalWarning.message)
                    warningText.movementMethod = LinkMovementMethod.getInstance()
                    warningText.autoLinkMask = Linkify.ALL
                    // Only warningType 3 gets the border background, the warning text color and
                    // the red alert icon. Other types set no extra styling here.
                    when (finalWarning.warningType) {
                        3 -> {
                            warningText.setBackgroundResource(AppResources.DrawableRes2.drawable_hidden_payment_warning_border)
                            warningText.setTextColor(ContextCompat.getColor(holder.itemView.context, AppResources.ColorRes2.paymentColorPaymentMethodWarning))
                            warningText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                AppResources.DrawableRes2.ic_red_alert, 0, 0, 0
                            )
                        }
                    }
                } else {
                    // Only the outer layout is hidden here; warningText visibility is left as it
                    // was.
                    warningLayout.visibility = View.GONE
                }
            }
        }
    }

}
