/*
 * Draws a card with a stretched background image that holds a title row, a subtitle and a "Know
 * How" link that calls onKnowMoreClicked. Next to the title sits a 22dp animated icon whose
 * visibility depends on two remembered flags: condition() must have returned true at the icon's
 * latest layout callback, and the icon must not yet have been tapped.
 */
package com.fsn.nds.app.widgets.alteration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.HorizontalSpacer
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun AlterationView(
    title: String,
    subTitle: String,
    knowHowColor: Color = SwatchTheme.colors.primary,
    condition: () -> Boolean = { true },
    onKnowMoreClicked: () -> Unit
) {
    // Updated from condition() whenever the icon's layout coordinates are reported, so a condition
    // that starts false keeps the icon hidden until a later callback reads true.
    var isInHotSpotState by remember { mutableStateOf(false) }
    // Never reset to false here. Both flags use remember, so they start over when the view leaves
    // composition.
    var shouldRemoveHotSpot by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.paint(
            painter = painterResource(R.drawable.bg_alteration),
            contentScale = ContentScale.FillBounds,
        )
    ) {
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
        ) {
            Row {
                Text(
                    title,
                    style = SwatchTheme.typography.title.copy(color = SwatchTheme.colors.textPrimary)
                )
                HorizontalSpacer(4.dp)
                // The hotspot icon stays visible until it has been clicked once.
                NfLottieAnimationView(
                    modifier = Modifier
                        .size(22.dp)
                        .onGloballyPositioned {
                            // Because condition() is called in the layout callback and not during
                            // composition, a new value shows only after the icon's position is
                            // reported again.
                            isInHotSpotState = condition()
                        }
                        .alpha(if (isInHotSpotState && !shouldRemoveHotSpot) 1f else 0f)
                        .clickable {
                            // Zero alpha only hides the icon: it keeps its 22dp slot and stays
                            // clickable.
                            shouldRemoveHotSpot = true
                        },
                    rawRes = R.raw.alteration_icon,
                    finishRequestOnComplete = 1
                )
            }
            VerticalSpacer(4.dp)
            Text(
                subTitle,
                style = SwatchTheme.typography.body.copy(color = SwatchTheme.colors.textSecondary)
            )
            VerticalSpacer(8.dp)
            // Its colour comes from knowHowColor, which defaults to the theme's primary colour.
            Text(
                "Know How",
                modifier = Modifier.clickable { onKnowMoreClicked.invoke() },
                style = SwatchTheme.typography.link.copy(color = knowHowColor)
            )
        }
    }
}
