/*
 * Fills a LazyListScope with one two-cell row per UserInfo, the label on the left and the value on
 * the right. Rows alternate by index parity: even rows are transparent and flush, and odd rows get
 * the striped background and a 1.dp inset. Only the final row also gets the thenIf padding and
 * clip lambdas. ItemContentTypeLambda supplies the content type, and the item lambda reads the
 * same list by index.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.ui.utils.TableCell
import com.fsn.nds.app.ui.utils.thenIf
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

class LazyColumnContent(
    private val items: List<UserInfo>,
) : Function1<LazyListScope, Unit> {
    /**
     * With an empty list no rows are emitted, so the items.size - 1 last-index check is never
     * evaluated.
     */
    override fun invoke(scope: LazyListScope): Unit {
        // With 3 items, indices 0 and 2 are transparent with 0.dp padding, and index 1 is striped
        // with 1.dp. Only index 2 is last, so it alone gets the extra padding and clip. The
        // remember keyed on the padding reuses one padding lambda per inset value.
        scope.items(
            items.size,
            contentType = ItemContentTypeLambda(items),
            itemContent = { index ->
                val userInfo = items[index]
                val isDefaultRow = index % 2 == 0
                val backgroundColor = if (isDefaultRow) Color.Transparent else SwatchTheme.colors().stripedRowBackground

                // Odd rows are inset by 1.dp on both sides.
                val viewportBleedPadding = if (isDefaultRow) 0.dp else 1.dp

                val isLastItem = index == items.size - 1
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = viewportBleedPadding, end = viewportBleedPadding)
                        .thenIf(isLastItem, remember(viewportBleedPadding) { ConditionalPaddingLambda(viewportBleedPadding.value) })
                        .background(backgroundColor)
                        .thenIf(isLastItem, ConditionalClipLambda)
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label cell is disabled and weighted 0.3, while the value cell is
                    // selected, enabled and weighted 0.7.
                    TableCell(
                        modifier = Modifier.padding(start = 16.dp, end = 10.dp),
                        text = userInfo.infoType,
                        textStyle = SwatchTheme.typography().tableText,
                        color = SwatchTheme.colors().labelText,
                        weight = 0.3f,
                        enabled = false
                    )
                    // Address values may span up to three lines.
                    TableCell(
                        text = userInfo.infoValue,
                        textStyle = SwatchTheme.typography().tableText,
                        color = SwatchTheme.colors().valueText,
                        weight = 0.7f,
                        selected = true,
                        enabled = true,
                        maxLines = if (userInfo.infoType == "Address") 3 else 1
                    )
                }
            })
    }
}
