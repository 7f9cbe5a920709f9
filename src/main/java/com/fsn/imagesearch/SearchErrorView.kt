/*
 * Draws a centred error block from top to bottom: an upload-error image, the title, the message,
 * and a full-width outlined call-to-action button, with Spacers between them. Every text takes its
 * style from the SearchErrorStyleProvider, and each style is copied with its matching colour.
 * Sizes, spacer heights, border width and corner radius all come from SearchErrorLiterals values
 * read as dp. A button click calls onCtaClick directly.
 */
package com.fsn.imagesearch

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun SearchErrorView(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    styleProvider: SearchErrorStyleProvider,
    ctaText: String,
    onCtaClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // The drawable is loaded as a vector, and SearchErrorLiterals.emptyMessage serves as its
        // accessibility description.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.img_upload_error),
            contentDescription = SearchErrorLiterals.emptyMessage
        )

        Spacer(modifier = Modifier.height(SearchErrorLiterals.titleSizeSp.dp))

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = styleProvider.titleStyle()
                .copy(color = styleProvider.titleColor())
        )

        Spacer(modifier = Modifier.height(SearchErrorLiterals.bodySizeSp.dp))

        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = styleProvider.messageStyle()
                .copy(color = styleProvider.messageColor()),
        )

        Spacer(modifier = Modifier.height(SearchErrorLiterals.captionSizeSp.dp))

        OutlinedButton(
            onClick = onCtaClick,
            modifier = Modifier
                .height(SearchErrorLiterals.buttonHeightDp.dp)
                .fillMaxWidth(),
            border = BorderStroke(
                width = SearchErrorLiterals.maxLines.dp,
                color = styleProvider.borderColor()
            ),
            shape = RoundedCornerShape(SearchErrorLiterals.secondaryLines.dp),
            contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp)
        ) {
            // The label uses the button text style with the button text colour swapped in,
            // following the same copy pattern as the title and message.
            Text(
                modifier = Modifier,
                text = ctaText,
                style = styleProvider.buttonTextStyle()
                    .copy(
                        color = styleProvider.buttonTextColor(),
                    )
            )
        }
    }
}
