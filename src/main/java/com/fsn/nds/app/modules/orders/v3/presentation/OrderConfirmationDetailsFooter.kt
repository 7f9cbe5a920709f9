/*
 * Builds the footer of the order confirmation screen: a help prompt, two tappable help cards, a
 * thank-you message, a full-width continue button and an email or phone updates strip. It holds no
 * state, and its only output is the callback, which receives 3 from the call card, 4 from the help
 * center card and 5 from the continue button. The caller must map these integers to actions, so
 * changing any of them changes what the screen does on tap. The layout is an outer white column
 * holding a horizontally padded column, with the updates strip outside that padding.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fsn.nds.R
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * The integer passed to the callback is the only way to tell taps apart, because no other value
 * reaches the caller.
 */
@Composable
fun FooterComponent(
    callback:(Int) -> Unit
) {

    // The updates strip is a child of this outer column, not the padded one, so it spans the full
    // screen width.
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {

        // The 16dp horizontal inset applies to everything from the title down to the continue
        // button.
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {

            // Title
            Text(
                text = "Need Help?",
                style = SwatchTheme.typography.headlineSmall.copy(color = AppColors.primary)
            )

            // Subtitle
            Text(
                text = "We are here for you",
                style = SwatchTheme.typography.titleMedium.copy(color = AppColors.divider)
            )

            // Each help card takes weight 1f, so the two cards split the row width equally after
            // the 16dp gap between them. In each card's modifier chain, clickable comes before
            // padding, so taps on the 12dp padding also count.
            Spacer(modifier = Modifier.height(8.dp))

            // Help Cards Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {

                // Call Card
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .border(1.dp, SwatchTheme.colors.outline)
                        .clickable{callback(3)}
                        .padding(12.dp)
                        .weight(1f)
                ) {
                    // The icon has a null content description, so screen readers skip it and rely
                    // on the card's text.
                    Image(
                        painter = painterResource(id = R.drawable.phone),
                        contentDescription = null,
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "Call for Assistance",
                        style = SwatchTheme.typography.titleMedium.copy(color = AppColors.primary)
                    )
                    // A 2dp gap keeps the card title and the hours line visually grouped.
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = "Mon to Sat, 10AM - 7PM",
                        style = SwatchTheme.typography.bodySmall.copy(color = AppColors.divider)
                    )
                }

                // Help Center Card
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp,2.dp))
                        .border(1.dp, SwatchTheme.colors.outline)
                        .clickable{callback(4)}
                        .padding(12.dp)
                        .weight(1f)
                ) {

                    // This card has the same structure as the call card, but its tap sends 4
                    // instead of 3.
                    Image(
                        painter = painterResource(id = R.drawable.customer_support),
                        contentDescription = null,
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "Help Center",
                        style = SwatchTheme.typography.titleMedium.copy(color = AppColors.primary)
                    )
                    Spacer(Modifier.height(2.dp))
                    // Both cards show the same hours text, so a change to the hours must be made
                    // in both places.
                    Text(
                        text = "Mon to Sat, 10AM - 7PM",
                        style = SwatchTheme.typography.bodySmall.copy(color = AppColors.divider)
                    )
                }
            }

            // The newline in the thank-you text forces two lines, and the 26sp line height sets
            // how far apart they sit.
            Spacer(modifier = Modifier.height(24.dp))

            // Thank You Text
            Text(
                text = "Thank you\nfor shopping",
                style = SwatchTheme.typography.displaySmall.copy(
                    color = AppColors.divider,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 26.sp
                )
            )

            Spacer(Modifier.height(12.dp))
            Text(
                text = "#StayStylish with Acme Wear",
                style = SwatchTheme.typography.labelMedium.copy(color = AppColors.divider)
            )
            // The 24dp gap sets the continue button apart from the tagline above it.
            Spacer(Modifier.height(24.dp))
            // Continue Button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.error)
                    .clickable{callback(5)},
                contentAlignment = Alignment.Center
            ) {
                // The background is applied after the clip in the button's modifier chain, so the
                // fill takes the 2dp rounded corners, and the whole 48dp box responds to taps.
                Text(
                    text = "Continue Shopping",
                    style = SwatchTheme.typography.labelLarge.copy(color = Color.White)
                )
            }
        }

        // Info Text
        Spacer(Modifier.height(24.dp))
        // This strip sits outside the padded column, so its onPrimary background runs edge to
        // edge.
        Box(
            modifier = Modifier.fillMaxWidth().height(48.dp)
                .background(AppColors.onPrimary),
            contentAlignment = Alignment.Center
        ) {
            // The Box centers this line both horizontally and vertically within the 48dp strip.
            Text(
                text = "You will receive updates on your email / phone",
                style = SwatchTheme.typography.labelMedium.copy(color = AppColors.primary)

            )
        }
    }
}
