/*
 * Renders one of two OTP action buttons from a captured label and click handler. The private mode
 * is set only by which public constructor is used, so callers pick the button style by argument
 * order.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Shared lambda for OtpActionButton.
 * Mode 0 draws the outlined button; other modes recompose OtpActionButton with label and onClick.
 */
class OtpActionButtonLambda private constructor(
    private val mode: Int,
    private val label: String,
    private val onClick: () -> Unit,
) {
    /**
     * Label-first argument order selects mode 1, which renders OtpActionButton.
     */
    constructor(label: String, onClick: () -> Unit) : this(1, label, onClick)

    /**
     * Click-first argument order selects mode 0, the outlined button.
     */
    constructor(onClick: () -> Unit, label: String) : this(0, label, onClick)

    @Composable
    operator fun invoke() {
        when (mode) {
            // Outlined button with a 2dp corner, a 1dp themed border and zero content padding.
            0 -> OutlinedButton(
                onClick = onClick,
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(1.dp, SwatchTheme.colors.buttonBorder),
                contentPadding = PaddingValues(),
            ) {
                Text(text = label)
            }
            else -> OtpActionButton(text = label, onClick = onClick)
        }
    }
}
