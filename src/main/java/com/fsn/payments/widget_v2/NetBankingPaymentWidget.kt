/*
 * Shows the net banking payment option: a grid of priority banks ending in an "other banks" tile,
 * a bottom sheet with the remaining banks, and a message naming banks that are down. setupViews
 * loads the bank list from the PayU manager, marks offer banks, preselects the first tile and
 * fills the grid. Every bank pick, from a tile or from the sheet, goes through onBankSelected,
 * which sets the best offer rule on mPaymentMethod and refreshes the amounts.
 * setRequiredParameters then copies the chosen bank and offer into the order. Payment results come
 * back through the activity-scoped CashFree view model, observed from initViews until the widget
 * detaches.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.util.AttributeSet

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.databinding.LayoutPaymentWidgetNetbankingV2Binding
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.findLifecycleOwnerContext
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.main.adapter.NetBankListAdapter
import com.fsn.payments.main.fragment.NetBankBottomSheet
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.OtherBank
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel
import com.evleno.pg_facade.NetBank
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.squareup.otto.Subscribe

import java.util.Locale

class NetBankingPaymentWidget(
    context: Context,
    attrs: AttributeSet?
) : BasePaymentWidget<LayoutPaymentWidgetNetbankingV2Binding, FinalAllPaymentMethod>(
        NetBankingBindingInflater,
        context,
        attrs
    ) {
    /**
     * Held so onBankSelected can restyle the sheet's pay button while the sheet is still added.
     */
    private var netBankDialog: NetBankBottomSheet? = null

    /**
     * Read by setRequiredParameters when the order is built; it stays null until setupViews finds
     * at least one priority bank or the user picks one.
     */
    private var selectedBank: NetBank? = null
    var allBanks: ArrayList<NetBank> = ArrayList()
    var topBanks: ArrayList<NetBank> = ArrayList()
    /**
     * DEFAULT_INDEX - 1 is -1, meaning no tile is selected yet; selectTile checks the range before
     * clearing the old tile.
     */
    var selectedIndex = DEFAULT_INDEX - 1
    /**
     * Starts at -1 like selectedIndex.
     */
    var pendingIndex = DEFAULT_INDEX - 1
    /**
     * The adapter hands back the tapped bank, and its tile position is found by identity. That
     * position is checked against otherBankIndex so the last tile opens the sheet instead of
     * selecting a bank.
     */
    private val topBankAdapter = NetBankListAdapter { bank: NetBank? ->
        val position = topBanks.indexOfFirst { it === bank }
        selectTile(position)
        if (position == otherBankIndex) {
            showNetBankDialog()
        } else {
            onBankSelected(topBanks[position])
        }
    }
    /**
     * Set by setTopBankRecyclerAdapter to the last index of topBanks, where the OtherBank entry
     * sits; -1 until then.
     */
    var otherBankIndex = DEFAULT_INDEX - 1

    /**
     * Starts from the base grand total and is replaced by refreshAmounts with the chosen offer
     * rule's final amount, when there is one.
     */
    var orderAmount: Double = mGrandTotal

    /**
     * Scoped to the hosting activity, so other views in the same activity share this instance and
     * its live data.
     */
    private val viewModel by (findLifecycleOwnerContext(context) as AppCompatActivity).viewModels<PaymentCashFreeViewModel>()

    private val mPaymentCashFreeViewModel: PaymentCashFreeViewModel
        get() = viewModel

    /** Kind 4 launches the checkout from the v2 result; added on attach, removed on detach. */
    private val jsonResultObserver = Observer<Result<CashFreeV2Hash>?> { json ->
        NetBankingActionHandler(this, 4).invoke(json)
    }

    /**
     * Only banks whose status is false count as down. Their names, passed through
     * CommonUtils.removeBankFromBankName, are joined with commas and " & " before the last one.
     * For example, three down names X, Y, Z give "X, Y & Z Banks " plus the plural string, and one
     * name X gives "X Bank " plus the singular string. With no down banks, the message view is
     * hidden.
     */
    private fun setDownBankText(netBankList: List<NetBank>) {
        val downBanks = netBankList.filterNot { it.status }.map { it.bankName }
        if (downBanks.isNotEmpty()) {
            var text = CommonUtils.removeBankFromBankName(downBanks[0])

            for (i in 1 until downBanks.size) {
                if (i == downBanks.size - 1) {
                    text += " & " + CommonUtils.removeBankFromBankName(downBanks[i])
                } else {
                    text += ", " + CommonUtils.removeBankFromBankName(downBanks[i])
                }
            }
            text += if (downBanks.size > 1) {
                " Banks ${PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.are_currently_down)}"
            } else {
                " Bank ${PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.is_currently_down)}"
            }
            binding!!.textViewBankDownMessage.visible()
            binding!!.textViewBankDownMessage.text = text
        } else {
            binding!!.textViewBankDownMessage.gone()
        }
    }

    /**
     * Appends to the list it is given, which is topBanks itself, so topBanks gains the OtherBank
     * entry. For example, five priority banks put OtherBank at index 5, and otherBankIndex becomes
     * 5.
     */
    private fun setTopBankRecyclerAdapter(netBankList: MutableList<NetBank>) {
        // Add other banks item at last of recyclerview

        netBankList.add(OtherBank())
        otherBankIndex = netBankList.size - 1

        binding!!.recyclerViewTopBanks.apply {
            adapter = topBankAdapter
        }
        // A copy is submitted, so later in-place flag changes on topBanks reach the screen through
        // notifyDataSetChanged in onBankSelected.
        topBankAdapter.submitList(netBankList.toMutableList())
    }

    /**
     * Passes the same payment method, gift card result, grand total and current orderAmount to
     * both the bottom and the top widget, then recomputes the pay button.
     */
    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        binding!!.paymentMethodBottomWidget.setFinalPaymentMethod(
            mPaymentMethod,
            giftCardResult,
            mGrandTotal,
            orderAmount
        )
        binding!!.paymentMethodTopWidget.bindPaymentMethod(
            paymentMethod = mPaymentMethod,
            giftCardResult = giftCardResult,
            availableAmount = mGrandTotal,
            amountToPay = orderAmount
        )

        refreshAmounts()
    }

    override fun initViews() {
        // The create-order and pay-more events of the shared sheet model exist nowhere and nothing
        // posts them: setRequiredParameters is called by the pay flow as for the other widgets.

        // Kind 1 applies the payment page's wallet check, kind 3 starts the CashFree payment from the
        // hash, kind 4 the checkout from the v2 result.
        paymentSharedViewModel.mutableIsLoading.invoke(context) { NetBankingActionHandler(this, 1).invoke(it) }
        mPaymentCashFreeViewModel.urlResult(context) {
            NetBankingActionHandler(this, 3).invoke(it)
        }
        mPaymentCashFreeViewModel.jsonResult.observe(findLifecycleOwnerContext(context), jsonResultObserver)
    }

    override fun refreshAmounts() {
        // If the active offer rule has a final order amount, that amount is used; otherwise the
        // grand total is.
        orderAmount = mPaymentMethod?.paymentOffersRule?.finalOrderAmount ?: mGrandTotal
        binding!!.paymentMethodBottomWidget.refreshPayButton(mGrandTotal, orderAmount)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the stored results stops live data from handing an old result to an observer
        // added the next time the widget attaches.
        mPaymentCashFreeViewModel.mutableUrlResult.value = null
        mPaymentCashFreeViewModel.mutableJsonResult.value = null
        // Removes every urlResult observer tied to the activity lifecycle, not only this widget's.
        mPaymentCashFreeViewModel.urlResult.removeObservers(findLifecycleOwnerContext(this.context)!!)
        // Only this widget's own JSON observer goes: the saved net banking row observes the same
        // activity-scoped live data.
        mPaymentCashFreeViewModel.jsonResult.removeObserver(jsonResultObserver)
    }

    override fun setupViews() {
        // Works on a copy of the PayU net bank list, or an empty list when the manager instance is
        // null.
        allBanks = ArrayList(PayUPaymentManager.getInstance()?.netBanks ?: emptyList())
        allBanks.forEach { bankNetBank ->
            bankNetBank.isSelected = false
            val mostBeneficialRule = findBestOfferRule(bankNetBank.offerKeys)
            bankNetBank.isOfferValid = mostBeneficialRule?.discountAmount ?: 0.0 > 0.0

            if ((mostBeneficialRule?.discountAmount ?: 0.0) > 0.0) {
                val offerFromPlugin =
                    mostBeneficialRule?.genericDiscountMsg.isNullOrEmpty().not()
                        .let { hasMessage ->
                            if (hasMessage) {
                                mostBeneficialRule?.genericDiscountMsg?.uppercase(Locale.getDefault())
                            } else null
                        }
                offerFromPlugin?.let { bankNetBank.offerMessage = it }
            }

        }
        // Sorted by NetBank's own ordering. Banks with a non-zero priority become top banks, and
        // the stable sort on isOfferValid moves offer banks first while keeping their earlier
        // order.
        allBanks.sort()
        topBanks = allBanks.toMutableList().filter { netBank: NetBank ->
            netBank.priority != 0
        }.toCollection(ArrayList())
        topBanks.sortByDescending { it.isOfferValid }
        // Preselects the first tile so a bank, and its best offer, are set before the user taps
        // anything.
        if (topBanks.isNotEmpty()) {
            topBanks[0].isSelected = true
            selectedIndex = 0
            selectedBank = topBanks[0]
            mPaymentMethod?.paymentOffersRule = findBestOfferRule(topBanks[0].offerKeys)
        }
        setTopBankRecyclerAdapter(topBanks)
        // Uses allBanks, which never holds the OtherBank entry, since topBanks is a separate list.
        setDownBankText(allBanks)
        binding!!.edtNetBank.setOnKeyListener(null)
        binding!!.edtNetBank.setOnClickListener {
            showNetBankDialog()
        }
        refreshTopWidget()
    }

    /**
     * Resets orderAmount to the grand total for new payment data and wires the bottom widget's pay
     * button to this widget as its order callback. The button is then enabled.
     */
    override fun onPaymentDataSet() {
        orderAmount = mGrandTotal
        binding!!.paymentMethodTopWidget.bindMethodDetails(mPaymentMethod)
        binding!!.paymentMethodTopWidget.textViewMethodDescription?.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_method_nb_desc)
        val bottomWidget = binding!!.paymentMethodBottomWidget
        bottomWidget.bindClickListener()
        bottomWidget.orderCallback = this
        bottomWidget.actionListener = mWidgetActionListener

        setButtonValidity(true)
    }

    /**
     * Among the method's offer rules whose key equals any of the bank's offer keys, returns the
     * one with the highest priority and a positive discount. On equal priority, the first one
     * found is kept. For example, with matching rules of priority 2 and discount 50, priority 5
     * and discount 0, and priority 3 and discount 20, the priority-3 rule is returned. A null rule
     * list, null keys or no match gives null.
     */
    private fun findBestOfferRule(offerKeys: List<*>?): PaymentOffersRule? {
        var bestRule: PaymentOffersRule? = null
        var highestPriority = -1
        mPaymentMethod?.paymentOffersRuleList?.forEach { rule ->
            offerKeys?.forEach { offerKey ->
                if (rule.ruleKey == offerKey) {
                    if (rule.priority > highestPriority && rule.discountAmount > 0.0) {
                        bestRule = rule
                        highestPriority = rule.priority
                    }
                }
            }
        }
        return bestRule
    }

    override fun setRequiredParameters(createOrder: CreateOrderAndProcessPayment) {
        // Order specific params.
        createOrder.netBank = selectedBank
        createOrder.paymentMode = "nb"
        // With no bank chosen, the payment info, like the offer key below, falls back to an empty
        // string, and the discount falls back to 0.0.
        createOrder.paymentInfo = selectedBank?.bankCode ?: ""

        // Offer specific params
        createOrder.offerKey = mPaymentMethod?.paymentOffersRule?.ruleKey ?: ""
        createOrder.paymentOffersRule = mPaymentMethod?.paymentOffersRule
        createOrder.offerDiscountAmount = mPaymentMethod?.paymentOffersRule?.discountAmount ?: 0.0
        // The final amount is taken from the bottom widget's payable amount rather than from
        // orderAmount.
        createOrder.finalPaymentAmount = binding!!.paymentMethodBottomWidget.payableAmount
    }

    internal fun showNetBankDialog() {
        // The sheet lists all banks except those already shown as tiles.
        val netBankListForDialog = allBanks.toMutableList()
        netBankListForDialog.removeAll(topBanks.toSet())
        val payText = binding!!.paymentMethodBottomWidget.payButtonText
        netBankDialog = NetBankBottomSheet().apply {
            arguments = bundleOf(
                "net_bank_list" to netBankListForDialog,
                "pay_button_text" to payText
            )
            // A pick in the sheet selects the OtherBank tile, so onBankSelected sees selectedIndex
            // equal to otherBankIndex and updates that tile and the sheet's button.
            onNetBankSelected = {
                selectTile(otherBankIndex)
                onBankSelected(it)
            }
            onPayClicked =
                ::processPayment
        }
        // Assumes the found context is a ToolbarFragmentContainerActivity; the sheet is shown
        // under the "NETBANK_DIALOG" tag.
        netBankDialog?.show(
            (findContext(context) as ToolbarFragmentContainerActivity).supportFragmentManager,
            "NETBANK_DIALOG"
        )
    }

    /**
     * Keeps exactly one tile flagged: the old flag is cleared only when the old index is valid,
     * which it is not on the first pick (-1).
     */
    private fun selectTile(position: Int) {
        if (selectedIndex in topBanks.indices) {
            topBanks[selectedIndex].isSelected = false
        }
        topBanks[position].isSelected = true
        selectedIndex = position
    }

    /** The sheet's pay button pays with the chosen bank, as the widget's own pay button does. */
    private fun processPayment() {
        binding?.paymentMethodBottomWidget?.submitPayment()
    }

    /**
     * A null bank clears selectedBank but leaves the current offer rule untouched. A bank with no
     * name, no rule list or no offer keys clears the rule, and any other bank gets its best
     * matching rule.
     */
    fun onBankSelected(netBank: NetBank?) {
        selectedBank = netBank

        selectedBank?.let {
            val mostBeneficialOfferRuleList = mPaymentMethod?.paymentOffersRuleList
            val offerKeys = it.offerKeys
            if (it.bankName == null || mostBeneficialOfferRuleList.isNullOrEmpty() || offerKeys.isNullOrEmpty()) {
                mPaymentMethod?.paymentOffersRule = null
            } else {
                mPaymentMethod?.paymentOffersRule = findBestOfferRule(offerKeys)
            }
        }

        refreshAmounts()

        // This runs only for a bank picked from the sheet while the sheet is still added. The
        // OtherBank tile shows the offer message when the rule has a positive discount and a
        // non-empty message; otherwise its offer flag is cleared.
        if (selectedIndex == otherBankIndex) {
            netBankDialog?.takeIf { it.isAdded }?.let { dialog ->

                if (mPaymentMethod?.paymentOffersRule?.discountAmount ?: 0.0 > 0.0) {
                    mPaymentMethod?.paymentOffersRule?.genericDiscountMsg?.takeIf { !it.isEmpty() }
                        ?.let { discountMsg ->
                            topBanks[otherBankIndex].isOfferValid = true
                            topBanks[otherBankIndex].offerMessage = discountMsg.uppercase(Locale.getDefault())
                        } ?: run {
                        topBanks[otherBankIndex].isOfferValid = false
                    }
                } else {
                    topBanks[otherBankIndex].isOfferValid = false
                }


                val dialogButtonText = dialog.payButtonText
                val newButtonText =
                    binding!!.paymentMethodBottomWidget.payButtonText.takeIf { it.isNotEmpty() } ?: dialogButtonText
                val split: List<String> = newButtonText.split("₹")

                // Three parts mean the text holds two rupee amounts. For example, "PAY ₹500 ₹450"
                // splits into "PAY ", "500 " and "450", and 450 and 500 are passed to the
                // strike-through helper in that order. Any other text is copied as is.
                if (split.size == 3) {
                    CommonUtils.setPayButtonTextWithStrikeThrough(
                        dialog.context,
                        split[2].toDouble(),
                        split[1].toDouble(),
                        PaymentMethods.NETBANKING.name,
                        dialog.binding!!.buttonPay,
                        false
                    )
                } else {
                    dialog.binding!!.buttonPay.text = newButtonText
                }
            }
        }
        // Redraws every tile, because selection and offer flags were changed in place.
        topBankAdapter.notifyDataSetChanged()
    }


    override fun select() {
        // Reuses the top widget's own click handling to select this method.
        binding!!.paymentMethodTopWidget.performClick()
    }

    override fun refreshTopWidget() {
        binding!!.paymentMethodTopWidget.bind(binding!!.linearLayoutBottomContainer, mPaymentMethod, null)
    }

    /**
     * Subscribed on the event bus; on a collapse event, the top widget collapses the bottom
     * container.
     */
    @Subscribe
    fun onCollapsePaymentMethodEvent(collapsePaymentMethodEvent: CollapsePaymentMethodEvent?) {
        binding!!.paymentMethodTopWidget.setCollapsed(binding!!.linearLayoutBottomContainer)
    }

    override fun setButtonValidity(isEnabled: Boolean) {
        binding!!.paymentMethodBottomWidget.setButtonEnableDisable(isEnabled)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
