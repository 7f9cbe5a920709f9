/*
 * Shows a centered success screen with an animation, a title and a subtitle, and reports an
 * analytics impression when the screen first appears. The launched effect reads the remote config
 * variant and sends the event only when enabled is false. The caller's callback is handed to the
 * animation as its onFinished handler.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import org.json.JSONObject

@Composable
fun SignupSuccessfulScreen(
    enabled: Boolean,
    title: String,
    subTitle: String,
    callback: () -> Unit = {}
) {
    // Keyed on Unit, this effect runs once when the screen enters composition and does not rerun
    // on recomposition, so the event fires at most once per appearance.
    LaunchedEffect(key1 = Unit) {
        // Only the exact value "a" gives "variantA"; a null config, a null variant or any other
        // string all give "variantB".
        val nupiVariant = if (AppConfig.get()?.nupiConfig?.variant == "a") {
            "variantA"
        } else {
            "variantB"
        }
        // The nudge impression is only tracked when the flag is not set
        if (!enabled) {
            val params = JSONObject().apply {
                put("design_variant", nupiVariant)
            }
            MixpanelEvents.sendEvent("nupi_nudge_shown", params)
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        // With the default empty callback, nothing happens when the animation reports it has
        // finished.
        NfLottieAnimationView(
            modifier = Modifier
                .height(116.dp)
                .width(231.dp),
            rawRes = R.raw.nupi_success,
            onFinished = callback,
            finishRequestOnComplete = 1,
        )

        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = title,
            style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.titleColor)
        )

        Spacer(modifier = Modifier.height(2.dp))

        Text(
            text = subTitle,
            style = SwatchTheme.typography.bodyStyle.copy(color = SwatchTheme.colors.subtitleColor),
            textAlign = TextAlign.Center
        )
        // Arrangement.Center centers the whole group, this spacer included, so the visible content
        // sits above the column's vertical middle.
        Spacer(modifier = Modifier.height(114.dp))
    }
}
