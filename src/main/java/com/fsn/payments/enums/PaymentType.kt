package com.fsn.payments.enums

/** What a payment pays for, and for the status poll which gateway path it went through. */
enum class PaymentType {
    Cart, PurchaseGiftCard, LoadNykaaWallet, ShowSavedPaymentOptions, Credit, Debit, PAY, OnlineCard
}
