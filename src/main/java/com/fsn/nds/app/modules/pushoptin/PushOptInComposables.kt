package com.fsn.nds.app.modules.pushoptin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * @param title The title to be displayed in the header
 * @param description The description to be displayed below the header
 * @param bannerUrl The URL of the banner image to be displayed below the title
 * @param modifier Modifier for the Composable
 * @param onOptIn Callback to be executed when the user opts in
 * @param onSkipForNow Callback to be executed when the user skips opting in for now
 */
@Composable
internal fun DefaultPushOptInView(
    title: String,
    description: String,
    bannerUrl: String,
    modifier: Modifier = Modifier,
    onOptIn: () -> Unit = {},
    onSkipForNow: () -> Unit = {}
) {
    // Both callbacks default to no-ops, so the view can render without a host. PushOptInFragment
    // supplies the real ones.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp)
    ) {
        // The close icon reuses onSkipForNow, so closing and skipping report the same result.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Contact Icon",
            modifier = Modifier
                .align(Alignment.End)
                .clickable { onSkipForNow() }
        )

        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )

        // The banner is held between 200dp and 400dp tall, whatever the image's own aspect ratio.
        AsyncImage(
            model = bannerUrl,
            contentDescription = null,
            modifier = Modifier.heightIn(200.dp, 400.dp),
        )

        // Longer descriptions are cut off after three lines.
        Text(
            text = description,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Light,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            maxLines = 3,
        )

        Button(
            enabled = true,
            onClick = { onOptIn() },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(8.dp, 8.dp),
        ) {
            // The label colour is fixed to white and does not follow the theme's colour scheme.
            Text(
                text = stringResource(id = R.string.confirm_push_opt_in),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                modifier = Modifier.padding(10.dp, 10.dp)
            )
        }
    }
}

/** Shared contents of the opt-in sheet's buttons. */
object PushOptInComposables {
    /** The label of the white "skip" button under the opt-in button. */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.skip_for_now),
            style = SwatchTheme.typography.bodyStyle.copy(color = SwatchTheme.colors.primaryColor)
        )
    }
}
