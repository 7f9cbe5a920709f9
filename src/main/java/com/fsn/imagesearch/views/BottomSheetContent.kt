/*
 * Builds the shared body of a bottom sheet, a close icon stacked above caller content, with the
 * icon's styling chosen by an integer variant.
 */
package com.fsn.imagesearch.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fsn.imagesearch.util.noRippleClickable
import com.fsn.nds.R
import com.fsn.nds.app.ui.utils.composedOnClick

/**
 * Lays out a bottom sheet's content: a full-width white column with a close (cross) icon
 * at the top and [content] below it. Tapping the icon calls [onClose]. [variant] 0 is the
 * content of [RoundedCornerBottomSheet]; anything else is that of [NfBottomSheetContainer].
 */
@Composable
fun BottomSheetContent(variant: Int, onClose: () -> Unit, content: @Composable () -> Unit) {
    // The two branches build the same column and differ only in the close icon's padding, click
    // modifier and description.
    when (variant) {
        0 -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Padding values come from PermissionSettingsLiterals as numbers turned into dp.
            // ContentScale.None draws the drawable at its own size without scaling.
            Image(
                painter = painterResource(R.drawable.ic_cross_filled_dark),
                contentDescription = PermissionSettingsLiterals.closeButtonDescription,
                modifier = Modifier
                    .padding(
                        start = PermissionSettingsLiterals.dialogPadding.dp,
                        end = PermissionSettingsLiterals.headingPadding.dp,
                        bottom = PermissionSettingsLiterals.closeIconPadding.dp
                    )
                    .noRippleClickable { onClose() },
                contentScale = ContentScale.None
            )
            // Arrangement.spacedBy(0.dp) puts the content directly under the icon with no gap, and
            // Alignment.Start keeps both aligned to the left edge.
            content()
        }
        else -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // With only bottom padding, this icon sits flush with the column's start edge. Its
            // description is a fixed string here rather than the shared literal.
            Image(
                painter = painterResource(R.drawable.ic_cross_filled_dark),
                contentDescription = "close button",
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .composedOnClick { onClose() },
                contentScale = ContentScale.None
            )
            // This variant also gives 0.dp spacing, so the content sits 16dp below the icon
            // because of that padding.
            content()
        }
    }
}
