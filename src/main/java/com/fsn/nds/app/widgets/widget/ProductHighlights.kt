/*
 * Shows a product's highlight items on a translucent panel laid over a full-size product image,
 * with the part of the image behind the panel blurred. ProductHighlights starts loading the image
 * into shared state and records the image box's size and the panel's size and position as they are
 * laid out. Once all are known it calls cropImageToSrcRect to cut the region of the cropped image
 * that lies under the panel. That function blurs the region itself up to Android 11; on every
 * version the Compose blur modifier is also applied to the result, and it only takes effect from
 * Android 12. Each item is drawn by HighlightItem, whose HTML subtitle is turned into styled text
 * by toJetpackAnnotatedString.
 */
package com.fsn.nds.app.widgets.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.core.text.HtmlCompat
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightGridData
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Composes the full-size image and a panel of highlight items over its left side. The panel's
 * backdrop is the blurred slice of the same image behind it. The four remembered states are filled
 * asynchronously, by the image load and by layout callbacks. Reading them during composition makes
 * the screen recompose, and so re-crop, whenever any of them changes.
 */
@Composable
fun ProductHighlights(
    productHighlightData: ProductHighlightData,
    onItemClick: () -> Unit,
) {
    val context = LocalContext.current

    val imageBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val imageLayoutSize = remember { mutableStateOf(Size.Zero) }
    val overlayLayoutSize = remember { mutableStateOf(Size.Zero) }
    val overlayOffset = remember { mutableStateOf(Offset.Zero) }

    // Screen width in pixels, the dp width times density, passed on to pick the image URL.
    val screenWidth = LocalDensity.current.run {
        LocalConfiguration.current.screenWidthDp.dp.toPx()
    }.toInt()

    val imageUrl = productHighlightData.getOptimizedImageUrl(screenWidth)

    // Keyed on the URL, so the load restarts only when the URL changes. The task receives the
    // state holder, and the image appears once it stores a bitmap there.
    LaunchedEffect(imageUrl) {
        ImagePreloadTask(context, imageUrl, imageBitmapState)
    }

    // The panel content. The created-by and launched items are always shown, the note only when
    // its title is non-empty, and then every highlight in list order. The background uses the
    // theme color at 70% alpha so the blurred backdrop shows through.
    val flowLayout = @Composable {
        ConstrainedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(SwatchTheme.colors.backgroundColor.copy(alpha = 0.7f))
                .padding(start = 16.dp, top = 24.dp, end = 24.dp, bottom = 24.dp),
            content = {
                HighlightItem(
                    modifier = Modifier,
                    title = productHighlightData.createdByData.title,
                    subTitle = productHighlightData.createdByData.subTitle
                )
                HighlightItem(
                    modifier = Modifier,
                    title = productHighlightData.launchedData.title,
                    subTitle = productHighlightData.launchedData.subTitle
                )
                if (!productHighlightData.noteData.title.isNullOrEmpty()) {
                    HighlightItem(
                        modifier = Modifier,
                        title = productHighlightData.noteData.title,
                        subTitle = productHighlightData.noteData.subTitle
                    )
                }
                productHighlightData.highlightDataList.forEach {
                    HighlightItem(
                        modifier = Modifier.fillMaxWidth(),
                        title = it.title,
                        subTitle = it.subTitle
                    )
                }
            }
        )
    }

    // Records the whole box's size, which is the area the image is cropped into, and makes the
    // whole card clickable.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { imageLayoutSize.value = it.size.toSize() }
            .composedOnClick { onItemClick() }
    ) {
        imageBitmapState.value?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
        // The panel has no start padding and rounds only its end corners, so it sits flush with
        // the left edge of the image.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 40.dp, end = 40.dp, bottom = 40.dp)
                .clip(
                    RoundedCornerShape(
                        topEnd = 4.dp,
                        bottomEnd = 4.dp
                    )
                )
                .onGloballyPositioned {
                    // The panel's size becomes the crop size, and its y offset becomes the top of
                    // the crop in the image box.
                    overlayLayoutSize.value = it.size.toSize()
                    overlayOffset.value = it.positionInParent()
                }
        ) {
            // On the first composition both sizes are still zero, so no crop is attempted. The
            // panel then shows only its translucent background until layout has stored the sizes.
            imageBitmapState.value?.let {
                val cropBitmap: Bitmap? =
                    if (overlayLayoutSize.value.isEmpty() || imageLayoutSize.value.isEmpty()) {
                        null
                    } else {
                        cropImageToSrcRect(
                            context,
                            it,
                            ContentScale.Crop,
                            imageLayoutSize.value,
                            overlayLayoutSize.value,
                            overlayOffset.value.y.toInt()
                        )
                    }
                // A null result means a size was not yet known or the crop ran out of memory. In
                // both cases the backdrop is left out.
                if (cropBitmap != null) {
                    Image(
                        bitmap = cropBitmap.asImageBitmap(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .matchParentSize()
                            .blur(50.dp),
                        alignment = Alignment.TopStart,
                    )
                }
            }
            flowLayout()
        }
    }
}

