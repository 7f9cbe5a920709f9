/*
 * Defines the price breakup row types, each with its key in the data, a color resource, and top
 * and bottom margin dimension resources. getBreakupEnum maps a key back to its type.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.fsn.nds.R

enum class PriceBreakupType(val key: String, @ColorRes val color: Int, @DimenRes val topMargin: Int, @DimenRes val bottomMargin: Int) {
    MRP(key = "mrp", color = R.color.dark_navy_blue_92, topMargin = R.dimen.margin_8, bottomMargin = R.dimen.margin_0),
    CATALOG_DISCOUNT(key = "catalog_discount", color = R.color.positive_100, topMargin = R.dimen.margin_8, bottomMargin = R.dimen.margin_0),
    MRP_RULES(key = "mrp_rules", color = R.color.positive_100, topMargin = R.dimen.margin_8, bottomMargin = R.dimen.margin_0),
    NON_MRP_RULES(key = "non_mrp_rules", color = R.color.positive_100, topMargin = R.dimen.margin_8, bottomMargin = R.dimen.margin_4),
    /**
     * YOU_PAY has the widest spacing, margin_16 above and margin_8 below.
     */
    YOU_PAY(key = "you_pay", color = R.color.dark_navy_blue_92, topMargin = R.dimen.margin_16, bottomMargin = R.dimen.margin_8);

    companion object {

        // Unknown keys fall back to MRP
        @JvmStatic
        fun getBreakupEnum(key: String): PriceBreakupType {
            // Matching is exact and case-sensitive, so YOU_PAY written in capitals resolves to
            // MRP. @JvmStatic lets Java call this on the class without going through Companion.
            return when (key) {
                MRP.key -> MRP
                CATALOG_DISCOUNT.key -> CATALOG_DISCOUNT
                MRP_RULES.key -> MRP_RULES
                NON_MRP_RULES.key -> NON_MRP_RULES
                YOU_PAY.key -> YOU_PAY
                else -> MRP
            }
        }
    }

}
