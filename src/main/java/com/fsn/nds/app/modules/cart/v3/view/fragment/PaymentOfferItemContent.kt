/*
 * Renders one row of a payment offer details list, choosing the text style and top spacing from
 * the row's position. Index 0 gives a heading and index 1 a caption. Every other index, negatives
 * included, gives body text in the secondary text colour with a hanging indent.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

// Item of the payment offer details list; index selects the layout used for the label.
@Composable
fun LazyItemScope.PaymentOfferItemContent(label: String, index: Int) {
    // Each branch puts a spacer before the text, so the gap above a row depends on its index: 8dp,
    // 4dp or 20dp.
    when (index) {
        0 -> {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = label,
                style = SwatchTheme.typography.heading
            )
        }

        1 -> {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = label, style = SwatchTheme.typography.caption)
        }

        else -> {
            Spacer(modifier = Modifier.height(20.dp))
            val bodyStyle = SwatchTheme.typography.body
            val secondaryColor = SwatchTheme.colors.textSecondary
            val value = buildAnnotatedString {
                // restLine indents every wrapped line after the first by 16sp, while the first
                // line stays flush left.
                withStyle(
                    style = bodyStyle.toParagraphStyle()
                        .copy(textIndent = TextIndent(restLine = 16.sp))
                ) {
                    // The span keeps the body typography but replaces its colour with the
                    // secondary text colour.
                    withStyle(
                        style = bodyStyle.copy(
                            color = secondaryColor
                        ).toSpanStyle()
                    ) {
                        append(label)
                    }
                }
            }
            Text(text = value)
        }
    }
}