// Cuts the part of the scaled source lying behind the overlay; up to Android 11 it is also blurred with RenderScript.
private fun cropImageToSrcRect(
    context: Context,
    source: Bitmap,
    contentScale: ContentScale,
    imageSize: Size,
    overlaySize: Size,
    absoluteStartY: Int,
): Bitmap? {
    // Scales the source as ContentScale would, then copies the slice under the overlay into a
    // bitmap of the overlay's size. It returns null only when that step runs out of memory.
    val destination: Bitmap?
    try {
        val overlayWidth = overlaySize.width.toInt()
        val overlayHeight = overlaySize.height.toInt()
        // Crop takes the larger of the width and height ratios so the scaled image covers the box.
        // Example: a 1920x1000 source in a 1080x2000 box gives ratios 0.5625 and 2, so the scale
        // is 2 and the scaled image is 3840x2000.
        val scaleFactor = contentScale.computeScaleFactor(
            Size(source.width.toFloat(), source.height.toFloat()),
            imageSize
        )
        val scaledBitmapWidth = (source.width * scaleFactor.scaleX).toInt()
        val scaledBitmapHeight = (source.height * scaleFactor.scaleY).toInt()
        // Half the difference between the box and the scaled image, as the image is centered. In
        // the example, the width padding is (1080 - 3840) / 2 = -1380 and the height padding is
        // (2000 - 2000) / 2 = 0.
        val paddingScaledBitmapWidth = (imageSize.width - scaledBitmapWidth) / 2
        val paddingScaledBitmapHeight = (imageSize.height - scaledBitmapHeight) / 2
        // A negative padding means the scaled bitmap overflows the box, so the rect starts at the
        // first visible column of the scaled bitmap.
        val parentStartingPointX =
            if (paddingScaledBitmapWidth.toInt() < 0) {
                (-paddingScaledBitmapWidth).toInt()
            } else {
                paddingScaledBitmapWidth.toInt()
            }
        // Converts the overlay's y in the box to a y in the scaled bitmap, clamped at 0. With zero
        // padding, an overlay at y 100 starts at row 100.
        val parentStartingPointY =
            if ((absoluteStartY - paddingScaledBitmapHeight).toInt() < 0) {
                0
            } else {
                (absoluteStartY - paddingScaledBitmapHeight).toInt()
            }
        // Rect takes right and bottom edges, not sizes, and capping them at the scaled size keeps
        // the rect inside the bitmap. Continuing the example with a 1000x600 overlay at y 100
        // gives Rect(1380, 100, 2380, 700).
        val finalImageWidth = scaledBitmapWidth.coerceAtMost(parentStartingPointX + overlayWidth)
        val finalImageHeight = scaledBitmapHeight.coerceAtMost(
            parentStartingPointY + overlayHeight
        )
        val srcRect = Rect(
            parentStartingPointX,
            parentStartingPointY,
            finalImageWidth,
            finalImageHeight,
        )
        // The destination always has the overlay's size. If capping made srcRect smaller than
        // that, drawBitmap stretches the slice to fill it.
        destination = Bitmap.createBitmap(overlayWidth, overlayHeight, Bitmap.Config.ARGB_8888)
        Canvas(destination).drawBitmap(
            Bitmap.createScaledBitmap(
                source,
                scaledBitmapWidth,
                scaledBitmapHeight,
                true
            ),
            srcRect,
            Rect(0, 0, destination.width, destination.height),
            null
        ) // draw the final bitmap on given canvas
    } catch (error: OutOfMemoryError) {
        // Only the scaling and drawing above are guarded. The RenderScript branch below runs
        // outside this catch.
        CrashlyticsLog.recordException(error)
        return null
    }
    when {
        // Newer versions return the sharp slice, and the caller's blur modifier blurs it on
        // screen.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.R -> {
            return destination
        }

        else -> {
            // Shrinks the slice to 80% without filtering before blurring, so a 1000x600 slice
            // becomes 800x480.
            val outputBitmap = Bitmap.createScaledBitmap(
                destination,
                Math.round(destination.width * 0.8f),
                Math.round(destination.height * 0.8f),
                false
            )
            val blurredBitmap = Bitmap.createBitmap(outputBitmap)
            // Each call creates its own RenderScript context, script and allocations and destroys
            // them all before returning, so nothing is kept between calls.
            val rs = RenderScript.create(context)
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val input = Allocation.createFromBitmap(rs, outputBitmap)
            val output = Allocation.createFromBitmap(rs, blurredBitmap)
            // A radius of 25 is the largest ScriptIntrinsicBlur accepts.
            theIntrinsic.setRadius(25f)
            theIntrinsic.setInput(input)
            theIntrinsic.forEach(output)
            // The blurred pixels are copied back from the output allocation into blurredBitmap,
            // which is the bitmap returned.
            output.copyTo(blurredBitmap)
            input.destroy()
            output.destroy()
            theIntrinsic.destroy()
            rs.destroy()
            return blurredBitmap
        }
    }
}

