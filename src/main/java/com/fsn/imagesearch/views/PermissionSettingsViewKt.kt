/*
 * Builds the Compose pieces of a permission prompt shown inside a bottom sheet.
 * PermissionSettingView stacks a title, a divider, a centred message, a one-shot Lottie animation
 * and two equal buttons, taking every colour and text style from the SearchErrorStyleProvider. The
 * two buttons only call back through onClose and onCtaClicked and hold no state of their own.
 * RoundedCornerBottomSheet supplies the white container with rounded top corners and hands onClose
 * and its content on to BottomSheetContent.
 */
package com.fsn.imagesearch.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fsn.imagesearch.SearchErrorStyleProvider

// Plays the raw resource when resId is set, otherwise loads the animation from resUrl.
@Composable
internal fun LottieAnimationView(modifier: Modifier = Modifier,resId:Int? = null,resUrl:String = "", iteration:Int = 1) {
    val lottieSpecs = if(resId != null)LottieCompositionSpec.RawRes(resId) else LottieCompositionSpec.Url(resUrl)
    // The composition is loaded by Lottie and read through a delegated state, so it is null until
    // loading finishes and LottieAnimation draws nothing before then.
    val composition by rememberLottieComposition(lottieSpecs)
    LottieAnimation(
        composition,
        modifier = modifier,
        iterations = iteration
    )
}
@Composable
internal fun PermissionSettingView(
    title: String,
    subtitle: String,
    styleProvider: SearchErrorStyleProvider,
    resId:Int? = null,
    onClose: () -> Unit,
    onCtaClicked: () -> Unit
) {
    // Children are laid out top to bottom in declaration order, so the animation sits between the
    // message and the button row.
    Column(modifier = Modifier,verticalArrangement = Arrangement.Top) {
        Text(
            text = title, modifier = Modifier.padding(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp),
            style = styleProvider.subtitleStyle().copy(color = styleProvider.titleColor())
        )
        // The one-pixel-high line spans the full width and takes headlineColor as its background,
        // separating the title from the message.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(styleProvider.headlineColor())
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp),
            style = styleProvider.messageStyle().copy(color = styleProvider.titleColor()),
            textAlign = TextAlign.Center
        )

        // resId is passed by position as the second parameter. With iteration 1 the animation
        // plays once and stops. Its height fills what the column allows, and 16dp is kept free on
        // each side.
        LottieAnimationView(modifier=Modifier.fillMaxHeight(1f).fillMaxWidth().padding(horizontal = 16.dp),resId,iteration= 1)

        Spacer(modifier = Modifier.height(8.dp))
        // Both buttons take weight 1f, so they split the row's width equally after the 8dp spacer
        // between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty PaddingValues removes the button's default inner padding, so the label is
            // laid out within the fixed 48dp height with no extra inset.
            OutlinedButton(
                shape = RoundedCornerShape(8.dp),
                onClick = { onClose() },
                border = BorderStroke(1.dp, styleProvider.borderColor()),
                modifier = Modifier
                    .height(48.dp)
                    .weight(1f),
                contentPadding = PaddingValues()
            ) {
                Text(
                    text = "Not Now",
                    style = styleProvider.bodyStyle()
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The filled call-to-action uses titleColor as its background, the same colour the
            // title and message text use.
            Button(
                onClick = { onCtaClicked() },
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier
                    .height(48.dp)
                    .weight(1f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = styleProvider.titleColor(),
                    disabledContentColor = styleProvider.headlineColor()
                )
            ) {
                Text(
                    text = "Open Settings",
                    style = styleProvider.captionStyle()
                )
            }
        }
    }

}
@Composable
internal fun RoundedCornerBottomSheet(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    // Background and clip use the same top-rounded shape so the white fill and the content both
    // end at the 16dp corners. Because padding comes after them, the 12dp vertical gap stays
    // inside the white area. The caller's modifier is chained last, so it applies inside that
    // padding.
    Surface(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .then(other = modifier)
    ) {
        BottomSheetContent(0, onClose, content)
    }
}
