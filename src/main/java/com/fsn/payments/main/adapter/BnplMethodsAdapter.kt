/*
 * Lists the BNPL payment options shown inside the BNPL row. Each model gets either a ZestMoney
 * widget or a Simpl widget, and that widget is both the view holder's item view and its bound
 * widget. The row sets the shared fields first, then binding hands them to each widget. Models,
 * the top widget and the gift card state are always bound; payment data only when method,
 * parameters and listener are all present.
 */
package com.fsn.payments.main.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.bnpl.model.BnplUiModel
import com.fsn.payments.bnpl.widget.BnplWidgetView
import com.fsn.payments.bnpl.widget.SimplPaymentWidget
import com.fsn.payments.bnpl.widget.ZestBnplWidget
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.main.viewholder.BnplEligibilityErrorListener
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.widget_v2.PaymentMethodTopWidget

/**
 * The BNPL options inside the BNPL row: one Simpl or ZestMoney widget per model, all bound to the
 * row's method, parameters, listener and shared top widget.
 */
class BnplMethodsAdapter : RecyclerView.Adapter<BnplMethodsAdapter.BnplMethodViewHolder>() {

    /**
     * The row fills and changes this list and must notify the adapter afterward.
     */
    val modelItems: ArrayList<BnplUiModel> = ArrayList()
    /**
     * The shared fields are read only when binding, so changing one affects visible options only
     * after they are bound again.
     */
    var selectedMethod: FinalAllPaymentMethod? = null
    var paymentParameters: PaymentParameters? = null
    var paymentCallback: PaymentWidgetActionListener? = null
    var eligibilityListener: BnplEligibilityErrorListener? = null
    var giftCardResult: GiftCardResult? = null
    var topWidget: PaymentMethodTopWidget? = null

    class BnplMethodViewHolder(val widget: BnplWidgetView<FinalAllPaymentMethod>, view: View) :
        RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int =
        if (modelItems[position].paymentMethods == PaymentMethods.ZEST_MONEY) ZEST_VIEW_TYPE else SIMPL_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BnplMethodViewHolder {
        // Items take the full width of the list and the height their content needs.
        val layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return if (viewType == ZEST_VIEW_TYPE) {
            val widget = ZestBnplWidget(parent.context, null)
            widget.layoutParams = layoutParams
            // The widget is both the holder's widget and its item view.
            BnplMethodViewHolder(widget, widget)
        } else {
            val widget = SimplPaymentWidget(parent.context, null)
            widget.layoutParams = layoutParams
            BnplMethodViewHolder(widget, widget)
        }
    }

    override fun onBindViewHolder(holder: BnplMethodViewHolder, position: Int) {
        val widget = holder.widget
        // The model goes in before the listeners and payment data that follow it.
        widget.setBnplModel(modelItems[position])
        widget.setErrorMethod(eligibilityListener)
        widget.setTopWidget(topWidget)
        val method = selectedMethod
        val parameters = paymentParameters
        val listener = paymentCallback
        // Without the row's method, parameters and listener the option only shows its model.
        if (method != null && parameters != null && listener != null) {
            // Position is the adapter position at bind time, so it changes if items are inserted
            // or removed before this one.
            widget.setPaymentData(method, parameters, position, listener)
            // setTopWidget ran before the option had its method: the shared top widget is bound again with it.
            widget.refreshTopWidget()
        }
        // Runs on every bind, even when the gift card result is null or the payment data was
        // skipped.
        widget.onPaymentStateChanged(giftCardResult)
    }

    override fun getItemCount(): Int = modelItems.size

    private companion object {
        /**
         * Values 0 and 1 separate the two widget kinds for view recycling.
         */
        const val SIMPL_VIEW_TYPE = 0
        const val ZEST_VIEW_TYPE = 1
    }
}