/**
 * Lays out the given content with FlowMeasurePolicy; the panel in ProductHighlights uses it for
 * its highlight items.
 */
@Composable
fun ConstrainedColumn(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = FlowMeasurePolicy
    )
}

/**
 * One or two highlight items side by side, each with weight 1. When both are shown they split the
 * width equally. When the second is null or marked as a full row, the first alone takes the whole
 * width.
 */
@Composable
fun HighlightRow(
    highlight: ProductHighlightGridData,
    data: ProductHighlightGridData?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        HighlightItem(
            modifier = Modifier.weight(1F),
            title = highlight.title,
            subTitle = highlight.subTitle
        )
        if (data != null && !data.isFullRow) {
            HighlightItem(
                modifier = Modifier.weight(1F),
                title = data.title,
                subTitle = data.subTitle
            )
        }
    }
}

/**
 * Draws a one-line title above a subtitle of at most two lines, both ellipsized. The subtitle is
 * parsed as HTML in legacy mode and converted to an AnnotatedString, so tags such as bold or color
 * survive in Compose.
 */
@Composable
fun HighlightItem(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(end = 4.dp, start = 0.dp, top = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.textColor)
        )
        Text(
            text = HtmlCompat.fromHtml(subTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toJetpackAnnotatedString(SwatchTheme.typography.baseTextStyle),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = SwatchTheme.typography.baseTextStyle
        )
    }
}

/**
 * Rebuilds the span text as an AnnotatedString, mapping each known span type to a SpanStyle. Every
 * style starts from the base style, so styles of overlapping spans are not merged. Text outside
 * all spans is appended unstyled, and the plain text is used when there are no spans.
 */
