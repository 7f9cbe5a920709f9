package com.fsn.payments.main.viewholder

import android.view.View
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckErrorDataEvent

/**
 * Listener class for handling cases where the current amount being paid is ineligible on
 * at least one BNPL payment sub-option. The viewholder will display an error message label
 * in these scenarios to notify the user of their ineligible amount.
 */
class BnplEligibilityListener(private val holder : BnplViewHolder)
    :BnplEligibilityErrorListener {
    /**
     * Despite its name, holder.eligibleMethods collects failing methods here; its size against
     * allMethods decides whether the error layout shows.
     */
    override fun onBnplEligibilityCheckError(errorMethod: BnplEligibilityCheckErrorDataEvent) {
        // If the method check has no errors, remove it from the list of ineligible methods & return
        if (!errorMethod.showError) {
            // Any passing method hides the error layout, even if others have already failed.
            holder.errorLayout.visibility = View.GONE
            // Removing a method not in the list is a no-op.
            holder.eligibleMethods.remove(errorMethod.method)
            return
        }
        // Set the error amount to the amount specified in the error, to ensure that the label shown
        // accurately reflects the error cause.
        val errorAmount = errorMethod.finalAmount
        holder.showAmountError(errorAmount)
        // Add the errored method to the list of ineligible methods
        if(!holder.eligibleMethods.contains(errorMethod.method)) {
            holder.eligibleMethods.add(errorMethod.method)
        }
        // If there are no eligible methods found (all methods ineligible), show an error warning.
        if(holder.eligibleMethods.size >= holder.allMethods.size){
            PaymentEventsExecutor.getInstance()
                .onNoBnplPaymentMethodEligible(holder.awaitingFirstCheck)
            holder.errorLayout.visibility = View.VISIBLE
            // Only the first all-ineligible report is tracked with awaitingFirstCheck true.
            holder.awaitingFirstCheck = false
            //Clear the list so that error tracking restarts
            holder.eligibleMethods.clear()

        }
    }

}
