/*
 * Draws a Material 3 snackbar that shows only the message, in the medium body text style, on an
 * opaque black background unless another colour is passed. The 10dp padding comes after the
 * caller's modifier, so it is always added around the bar.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CustomErrorSnackbar(
    modifier: Modifier = Modifier,
    message: String,
    showDismiss: Boolean = false,
    containerColor: Color = Color(0xFF000000)
) {
    Snackbar(
        modifier = modifier.padding(10.dp),
        containerColor = containerColor,
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the text fill the row's free width and wrap inside it.
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.weight(1f)
                )

            }
        }
    )
}
