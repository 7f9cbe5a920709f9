package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.ui.theme.AppTypography

/**
 * A label and its value, side by side when isHorizontal, else stacked. "body2" text is the body
 * style, any other type the title style. Each button shows only when its label is given.
 */
@Composable
fun TextSection(
    type: String,
    label: String,
    value: String,
    primaryButtonLabel: String?,
    secondaryButtonLabel: String?,
    primaryButtonClick: () -> Unit,
    isHorizontal: Boolean,
    secondaryButtonClick: () -> Unit = {},
) {
    val style = if (type == "body2") AppTypography.bodyLarge else AppTypography.titleSmall
    val texts: @Composable () -> Unit = {
        Text(text = label, style = style)
        Text(text = value, style = style)
    }
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (isHorizontal) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) { texts() }
        } else {
            texts()
        }
        primaryButtonLabel?.let { TextButton(onClick = primaryButtonClick) { Text(text = it, style = style) } }
        secondaryButtonLabel?.let { TextButton(onClick = secondaryButtonClick) { Text(text = it, style = style) } }
    }
}
