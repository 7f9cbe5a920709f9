/*
 * Renders the content of the import-address bottom sheet as a two-argument function object that
 * receives a composer and change flags. The generic invoke casts its arguments and passes them to
 * the typed invoke, which wraps ImportAddressView in a composable lambda and runs it with the same
 * composer and flags. The view reads the title, message and state from the constructor fields on
 * every composition. It stacks a banner, texts, a divider and two buttons in a column, and
 * overlays a close icon. All three actions go through ImportBottomSheetClickHandler with the same
 * state and a different index.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressBottomSheetFragment.ImportAddressState
import com.fsn.nds.app.ui.commonviews.HorizontalSpacer
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.jvm.internal.Lambda

/**
 * Composable content of the import address sheet (kind 0): [receiver] is the title, [source] the
 * message and [payload] the sheet's ImportAddressState.
 */
class ImportAddressLambda(
    val receiver: Any?,
    val source: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Entry point: the arguments are the composer and the change flags. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer and p2 a Number, or the casts throw. The change flags are narrowed
        // to Int before being handed on.
        invoke(p1 as Composer, (p2 as Number).toInt())
        // kinds 2, 3, 4 and else (rate-and-review image viewer openers, merged in): no caller builds them
        return Unit
    }

    /**
     * Kind 0 renders the import address view.
     */
    fun invoke(composer: Composer, changed: Int) {
        // kind 1 (the onboarding revamp container, merged in): no caller builds it
        val content: @Composable () -> Unit = { ImportAddressView() }
        // Composable lambdas are compiled to functions taking the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * This is a private composable, so it can only run inside the composition that the typed
     * invoke starts.
     */
    @Composable
    private fun ImportAddressView() {
        // receiver and source may be null, and the Text calls below show null as an empty string.
        // payload must be a non-null ImportAddressState, or this cast throws.
        val title = receiver as String?
        val message = source as String?
        val state = payload as ImportAddressState
        // Box draws its children in order, so the close icon declared after the column sits on top
        // of the column's top-left corner.
        Box(contentAlignment = Alignment.TopStart) {
            // The bottom padding is applied after the white background, so the 16dp below the
            // buttons is also white.
            Column(
                modifier = Modifier.background(color = Color.White).padding(bottom = 16.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // The width-to-height ratio is held at 2.68 when height is unconstrained, so a
                // 360dp-wide sheet gets a banner about 134dp tall. FillHeight scales the vector to
                // that height.
                Image(imageVector = ImageVector.vectorResource(id = R.drawable.drawable_import_address_header), contentDescription = "Banner image", modifier = Modifier.fillMaxWidth().aspectRatio(2.68f, true), contentScale = ContentScale.FillHeight)
                VerticalSpacer(16.dp)
                // The title is limited to one line and ends in an ellipsis when it is too long.
                Text(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), text = title ?: "", style = SwatchTheme.typography.title.copy(color = SwatchTheme.colors.primary), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
                VerticalSpacer(16.dp)
                // The minimum height of 71dp keeps the message block the same size when the
                // message is null or short. Longer text is cut at two lines.
                Text(modifier = Modifier.fillMaxWidth().heightIn(min = 71.dp).padding(horizontal = 20.dp), text = message ?: "", style = SwatchTheme.typography.body.copy(color = SwatchTheme.colors.textSecondary), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
                VerticalSpacer(16.dp)
                // The divider gets no horizontal padding, so it spans the sheet edge to edge,
                // unlike the texts and buttons.
                Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = SwatchTheme.colors.divider)
                // Both buttons have weight 1f, so they split the width left after the padding and
                // spacer. For a 360dp sheet, 360 − 40 − 16 leaves 304dp, or 152dp per button.
                Row(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 16.dp, end = 20.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // The click handler's index picks the action: 2 adds manually, 1 imports, 0 closes.
                    OutlinedButton(
                        onClick = ImportBottomSheetClickHandler(state, 2),
                        modifier = Modifier.height(48.dp).weight(weight = 1f),
                        shape = RoundedCornerShape(size = 2.dp),
                        border = BorderStroke(width = 1.dp, color = SwatchTheme.colors.divider),
                        contentPadding = PaddingValues(),
                        content = { Text(text = stringResource(id = R.string.add_manually), color = SwatchTheme.colors.primary) },
                    )
                    // This spacer has fixed width and no weight, so it is subtracted before the
                    // buttons share the row.
                    HorizontalSpacer(16.dp)
                    // The filled button takes its shape from AppShapes, while the outlined one
                    // uses a fixed 2dp corner.
                    Button(
                        onClick = ImportBottomSheetClickHandler(state, 1),
                        modifier = Modifier.height(48.dp).weight(weight = 1f),
                        shape = AppShapes.smallShape,
                        colors = ButtonDefaults.buttonColors(containerColor = SwatchTheme.colors.primary, disabledContentColor = SwatchTheme.colors.textDisabled),
                        content = { Text(text = stringResource(id = R.string.import_address), color = Color.White) },
                    )
                }
            }
            // ContentScale.None draws the icon at its own size. The 12dp padding sits outside the
            // clickable area, so only the icon itself responds to taps.
            Image(
                painter = painterResource(id = R.drawable.ic_cross_filled_dark),
                contentDescription = "close button",
                modifier = Modifier.padding(start = 12.dp, top = 12.dp).clickable(onClick = ImportBottomSheetClickHandler(state, 0)),
                contentScale = ContentScale.None,
            )
        }
    }
}