private fun Spanned.toJetpackAnnotatedString(
    baseTextStyle: TextStyle,
): AnnotatedString {
    val spanned = this

    return buildAnnotatedString {
        try {
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)

            if (spans.isNullOrEmpty()) {
                append(spanned.toString())
            } else {
                var currentIndex = 0
                // Each span appends the part of its range not yet appended and currentIndex jumps
                // to its end. A span overlapping earlier ones styles only its remaining part.
                for (span in spans) {
                    // Example: in "ab cd" with bold over 0 to 2 and underline over 1 to 4, bold
                    // appends "ab". Underline then starts at max(1, 2) = 2 and underlines " c",
                    // and the remaining "d" is appended plain after the loop.
                    val start = maxOf(spanned.getSpanStart(span), currentIndex)
                    val end = spanned.getSpanEnd(span)
                    // A span that ends before the text already appended has nothing left to add,
                    // so it is skipped.
                    if (end < start) continue
                    // The base style is turned into a SpanStyle here and copied with one changed
                    // attribute per span type.
                    val baseStyle = baseTextStyle.toSpanStyle()

                    // Text between the end of the previous span and this one goes in without
                    // style.
                    if (start > currentIndex) {
                        append(spanned.subSequence(currentIndex, start).toString())
                    }

                    when (span) {
                        is StyleSpan -> when (span.style) {
                            // Plain bold is mapped to SemiBold, while bold italic below uses Bold.
                            Typeface.BOLD -> withStyle(
                                baseStyle.copy(
                                    fontWeight = FontWeight.SemiBold,
                                )
                            ) { append(spanned.subSequence(start, end).toString()) }

                            Typeface.ITALIC -> withStyle(
                                baseStyle.copy(
                                    fontStyle = FontStyle.Italic
                                )
                            ) { append(spanned.subSequence(start, end).toString()) }

                            Typeface.BOLD_ITALIC -> withStyle(
                                baseStyle.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontStyle = FontStyle.Italic
                                )
                            ) { append(spanned.subSequence(start, end).toString()) }

                            else -> append(spanned.subSequence(start, end).toString())
                        }

                        is UnderlineSpan -> withStyle(
                            baseStyle.copy(textDecoration = TextDecoration.Underline)
                        ) { append(spanned.subSequence(start, end).toString()) }

                        is StrikethroughSpan -> withStyle(
                            baseStyle.copy(textDecoration = TextDecoration.LineThrough)
                        ) { append(spanned.subSequence(start, end).toString()) }

                        is ForegroundColorSpan -> {
                            // Splits the packed ARGB int into 0 to 255 channels. For example,
                            // 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0; the mask
                            // drops the sign bits that shr keeps.
                            val color = span.foregroundColor
                            withStyle(
                                baseStyle.copy(
                                    color = Color(
                                        red = color shr 16 and 0xFF,
                                        green = color shr 8 and 0xFF,
                                        blue = color and 0xFF,
                                        alpha = color shr 24 and 0xFF
                                    )
                                )
                            ) {
                                append(spanned.subSequence(start, end).toString())
                            }
                        }

                        is BackgroundColorSpan -> {
                            // Same channel split as the foreground color, applied as the text
                            // background.
                            val color = span.backgroundColor
                            withStyle(
                                baseStyle.copy(
                                    background = Color(
                                        red = color shr 16 and 0xFF,
                                        green = color shr 8 and 0xFF,
                                        blue = color and 0xFF,
                                        alpha = color shr 24 and 0xFF
                                    )
                                )
                            ) {
                                append(spanned.subSequence(start, end).toString())
                            }
                        }

                        is RelativeSizeSpan -> withStyle(
                            baseStyle.copy(fontSize = span.sizeChange.em)
                        ) { append(spanned.subSequence(start, end).toString()) }

                        is AbsoluteSizeSpan -> withStyle(
                            baseStyle.copy(fontSize = span.size.sp)
                        ) { append(spanned.subSequence(start, end).toString()) }

                        is SuperscriptSpan -> withStyle(
                            baseStyle.copy(baselineShift = BaselineShift.Superscript)
                        ) { append(spanned.subSequence(start, end).toString()) }

                        is SubscriptSpan -> withStyle(
                            baseStyle.copy(baselineShift = BaselineShift.Subscript)
                        ) { append(spanned.subSequence(start, end).toString()) }

                        is BulletSpan -> {
                            // Handle bullet manually
                            append("• ")
                            // The bullet is added as the literal characters "• " before the span's
                            // text, with no indent or styling.
                            append(spanned.subSequence(start, end).toString())
                        }

                        else -> {
                            // Unhandled span type
                            append(spanned.subSequence(start, end).toString())
                        }
                    }

                    // Moves the cursor to this span's end, so later spans cannot append its text
                    // again.
                    currentIndex = end
                }

                // Appends the unstyled tail after the last span.
                if (currentIndex < spanned.length) {
                    append(spanned.subSequence(currentIndex, spanned.length).toString())
                }
            }

        } catch (e: Exception) {
            // On any exception the plain text of the spanned is appended, and the error is logged
            // wrapped with a tag for this conversion.
            append(spanned.toString())
            CrashlyticsLog.recordException(RuntimeException("Spanned.toAnnotatedString", e))
        }
    }
}


/**
 * An icon followed by text in a top-aligned row, with endPadding as the gap between them. The
 * painter and text style are supplied by the caller.
 */
@Composable
fun DrawableText(
    text: String,
    drawable: Painter,
    modifier: Modifier = Modifier,
    endPadding: Dp = 0.dp,
    textStyle: TextStyle,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = drawable,
            contentDescription = null,
            modifier = Modifier.padding(end = endPadding)
        )
        Text(
            text = text,
            style = textStyle
        )
    }
}
