/*
 * Stores the arguments for one table cell in a composable function object. When invoked, it draws
 * that cell within the row it was given.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * TableCell is called as an extension on the stored RowScope. The object must therefore be built
 * with the scope of the Row the cell belongs to.
 */
internal class RowTextLambda(
    private val rowScope: RowScope,
    private val modifier: Modifier,
    private val text: String,
    private val style: TextStyle,
    private val color: Color,
    private val weight: Float,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val maxLines: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every stored value is passed straight through, and style is passed as textStyle.
        rowScope.TableCell(
            modifier = modifier, text = text, textStyle = style,
            color = color,
            weight = weight,
            enabled = enabled, selected = selected, maxLines = maxLines
        )
    }
}
