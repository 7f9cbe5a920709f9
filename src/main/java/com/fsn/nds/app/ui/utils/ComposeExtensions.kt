/*
 * Compose UI helpers. An SVG image is loaded through Coil's image loader into remembered state and
 * appears only after a drawable arrives. A weighted table cell has a fixed height and an optional
 * divider, and it relies on thenIf for conditional modifiers, as ifElse does. Further helpers draw
 * a dashed rounded border, add clicks without press feedback, parse colour strings to null on
 * failure, and convert a geometry Rect to an Android Rect.
 */
package com.fsn.nds.app.ui.utils

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import coil.decode.SvgDecoder
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import android.graphics.Rect as AndroidRect

@Composable
fun AsyncSvgImageView(
    modifier: Modifier = Modifier,
    url: String,
    width: Int,
    height: Int,
    placeholderId: Int = 0,
    errorId: Int = 0,
    contentScale: ContentScale = ContentScale.Fit
) {
        val context = LocalContext.current
        // Holds the last loaded drawable and is null until the first load finishes. When the url
        // changes, the previous image stays on screen until the new result replaces it.
        val drawable = remember { mutableStateOf<Drawable?>(null) }
        // Keyed on url alone, so a new url cancels the running load and starts another. Changing
        // the placeholder or error ids does not reload.
        LaunchedEffect(url) {
            val request = ImageRequest.Builder(context)
                .data(url)
                .placeholder(placeholderId)
                .error(errorId)
                .decoderFactory(SvgDecoder.Factory())
                .build()
            val loader = context.imageLoader
            // execute suspends until Coil gives a final result, so the placeholder is never
            // written into the state here.
            val result = loader.execute(request)
            drawable.value = when (result) {
                is SuccessResult -> {
                    result.drawable
                }

                is ErrorResult -> {
                    // On failure the error drawable is shown if one resolves. If it is null, the
                    // state becomes null and the image disappears.
                    result.drawable
                }
            }

        }
        val value = drawable.value
        // Nothing is composed while the drawable is null, so the image takes no layout space until
        // it loads.
        if (value != null) {
            Image(
                modifier = modifier,
                painter = rememberDrawablePainter(value),
                contentDescription = null,
                contentScale = contentScale,
            )
        }

}

@Composable
fun RowScope.TableCell(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    color: androidx.compose.ui.graphics.Color,
    weight: Float,
    enabled: Boolean = false,
    selected: Boolean = false,
    maxLines: Int = 1
) {
    // The min and max are both 48dp, which pins the height. The weight splits the row's width
    // among sibling cells by proportion.
    Box(
        modifier = modifier
            .heightIn(min = 48.dp, max = 48.dp)
            .weight(weight = weight),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Box stacks its children, so the 1dp divider sits at the start edge over the text area.
        // The 12dp padding given to the text when enabled keeps it clear of the divider.
        if (enabled) {
            Spacer(
                Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(SwatchTheme.colors.divider)
            )
        }
        Text(
            modifier = Modifier.thenIf(enabled) { it.padding(horizontal = 12.dp) },
            color= color,
            text = text,
            textAlign = TextAlign.Justify,
            overflow = if (selected) TextOverflow.Ellipsis else TextOverflow.Visible,
            maxLines = if (selected) maxLines else 2,
            style = textStyle
        )
    }
}

/**
 * Exactly one branch applies. True adds 8dp start padding, which reduces the content's space.
 * False shifts the content 8dp right with offset, which leaves its measured size unchanged.
 */
fun Modifier.ifElse(condition: Boolean): Modifier {

    return this.thenIf(condition) { it.padding(start = 8.dp) }
        .thenIf(!condition) { it.offset(x = 8.dp) }

}

fun Modifier.thenIf(
    condition: Boolean,
    modifier: (Modifier) -> Modifier
): Modifier {
    return if (condition) {
        // The lambda gets a fresh Modifier rather than the receiver, and its result is appended
        // with then. The receiver's chain is kept, and the lambda must not rely on it.
        this.then(modifier(Modifier))
    } else {
        this
    }
}

/**
 * Drawn behind the content, so it does not change layout. strokeWidth and cornerRadius are in
 * pixels. dashLengths alternates dash and gap lengths: floatArrayOf(10f, 5f) gives 10px dashes and
 * 5px gaps.
 */
fun Modifier.customDashedBorder(
    color: Color,
    strokeWidth: Float,
    cornerRadius: Float,
    dashLengths: FloatArray
): Modifier = then(
    Modifier.drawBehind {
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(dashLengths)
            ),
            cornerRadius = CornerRadius(cornerRadius),
            size = size
        )
    }
)

/**
 * composed gives each use site its own remembered interaction source. A null indication removes
 * the ripple and pressed feedback.
 */
fun Modifier.composedOnClick(onClick: () -> Unit) = composed {
    clickable(
        interactionSource = remember {
            MutableInteractionSource()
        },
        indication = null
    ){
        onClick.invoke()
    }
}

fun String.parseColor(): Color? = try {
    // Accepts the formats Android's parser takes, such as "#FF0000" or "#80FF0000". Any string it
    // rejects throws, and that becomes null.
    Color(android.graphics.Color.parseColor(this))
} catch (e: Exception) {
    null
}

/**
 * Each edge is truncated toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
 */
fun Rect.toAndroidRect(): AndroidRect = AndroidRect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
