package com.fsn.payments.expressCheckout.quickPay.data

/** Whether a recommended saved card is a credit or a debit card. */
enum class CardType {
    CREDIT_CARD,
    DEBIT_CARD
}
