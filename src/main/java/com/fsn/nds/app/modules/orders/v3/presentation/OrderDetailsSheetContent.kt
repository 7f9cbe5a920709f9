/*
 * Draws the order details bottom sheet in Compose, reading the order, the launch arguments and the
 * dismiss action from the owning OrderDetailsBottomSheet. invoke chooses between this class's own
 * layout and the owner's OrderDetailsBottomSheetContent. The own layout stacks a close icon and
 * heading, the order id, and an item count summed over shipments. Next comes either one ItemCard
 * or the owner's ItemListContent, then price rows, each shown only when its title is non-empty,
 * and a payment block shown only when the grand total is positive. One mutable rightText string is
 * shared by every row, and each row overwrites it before passing it on.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.CenteredTextWithPaddingAndBackground
import com.fsn.nds.app.ui.commonviews.TextViewBoxLeftAndRightText
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.theme.AppTypography
import com.fsn.nds.app.ui.utils.customDashedBorder
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.payments.infrastructure.util.CommonUtils

/**
 * Composable content of the order details bottom sheet: [type] 0 draws the sheet body,
 * any other value draws the whole sheet of [owner].
 */
class OrderDetailsSheetContent(
    private val owner: OrderDetailsBottomSheet,
    private val type: Int
) {
    /**
     * Declared as an operator so an instance can be called like a function inside a composable,
     * for example OrderDetailsSheetContent(owner, 0)().
     */
    @Composable
    operator fun invoke() {
        // Only the exact value 0 selects renderContent; every other value, negative ones included,
        // goes to the owner.
        when (type) {
            0 -> renderContent()
            else -> owner.OrderDetailsBottomSheetContent()
        }
    }

    /**
     * Takes no parameters. It reads owner.order and owner.arguments directly on each composition,
     * so both must be usable on the owner before this runs.
     */
    @Composable
    private fun renderContent() {
        // The outer column has a white background and 16 dp of top padding. spacedBy with 0 dp
        // adds no gap between its children, so all spacing comes from each child's own padding.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(
                    top = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = 0.dp,
                alignment = Alignment.Top
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the close icon and the heading sit in this vertically scrollable column;
            // everything below is laid out directly in the outer column.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A tap calls owner.dismiss() to close the sheet. ContentScale.None draws the
                // drawable at its own size without scaling it.
                Image(
                    modifier = Modifier
                        .padding(
                            vertical = 0.dp,
                            horizontal = 20.dp
                        )
                        .clickable(onClick = { owner.dismiss() }),
                    painter = painterResource(id = R.drawable.ic_cross_filled_dark),
                    contentDescription = "close button",
                    contentScale = ContentScale.None
                )
                Text(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 24.dp,
                            end = 20.dp,
                            bottom = 16.dp
                        ),
                    text = "Order Details",
                    style = AppTypography.headlineMedium.copy(color = SwatchTheme.colors().textPrimary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The id is read from the owner's arguments bundle under the key "order_id" and
            // clipped to one line with an ellipsis.
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        vertical = 0.dp,
                        horizontal = 20.dp
                    ),
                text = "ORDER ID #" + owner.arguments?.getString("order_id"),
                style = AppTypography.bodySmall.copy(color = SwatchTheme.colors().textSecondary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Sums product quantities over every shipment; a shipment with a null product or null
            // quantity adds 0. Example: quantities 2, null and 1 give totalItem 3.
            var totalItem = 0
            for (shipment in owner.order.shipments) {
                totalItem += shipment.product?.quantity ?: 0
            }

            // The plural applies only above 1: a total of 1 gives "Total 1 item", and a total of 3
            // gives "Total 3 items".
            val item = if (totalItem > 1) "items" else "item"

            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        vertical = 0.dp,
                        horizontal = 20.dp
                    ),
                text = "Total $totalItem $item",
                style = AppTypography.titleMedium.copy(color = SwatchTheme.colors().textPrimary)
            )
            Spacer(
                modifier = Modifier.height(height = 12.dp)
            )
            // Declared as a val without a value, so Kotlin requires both branches below to assign
            // it exactly once. It sets the divider's top gap: 12 dp after a single card and 16 dp
            // after the list.
            val paddingValue: Int
            // Exactly one shipment shows an inline card. Both zero and several shipments go to the
            // else branch.
            if (owner.order.shipments.size == 1) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 12.dp,
                            end = 20.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Passes the only shipment along with the whole order to the owner's card
                    // composable.
                    owner.ItemCard(
                        owner.order.shipments[0],
                        owner.order, true
                    )
                }
                paddingValue = 12
            } else {
                // The owner draws the list from the whole order; with an empty shipments list this
                // branch still runs.
                owner.ItemListContent(
                    owner.order
                )
                paddingValue = 16
            }

            // Holds the price breakdown and payment section, indented 20 dp on both sides.
            Column(
                modifier = Modifier.padding(
                    vertical = 0.dp,
                    horizontal = 20.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top gap comes from paddingValue, so it follows whichever branch drew the
                // items above.
                Divider(
                    modifier = Modifier.padding(
                        top = paddingValue.dp,
                        bottom = 15.dp
                    ),
                    color = AppColors.background.copy(alpha = 0.08f)
                )
                Text(
                    text = "You Paid",
                    style = AppTypography.labelLarge.copy(color = SwatchTheme.colors().textPrimary)
                )

                // The safe-call chain yields a nullable Boolean, so == true treats a null totalMrp
                // or a null title as hidden. A null value is formatted as 0.0.
                if (owner.order.totalMrp?.title?.isNotEmpty() == true) {
                    TextViewBoxLeftAndRightText(
                        leftText = owner.order.totalMrp?.title ?: "",
                        rightText = CommonUtils.formatCurrencyWithComma(owner.order.totalMrp?.value ?: 0.0),
                        leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        rightTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        topPadding = 12
                    )
                }
                // Shared by all rows below. Each row assigns it before drawing, so no row shows
                // text left over from an earlier one.
                var rightText = ""

                if (owner.order.bagDiscountSummary?.title?.isNotEmpty() == true) {
                    // Elvis binds tighter than >, so this compares the parsed value, or 0.0 when
                    // there is none, against zero. Example: "150" gives the prefix "-", while
                    // "abc" or "0" gives "".
                    val amount = if ((owner.order.bagDiscountSummary?.value
                            ?: "0.0").toDoubleOrNull() ?: 0.0 > 0.0
                    )
                        "-"
                    else ""

                    // The sign is prepended to the formatted amount. "150" yields "-" followed by
                    // the formatted 150, and an unparsable value yields the formatted 0.0 with no
                    // sign.
                    rightText =
                        amount + CommonUtils.formatCurrencyWithComma(
                            (owner.order.bagDiscountSummary?.value ?: "0.0").toDoubleOrNull() ?: 0.0
                        )
                    // A positive discount draws its amount in the AppColors.scrim colour; zero or
                    // unparsable values keep the secondary text colour.
                    TextViewBoxLeftAndRightText(
                        leftText = owner.order.bagDiscountSummary?.title ?: "",
                        rightText = rightText,
                        leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        rightTextStyle = if ((owner.order.bagDiscountSummary?.value
                                ?: "0.0").toDoubleOrNull() ?: 0.0 > 0.0
                        )
                            AppTypography.bodyLarge.copy(color = AppColors.scrim)
                        else
                            AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        topPadding = 12
                    )
                }

                // The subtotal is shown as formatted, with no sign and no colour change.
                if (owner.order.subTotal?.title?.isNotEmpty() == true) {
                    rightText =
                        CommonUtils.formatCurrencyWithComma(owner.order.subTotal?.value ?: 0.0)
                    TextViewBoxLeftAndRightText(
                        leftText = owner.order.subTotal?.title ?: "",
                        rightText = rightText,
                        leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        rightTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        topPadding = 12
                    )
                }
                // The same minus-sign rule as the bag discount, but this value is already a
                // Double, so no parsing is needed.
                if (owner.order.discount?.title?.isNotEmpty() == true) {
                    val amount =
                        if ((owner.order.discount?.value ?: 0.0) > 0.0)
                            "-"
                        else ""
                    rightText = amount + CommonUtils.formatCurrencyWithComma(
                        owner.order.discount?.value ?: 0.0
                    )
                    TextViewBoxLeftAndRightText(
                        leftText = owner.order.discount?.title ?: "",
                        rightText = rightText,
                        leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        rightTextStyle = if ((owner.order.discount?.value ?: 0.0) > 0.0)
                            AppTypography.bodyLarge.copy(color = AppColors.scrim)
                        else
                            AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        topPadding = 12
                    )
                }
                if (owner.order.shippingCharges?.title?.isNotEmpty() == true) {
                    // Only a positive charge shows an amount; zero, a negative value or null shows
                    // "Free".
                    rightText = if ((owner.order.shippingCharges?.value ?: 0.0) > 0.0)
                        CommonUtils.formatCurrencyWithComma(
                            owner.order.shippingCharges?.value ?: 0.0
                        )
                    else
                        "Free"
                    // The colour rule is reversed compared with the discounts: "Free" gets the
                    // AppColors.scrim colour, while a charged amount stays in the secondary
                    // colour.
                    TextViewBoxLeftAndRightText(
                        leftText = owner.order.shippingCharges?.title ?: "",
                        rightText = rightText,
                        leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                        rightTextStyle = if ((owner.order.shippingCharges?.value
                                ?: 0.0) > 0.0
                        )
                            AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary)
                        else
                            AppTypography.bodyLarge.copy(color = AppColors.scrim),
                        topPadding = 12
                    )
                }
                // Uses the same labelLarge primary style as the "You Paid" heading, unlike the
                // bodyLarge rows above.
                if (owner.order.grandTotal?.title?.isNotEmpty() == true) {
                    rightText =
                        CommonUtils.formatCurrencyWithComma(owner.order.grandTotal?.value ?: 0.0)
                    TextViewBoxLeftAndRightText(
                        leftText = owner.order.grandTotal?.title ?: "",
                        rightText = rightText,
                        leftTextStyle = AppTypography.labelLarge.copy(color = SwatchTheme.colors().textPrimary),
                        rightTextStyle = AppTypography.labelLarge.copy(color = SwatchTheme.colors().textPrimary),
                        topPadding = 12
                    )
                }

                // A null, zero or negative grand total skips the dashed box, the "Payment Method"
                // heading and all payment rows. The closing divider still draws.
                if ((owner.order.grandTotal?.value ?: 0.0) > 0.0) {
                    // LocalDensity converts the 1 dp stroke and the 4 dp corner radius to pixels
                    // for customDashedBorder. The dash lengths are passed as plain 7f values
                    // without that conversion.
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 15.dp)
                            .fillMaxWidth()
                            .background(color = AppColors.background)
                            .customDashedBorder(
                                color = SwatchTheme.colors().border,
                                strokeWidth = with(LocalDensity.current) { 1.0.dp.toPx() },
                                cornerRadius = with(LocalDensity.current) { 4.0.dp.toPx() }, dashLengths = floatArrayOf(
                                    7.0f,
                                    7.0f
                                )
                            )
                    )

                    Text(
                        text = "Payment Method",
                        style = AppTypography.bodySmall.copy(color = SwatchTheme.colors().textPrimary)
                    )
                    // Needs both a non-empty title and a positive value. The row label is the
                    // fixed text "Gift Card" rather than the title.
                    if ((owner.order.giftCardAmount?.title?.isNotEmpty() == true) && (owner.order.giftCardAmount?.value
                            ?: 0.0) > 0.0
                    ) {
                        rightText =
                            CommonUtils.formatCurrencyWithComma(
                                owner.order.giftCardAmount?.value ?: 0.0
                            )
                        TextViewBoxLeftAndRightText(
                            leftText = "Gift Card",
                            rightText = rightText,
                            leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                            rightTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                            topPadding = 12
                        )
                    }

                    // Same two checks as the gift card row, but the row label is the wallet's own
                    // title.
                    if ((owner.order.walletAmount?.title?.isNotEmpty() == true) && (owner.order.walletAmount?.value
                            ?: 0.0) > 0.0
                    ) {
                        rightText =
                            CommonUtils.formatCurrencyWithComma(owner.order.walletAmount?.value ?: 0.0)
                        TextViewBoxLeftAndRightText(
                            leftText = owner.order.walletAmount?.title ?: "",
                            rightText = rightText,
                            leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                            rightTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                            topPadding = 12
                        )
                    }

                    // Only the title is checked here, so a null or zero value still renders a
                    // formatted 0.0 amount. The label is the payment method's name for its code
                    // (AppUtils.getPaymentMethodLabel).
                    if (owner.order.paymentTitle?.title?.isNotEmpty() == true) {
                        rightText =
                            CommonUtils.formatCurrencyWithComma(owner.order.paymentTitle?.value ?: 0.0)

                        TextViewBoxLeftAndRightText(
                            leftText = AppUtils.getPaymentMethodLabel(owner.order.paymentTitle?.title ?: ""),
                            rightText = rightText,
                            leftTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                            rightTextStyle = AppTypography.bodyLarge.copy(color = SwatchTheme.colors().textSecondary),
                            topPadding = 12
                        )
                    }
                }

                // Ends the breakdown column with a 16 dp top gap. It draws whether or not the
                // payment section above was shown.
                Divider(
                    modifier = Modifier.padding(
                        top = 16.dp
                    ),
                    color = AppColors.background.copy(alpha = 0.08f)
                )
            }
            // Sits outside the padded column, with its own 16 dp padding above and below.
            CenteredTextWithPaddingAndBackground(
                text = "You will receive updates on your email / phone",
                backgroundColor = AppColors.onPrimary,
                topPadding = 16,
                bottomPadding = 16
            )
        }
    }

}
