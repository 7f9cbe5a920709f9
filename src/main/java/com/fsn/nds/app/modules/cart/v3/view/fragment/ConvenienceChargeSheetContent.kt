/*
 * Renders the convenience-charge breakup sheet as a composable lambda. It shows a close icon, the
 * fragment's title, a height-limited charge list, a dashed divider and a total row. The fragment
 * supplies the title, currency, charges and total, plus the close and divider-drawing callbacks.
 * The title's measured line count is written into chargeCountState. The same composition reads
 * that state to decide how much height to reserve before sizing the list.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.ConvenienceChargesList
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.theme.AppTypography

/**
 * chargeCountState is shared with the caller and holds the title's last measured line count;
 * maxWidth is the figure from which the list's height is derived.
 */
class ConvenienceChargeSheetContent(
    private val maxWidth: Float,
    private val fragment: ConvenienceChargeBreakupBottomSheetFragment,
    private val chargeCountState: MutableState<Int>
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Everything, the list included, sits in one scrolling column, so content taller than
            // the sheet can still be reached.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cross_filled_dark),
                    contentDescription = "close button",
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 0.dp)
                        .clickable(onClick = fragment::onClickClose),
                    contentScale = ContentScale.None
                )

                // onTextLayout stores the measured line count, which maxLines keeps at 2 or fewer.
                // A change in that count recomposes the readers below, so the list can first be
                // sized with the previous count and then resized.
                Text(
                    text = fragment.sheetTitle,
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 24.dp,
                        bottom = 16.dp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2,
                    onTextLayout = { layout ->
                        chargeCountState.value = layout.lineCount
                    },
                    style = AppTypography.headlineMedium.copy(color = AppColors.primary)
                )

                // A wrapped title needs 34dp more fixed room. For example, with maxWidth 600 the
                // list gets 600 - 148 = 452dp for a one-line title, or 600 - 182 = 418dp for two
                // lines.
                val reservedHeight =
                    if (chargeCountState.value > 1) {
                        182.dp
                    } else {
                        148.dp
                    }
                val calculatedListHeight = maxWidth.dp - reservedHeight

                ConvenienceChargesList(
                    maxHeight = calculatedListHeight,
                    currency = fragment.cartCurrency,
                    convenienceCharges = fragment.convenienceCharges,
                )

                // The 2dp strip is drawn entirely by the fragment's drawDashedLine, which
                // separates the charges from the total.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                    onDraw = fragment::drawDashedLine
                )

                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    val baseStyle = AppTypography.titleMedium
                    val emphasizedStyle = baseStyle.copy(color = AppColors.primary)

                    // The 3:1 weights give the label three quarters of the row and the
                    // right-aligned amount the last quarter.
                    Text(
                        text = "Total",
                        modifier = Modifier.weight(3f),
                        style = emphasizedStyle
                    )

                    val context = LocalContext.current
                    // The total is converted to Double for AppUtils.formatDecimal, then inserted
                    // with the currency into the price string resource.
                    Text(
                        text = context.getString(
                            R.string.price,
                            fragment.cartCurrency,
                            AppUtils.formatDecimal(fragment.totalCharge.toDouble())
                        ),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Right,
                        style = emphasizedStyle
                    )
                }
            }
        }
    }
}
