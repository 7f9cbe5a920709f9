/*
 * Renders the order details card: a title, then one row with up to three overlapping product
 * thumbnails, a summary of item count and paid amount, and a right-pointing chevron whose tap is
 * passed to the caller. All content comes from OrderDetailData's shipments and paidAmount, and the
 * only state kept is the click flag. The card's outline comes from orderDetailBorder, drawn behind
 * the column in the theme's divider color.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.app.modules.orders.v3.model.OrderDetailData
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.payments.infrastructure.util.CommonUtils

@Composable
fun OrderDetailComponent(data: OrderDetailData, onOrderDetailClick: () -> Unit) {
    // Nothing at all is emitted for an order with no shipments, so there is no empty card and no
    // header.
    if (data.shipments.isEmpty()) return

    val colors = SwatchTheme.colors

    // Modifier order matters here. The white background comes before the outer padding, so it
    // fills the full width, margins included. Clip and drawBehind then act on the inset bounds,
    // which puts the border lines at the card's edges. The second padding only offsets the content
    // inside those lines. The draw lambda is remembered per colors value and rebuilt only when the
    // theme colors change.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(bottomEnd = 2.dp, bottomStart = 2.dp))
            .drawBehind(remember(colors) { orderDetailBorder(colors.divider) })
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = "Order Details",
            style = SwatchTheme.typography.title.copy(color = colors.titleText)
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val shipments = data.shipments

            // Up to three overlapping product thumbnails; the third shows "+N" when more items exist
            Box {
                // Only indices 0 to 2 get a thumbnail, and the loop still walks the whole list but
                // skips the rest.
                for ((index, shipment) in shipments.withIndex()) {
                    if (index > 2) continue

                    val imageUrl = shipment.product?.imageUrl
                    Box(
                        modifier = Modifier
                            .padding(start = 13.dp * index)
                            .size(36.dp)
                            .padding(2.dp)
                            .clip(RoundedCornerShape(36.dp))
                            .border(2.dp, Color.White, RoundedCornerShape(36.dp))
                    ) {
                        // The URL is sized for 28dp converted to pixels at the current density,
                        // for example 84px at density 3.0. Loading, error and fallback all show
                        // the same placeholder.
                        AsyncImage(
                            model = RemoteConfigImageOptimizer.optimizeUrl(
                                with(LocalDensity.current) { 28.dp.toPx() }.toInt(),
                                imageUrl
                            ),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            placeholder = painterResource(R.drawable.placeholder_n),
                            error = painterResource(R.drawable.placeholder_n),
                            fallback = painterResource(R.drawable.placeholder_n),
                            contentScale = ContentScale.Crop
                        )

                        // Worked example: with 5 shipments the third circle shows "+3", counting
                        // itself and the two hidden ones. With exactly 3 shipments no overlay
                        // appears.
                        if (index == 2 && shipments.size > 3) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0x99000000))
                            ) {
                                Text(
                                    text = "+" + (shipments.size - 2),
                                    modifier = Modifier.align(Alignment.Center),
                                    style = SwatchTheme.typography.title.copy(color = colors.textOnColor)
                                )
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The count sums product quantities rather than counting shipments, and a shipment
            // without a product adds 0.
            var itemCount = 0
            for (shipment in shipments) {
                itemCount += shipment.product?.quantity ?: 0
            }
            // Only counts above 1 take "items", so both 0 and 1 read "item". A paidAmount string
            // that does not parse as a number is shown as 0.0.
            val summary = "$itemCount ${if (itemCount > 1) "items" else "item"} \u00b7 Paid " +
                CommonUtils.formatCurrencyWithComma(data.paidAmount.toDoubleOrNull() ?: 0.0)

            // weight(1f) gives the summary all the leftover row width, which keeps the chevron at
            // the right edge.
            Text(
                text = summary,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                style = SwatchTheme.typography.body.copy(color = colors.bodyText)
            )

            Spacer(modifier = Modifier.width(2.dp))

            // Set on click and consumed on the next composition to open the order details
            var clicked by remember { mutableStateOf(false) }

            // The left chevron drawable is rotated 180 degrees so it points right, and only the
            // 24dp icon is clickable.
            Image(
                painter = painterResource(R.drawable.chevron_left_small),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { clicked = true }
                    .graphicsLayer { rotationZ = 180f }
            )

            // Clearing the flag before calling back means each tap runs onOrderDetailClick once.
            // The callback runs during composition, not inside the click handler.
            if (clicked) {
                clicked = false
                onOrderDetailClick()
            }
        }
    }
}

// The card's side and bottom edges (1px lines) below the clipped, inset area.
private fun orderDetailBorder(color: Color): DrawScope.() -> Unit = {
    drawLine(color, Offset(0f, 0f), Offset(0f, size.height))
    drawLine(color, Offset(size.width, 0f), Offset(size.width, size.height))
    drawLine(color, Offset(0f, size.height), Offset(size.width, size.height))
}
