/*
 * Lays out the success sheet inside NfBottomSheetContainer: a Lottie success animation, then a
 * centred title and subtitle in a column. onCloseClicked is reached from two places, the
 * container's onClose and the animation's onFinished callback. Either one ends the sheet through
 * the host's dismiss handler.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.NfBottomSheetContainer
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun SuccessView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit
) {

    NfBottomSheetContainer(modifier = modifier, onClose = { onCloseClicked() }) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The animation is shown as a fixed 120dp square and plays the nf_success raw
            // resource.
            NfLottieAnimationView(
                modifier = Modifier.size(120.dp),
                rawRes = R.raw.nf_success,
                onFinished = { onCloseClicked() },
                finishRequestOnComplete = 1
            )

            VerticalSpacer(height = 16.dp)
            // The title is capped at two lines and ends in an ellipsis. Its style copy swaps in
            // the primary text colour while keeping the title typography.
            Text(
                text = title,
                style = SwatchTheme.typography.title.copy(SwatchTheme.colors.textPrimary),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            VerticalSpacer(height = 2.dp)
            // The subtitle has no maxLines, so long text wraps freely and can grow the sheet.
            Text(
                text = subtitle,
                style = SwatchTheme.typography.body.copy(SwatchTheme.colors.textSecondary),
                textAlign = TextAlign.Center
            )

            // This fixed 94dp gap below the subtitle sets the sheet's bottom padding.
            VerticalSpacer(height = 94.dp)
        }
    }

}
