/*
 * Callbacks for the save-card checkbox, the CVV info icon and the tokenization info sheet.
 */
package com.evleno.card_payments_proxy.model

interface CvvTokenizationListener {
    fun onSaveCardCheckboxEvent(isChecked: Boolean)
    fun onCvvInfoIconClicked()
    fun showTokenizationInfoBottomSheet()
}
