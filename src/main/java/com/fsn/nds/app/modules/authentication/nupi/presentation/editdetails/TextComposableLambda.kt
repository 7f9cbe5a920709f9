/*
 * Composable function object that draws a label in one of four styles chosen by kind.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.widgets.alteration.AlterationFaqTitleView
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

class TextComposableLambda(
    private val kind: Int,
    private val label: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0, 1 or 2 renders the label through AlterationFaqTitleView.
        when (kind) {
            // The theme text colour is passed as a separate colour argument alongside the body
            // style.
            0 -> Text(text = label, color = SwatchTheme.colors().textColor, style = SwatchTheme.typography().bodyStyle)
            // Here the colour is instead merged into a copy of the body style.
            1 -> Text(
                text = label,
                style = SwatchTheme.typography().bodyStyle.copy(color = SwatchTheme.colors().textColor)
            )
            // Error row with the icon and label vertically centred, 12dp apart. The label uses
            // default text styling, and the null content description leaves the icon out of
            // accessibility announcements.
            2 -> Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_error_white),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp)
                )
                Text(text = label)
            }
            else -> AlterationFaqTitleView(title = label)
        }
    }
}
