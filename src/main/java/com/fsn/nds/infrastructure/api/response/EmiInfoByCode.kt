/*
 * Gson model of a single EMI plan for one bank and tenure. Most amounts, rates and tenures arrive
 * as strings. Only totalAmountWithInterest arrives as a Double and isNoCostEmi as a Boolean.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

/**
 * Several keys are snake_case in the JSON and mapped to camelCase here. bankRate and emiMdrNote
 * are typed Any, so Gson keeps whatever JSON shape it finds there, such as a string, number, map
 * or null. No field has a default, so callers must read values as they arrive and convert string
 * amounts themselves.
 */
data class EmiInfoByCode(
    @SerializedName("additionalCost")
    val additionalCost: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("bankCharge")
    val bankCharge: String,
    @SerializedName("bankCode")
    val bankCode: String,
    @SerializedName("bankRate")
    val bankRate: Any,
    @SerializedName("card_type")
    val cardType: String,
    @SerializedName("emiAmount")
    val emiAmount: String,
    @SerializedName("emiBankInterest")
    val emiBankInterest: String,
    @SerializedName("emi_interest_paid")
    val emiInterestPaid: String,
    @SerializedName("emiMdrNote")
    val emiMdrNote: Any,
    @SerializedName("emi_value")
    val emiValue: String,
    @SerializedName("isNoCostEmi")
    val isNoCostEmi: Boolean,
    @SerializedName("loanAmount")
    val loanAmount: String,
    @SerializedName("paybackAmount")
    val paybackAmount: String,
    @SerializedName("tenure")
    val tenure: String,
    @SerializedName("tenureInMonths")
    val tenureInMonths: String,
    @SerializedName("totalAmountWithInterest")
    val totalAmountWithInterest: Double,
    @SerializedName("transactionAmount")
    val transactionAmount: String
)
