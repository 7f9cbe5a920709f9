/*
 * Non-Parcelable card checkbox and tokenization settings; omitted fields become false, empty text,
 * or an all-empty sheet.
 */
package com.fsn.payments.model

data class CardsRemoteData(
    val showAutoSelectedCheckBox: Boolean = false,
    val isConfirmCardTokenization: Boolean = false,
    val checkBoxText: String = "",
    val checkBoxTextClickablePart: String = "",
    val cardTokenizationBottomSheetData: CardTokenizationBottomSheetData = CardTokenizationBottomSheetData()
)
