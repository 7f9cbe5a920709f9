/*
 * Lays out a full-width column, centred both ways, that holds a 120 dp animation, a title and a
 * centred subtitle, separated by gaps of 16, 2 and 40 dp. It keeps no state of its own: both
 * strings and the end callback come from the caller, so new text simply recomposes the same
 * layout.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * The sheet's login (or signup) success state: the two halves of the fragment's success message
 * under the success animation, whose end calls [onFinished].
 */
@Composable
fun LoginSuccessView(title: String, subTitle: String, onFinished: () -> Unit) {
    // Filling the width makes CenterHorizontally centre each child against the sheet's width
    // rather than against the widest child.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        NfLottieAnimationView(
            modifier = Modifier.size(120.dp),
            rawRes = R.raw.nf_success,
            onFinished = onFinished,
            finishRequestOnComplete = 1,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.titleColor)
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The column alignment only places the subtitle as a block; textAlign centres each wrapped
        // line of a long subtitle within it.
        Text(
            text = subTitle,
            style = SwatchTheme.typography.bodyStyle.copy(color = SwatchTheme.colors.subtitleColor),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}
