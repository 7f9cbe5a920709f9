/*
 * Turns an offer summary into the rows of an information table. Each row is built with the
 * context's string resources and the configured currency. The list comes out as a header row, then
 * one row per non-null offer label, then a total-discount row. Each amount is shown negated and
 * passed through one shared two-decimal formatter.
 */
package com.fsn.nds.app.modules.cart.v3.model.factory

import android.content.Context
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.widgets.widget.infotextview.InformationItem
import com.fsn.nds.app.widgets.widget.infotextview.ItemStyle
import java.text.DecimalFormat

class InformationItemFactory(
    private val applicationContext: Context,
    private val currency: String
) {

    /**
     * "#.##" drops trailing zeros and keeps at most two decimals: 100.0 gives "100", 49.5 gives
     * "49.5".
     */
    private val formatter = DecimalFormat("#.##")

    fun buildOfferInformation(parent: OfferSummary): ArrayList<InformationItem> {
        val information = ArrayList<InformationItem>()
        // Items are cast to a nullable list. If that list is null, the elvis returns the empty
        // list at once, with no header or total row. An empty but non-null list still gets both.
        information.addAll((parent.items as List<OfferLabelDetails?>?)?.filterNotNull()?.map {
            InformationItem(
                it.label,
                "-${applicationContext.getString(R.string.price, currency, formatter.format(it.discountAmount))}",
                it.subtext,

                ItemStyle(
                    false,
                    null,
                    R.style.InfoItemKeyTextAppearance,
                    R.style.InfoItemValueTextAppearance
                )
            )

        } ?: return information)


        // The header is inserted at index 0 after the offer rows, so it sits above them. It is the
        // only row styled with the header flag and a gray color.
        information.add(
            0, InformationItem(

                applicationContext.getString(R.string.text_offer_name),
                applicationContext.getString(R.string.text_discount_price),
                null,
                ItemStyle(
                    true,
                    R.color.battleship_gray_two_4,
                    R.style.InfoItemHeaderTextAppearance,
                    R.style.InfoItemHeaderTextAppearance
                )
            )
        )

        // The total row uses the summary's own discountAmount, not a sum of the rows above it. Its
        // value uses the highlighted text appearance.
        information.add(
            InformationItem(

                applicationContext.getString(R.string.text_total_discount),
                "-${applicationContext.getString(
                    R.string.price,
                    currency,
                    formatter.format(parent.discountAmount)
                )}",
                null,
                ItemStyle(
                    false,
                    null,
                    R.style.InfoItemKeyTextAppearance,
                    R.style.InfoItemHighlightedValueTextAppearance
                )
            )
        )
        return information
    }
}
