/*
 * Turns one payment offer rule into an ordered list of display rows, always starting with a title
 * row and ending with a terms link row. Between them come optional rows, each added only when its
 * field passes a numeric check: minimum order value, maximum discount, usage per account, validity
 * date and the amount the customer gets. One row is also added for each non-empty terms entry.
 * Tabular rows share one text style and one pair of colors, and getTextStyleRes picks the style
 * for each row type. Rows built with no explicit style or color pass -1.
 */
package com.fsn.payments.utils

import android.content.Context
import com.fsn.payments.AppResources
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.main.activity.TrackingObserver
import com.fsn.payments.offers_revamp.model.PaymentOffersInfoListModel
import com.fsn.payments.offers_revamp.model.PaymentOffersInfoListTextType
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.floor

object PaymentOffersInfoBuilder {

    val helper = TrackingObserver(3)

    fun buildOfferInfoList(
        context: Context,
        offersRule: PaymentOffersRule
    ): ArrayList<PaymentOffersInfoListModel> {
        val list = ArrayList<PaymentOffersInfoListModel>()
        // The tabular rows use this one style for both their title and their value. TABULAR maps
        // to the body medium style in getTextStyleRes.
        val labelStyleRes = getTextStyleRes(PaymentOffersInfoListTextType.TABULAR)

        val labelColor = AppResources.ColorRes.payment_offer_info_tabular_item_title
        val valueColor = AppResources.ColorRes.paymentColorBottomSheetTitle

        // Title
        list.add(
            PaymentOffersInfoListModel(
                title = offersRule.name ?: "",
                value = offersRule.offerLongDescription ?: "",
                textType = PaymentOffersInfoListTextType.Title,
                titleColor = -1, titleStyle = -1, valueColor = -1, valueStyle = -1,
                isValueVisible = true, isTitleVisible = true,
                iconUrl = offersRule.offerImageUrl
            )
        )

        // Zero passes this check, so a minimum of 0 still shows a row, and only a negative value
        // hides it. The amount is floored before formatting, so 499.99 is passed on as 499.0.
        if (offersRule.minPayableAmount >= 0) {
            list.add(
                PaymentOffersInfoListModel(
                    title = context.getString(AppResources.StringRes.payment_offer_min_order_val_text),
                    value = CommonUtils.formatCurrency(floor(offersRule.minPayableAmount)),
                    textType = PaymentOffersInfoListTextType.TABULAR,
                    titleStyle = labelStyleRes, valueStyle = labelStyleRes,
                    titleColor = labelColor, valueColor = valueColor,
                    isValueVisible = true, isTitleVisible = true
                )
            )
        }

        // Unlike the minimum order row, a value of zero hides this row, so only a positive cap is
        // shown.
        if (offersRule.maximumDiscount > 0) {
            list.add(
                PaymentOffersInfoListModel(
                    title = context.getString(AppResources.StringRes.payment_offer_max_cashback_discount_text),
                    value = CommonUtils.formatCurrency(floor(offersRule.maximumDiscount)),
                    textType = PaymentOffersInfoListTextType.TABULAR,
                    titleStyle = labelStyleRes, valueStyle = labelStyleRes,
                    titleColor = labelColor, valueColor = valueColor,
                    isValueVisible = true, isTitleVisible = true
                )
            )
        }

        // The value is shown through toString with no currency formatting. Zero or less hides the
        // row.
        if (offersRule.usagePerCustomer > 0) {
            list.add(
                PaymentOffersInfoListModel(
                    title = context.getString(AppResources.StringRes.payment_offer_max_usage_per_account_text),
                    value = offersRule.usagePerCustomer.toString(),
                    textType = PaymentOffersInfoListTextType.TABULAR,
                    titleStyle = labelStyleRes, valueStyle = labelStyleRes,
                    titleColor = labelColor, valueColor = valueColor,
                    isValueVisible = true, isTitleVisible = true
                )
            )
        }

        // validTillDate is read as milliseconds since the epoch, which is what Date(Long) expects.
        // It is then formatted with the default locale and time zone as day, short month name and
        // four-digit year.
        if (offersRule.validTillDate > 0) {
            val validtillDateNumber = offersRule.validTillDate
            val validtillDate = Date(validtillDateNumber)
            // If formatting throws, the row is still added, with an empty value.
            val dateStr = try {
                SimpleDateFormat("dd MMM yyyy").format(validtillDate)
            } catch (ex: Exception) {
                ex.printStackTrace(); ""
            }
            list.add(
                PaymentOffersInfoListModel(
                    title = context.getString(AppResources.StringRes.payment_offer_valid_till_text),
                    value = dateStr,
                    textType = PaymentOffersInfoListTextType.TABULAR,
                    titleStyle = labelStyleRes, valueStyle = labelStyleRes,
                    titleColor = labelColor, valueColor = valueColor,
                    isValueVisible = true, isTitleVisible = true
                )
            )
        }

        // This row is skipped when the rule type is exactly "cashback" (the match is
        // case-sensitive), even if discountAmount is positive. It uses the YOU_GET style for both
        // texts and the discount color for its value.
        if (offersRule.discountAmount > 0 && offersRule.type != "cashback") {
            list.add(
                PaymentOffersInfoListModel(
                    title = context.getString(AppResources.StringRes.payment_offer_you_get_text),
                    value = CommonUtils.formatCurrency(floor(offersRule.discountAmount)),
                    textType = PaymentOffersInfoListTextType.YOU_GET,
                    titleStyle = getTextStyleRes(PaymentOffersInfoListTextType.YOU_GET),
                    valueStyle = getTextStyleRes(PaymentOffersInfoListTextType.YOU_GET),
                    titleColor = labelColor,
                    valueColor = AppResources.ColorRes.paymentColorDiscountText,
                    isValueVisible = true,
                    isTitleVisible = true
                )
            )
        }

        // A null list adds nothing. Null or empty entries are skipped and do not use up the
        // first-entry flag.
        offersRule.offerTNC?.let {
            var isFirst = true
            for (tnc in it) {
                if (!tnc.isNullOrEmpty()) {
                    // Tabs, newlines and carriage returns are deleted rather than replaced with
                    // spaces, so two lines split by a newline run together. The text goes into
                    // tncUrl, while title and value stay empty.
                    val cleanedTnc = tnc.replace("[\\t\\n\\r]".toRegex(), "")
                    list.add(
                        PaymentOffersInfoListModel(
                            title = "",
                            value = "",
                            textType = PaymentOffersInfoListTextType.DETAIL_TNC,
                            titleColor = -1, titleStyle = -1,
                            valueColor = -1, valueStyle = -1,
                            isValueVisible = true, isTitleVisible = false,
                            iconUrl = "",
                            tncUrl = cleanedTnc,
                            isFirstTncText = isFirst
                        )
                    )
                    // The flag flips only after a row is added. For entries ["", "A", "B"], the
                    // row for A is marked first and the row for B is not.
                    isFirst = false
                }
            }
        }

        // This row is always added last, even when termsAndConditionsLink is null, in which case
        // its tncUrl is empty. If every optional check fails, the list holds just the title row
        // and this one.
        list.add(
            PaymentOffersInfoListModel(
                title = "",
                value = "",
                textType = PaymentOffersInfoListTextType.TNC,
                titleColor = -1, titleStyle = -1,
                valueColor = -1, valueStyle = -1,
                isValueVisible = true, isTitleVisible = true,
                iconUrl = "",
                tncUrl = offersRule.termsAndConditionsLink ?: ""
            )
        )

        return list
    }


    /**
     * Maps a row type to its text style. Title, TNC and any other type not listed get -1.
     */
    private fun getTextStyleRes(type: PaymentOffersInfoListTextType): Int {
        return when (type) {
            PaymentOffersInfoListTextType.YOU_GET -> AppResources.StyleRes.PaymentSwatchWrapper_titleSmall
            PaymentOffersInfoListTextType.TABULAR -> AppResources.StyleRes.PaymentSwatchWrapper_bodyMedium
            PaymentOffersInfoListTextType.DETAIL_TNC -> AppResources.StyleRes.PaymentSwatchWrapper_bodySmall
            else -> -1
        }
    }
}
