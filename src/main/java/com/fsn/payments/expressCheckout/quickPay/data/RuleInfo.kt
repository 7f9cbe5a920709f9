/*
 * Holds one offer or discount rule parsed from JSON by Gson, with amounts, messages, terms and
 * display text kept as plain mutable properties. Gson matches each JSON key to the backing field
 * through the field-targeted SerializedName annotations, so renaming a Kotlin property does not
 * change the JSON it reads.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * any key missing from the JSON keeps its default: null for most fields, an empty list for
 * offerTNC. The numeric types differ by field. The Int fields such as orderAmount need whole
 * numbers in the JSON, and a fractional value makes Gson fail to parse. discountAmount takes a
 * Double. fixedDiscount, deltaAmount and chargeAmount are Strings and must be converted before any
 * arithmetic. The property extraCartRuleParams reads the differently cased key
 * extraCartruleParams.
 */
data class RuleInfo(
        @field:SerializedName("ruleId")
        var ruleId: Int? = null,

        @field:SerializedName("name")
        var name: String? = null,

        @field:SerializedName("description")
        var description: String? = null,

        @field:SerializedName("discountType")
        var discountType: String? = null,

        @field:SerializedName("orderAmount")
        var orderAmount: Int? = null,

        @field:SerializedName("discountPercent")
        var discountPercent: Int? = null,

        @field:SerializedName("fixedDiscount")
        var fixedDiscount: String? = null,

        @field:SerializedName("type")
        var type: String? = null,

        @field:SerializedName("paymentMethod")
        var paymentMethod: String? = null,

        @field:SerializedName("termsAndConditionsLink")
        var termsAndConditionsLink: String? = null,

        @field:SerializedName("finalOrderAmount")
        var finalOrderAmount: Int? = null,

        @field:SerializedName("discountAmount")
        var discountAmount: Double? = null,

        @field:SerializedName("cashbackAmount")
        var cashbackAmount: Int? = null,

        @field:SerializedName("paymentMethodMessage")
        var paymentMethodMessage: String? = null,

        @field:SerializedName("ruleKey")
        var ruleKey: String? = null,

        @field:SerializedName("priority")
        var priority: Int? = null,

        @field:SerializedName("deltaAmount")
        var deltaAmount: String? = null,

        @field:SerializedName("offerTNC")
        var offerTNC: ArrayList<String> = ArrayList(),

        @field:SerializedName("offerLongDescription")
        var offerLongDescription: String? = null,

        @field:SerializedName("minPayableAmount")
        var minPayableAmount: Int? = null,

        @field:SerializedName("validTillDate")
        var validTillDate: String? = null,

        @field:SerializedName("maximumDiscount")
        var maximumDiscount: Int? = null,
        
        @field:SerializedName("usagePerCustomer")
        var usagePerCustomer: Int? = null,

        @field:SerializedName("deltaAmountMsg")
        var deltaAmountMsg: String? = null,

        @field:SerializedName("discountAmountMsg")
        var discountAmountMsg: String? = null,

        @field:SerializedName("offerImageUrl")
        var offerImageUrl: String? = null,

        @field:SerializedName("offerTitle")
        var offerTitle: String? = null,

        @field:SerializedName("genericDiscountMsg")
        var genericDiscountMsg: String? = null,

        @field:SerializedName("extraCartruleParams")
        var extraCartRuleParams: String? = null,

        @field:SerializedName("chargeAmount")
        var chargeAmount: String? = null
)
