/*
 * A function object taking a Composer and a changed flag that forwards its stored text, painter,
 * modifier, size and style to DrawableText. It ignores the changed argument and passes the stored
 * changedBits with the lowest bit set.
 */
package com.fsn.nds.app.widgets.widget

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import kotlin.Unit
import kotlin.jvm.functions.Function2

class PriceTextLambda(
    val text: String,
    val painter: Painter,
    val modifier: Modifier,
    val size: Float,
    val style: TextStyle,
    val changedBits: Int,
    val defaultsChangedBits: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        DrawableText(text, painter, modifier, size, style, composer, changedBits or 1, defaultsChangedBits)
    }
}
