/*
 * Composables for the alteration info bottom sheet: a sheet wrapper that hands every argument to
 * AlterationInfoView and sends closing to the listener, a heading style shared by the header and
 * question entries, a header that shows either a Lottie animation or a remote banner, a
 * question-and-answer block, and a WhatsApp help row. No state is kept here, so each composable
 * simply draws its parameters and forwards its callbacks.
 */
package com.fsn.nds.app.widgets.alteration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fsn.nds.R
import com.fsn.nds.app.objects.AlterationPolicy
import com.fsn.nds.app.objects.Qna
import com.fsn.nds.app.ui.commonviews.HorizontalSpacer
import com.fsn.nds.app.ui.commonviews.NfBottomSheetContainer
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
internal fun AlterationDetailsView(
    editable: Boolean,
    showExtra: Boolean,
    policy: AlterationPolicy?,
    imgUrl: String,
    listener: AlterationCallbacks
) {
    // Wrapping the call gives the sheet container a no-argument close handler, so closing the
    // sheet reaches the caller only through listener.onDismiss.
    val onClose = { listener.onDismiss() }

    NfBottomSheetContainer(onClose = onClose) {
        // All five parameters pass through unchanged, so this function adds only the sheet chrome.
        AlterationInfoView(editable, showExtra, policy, imgUrl, listener)
    }
}

@Composable
internal fun AlterationFaqTitleView(text: String) {
    // Titles longer than three lines end in an ellipsis, and the 8.dp bottom padding keeps the
    // title apart from whatever follows it in the column.
    Text(
        style = SwatchTheme.typography.heading.copy(color = SwatchTheme.colors.textPrimary),
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        modifier = Modifier.padding(bottom = 8.dp)
    )
}

@Composable
internal fun AlterationLottieView(
    useLottie: Boolean,
    imageUrl: String?,
    onAnimCompleted: () -> Unit,
    onProgress: (progress: Float) -> Unit
) {
    // Nothing to show without an animation or a banner image
    if (!useLottie && imageUrl.isNullOrEmpty()) return

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AlterationFaqTitleView(stringResource(R.string.alteration_info_title))

        // The animation wins whenever useLottie is true, even if imageUrl is set; imageUrl is read
        // only in the else branch, where the early return guarantees it is non-empty.
        if (useLottie) {
            // Completion and progress callbacks are forwarded as given, and the height is fixed at
            // 120.dp whatever the width.
            NfLottieAnimationView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                rawRes = R.raw.alteration,
                onFinished = onAnimCompleted,
                finishRequestOnComplete = 1,
                playAnimation = onProgress
            )
        } else {
            // The banner keeps a width-to-height ratio of 2.66 to 1, so when width decides the
            // size, a 266.dp-wide slot gives a 100.dp-tall image.
            AsyncImage(
                model = imageUrl,
                contentDescription = "Banner image",
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.66f, matchHeightConstraintsFirst = true)
            )
        }
    }
}

@Composable
internal fun AlterationQnaView(modifier: Modifier = Modifier, qna: Qna) {
    Column(modifier, horizontalAlignment = Alignment.Start) {
        // A null question or answer shows as empty text instead of failing, so a partly filled Qna
        // still renders.
        AlterationFaqTitleView(qna.ques.orEmpty())
        Text(
            style = SwatchTheme.typography.body.copy(color = SwatchTheme.colors.textSecondary),
            text = qna.ans.orEmpty()
        )
    }
}

@Composable
fun WhatsAppContactView(modifier: Modifier = Modifier, onWhatsAppWidgetClicked: () -> Unit) {
    val widgetShape = AppShapes.smallShape
    // Background and border share one shape and come before the 16.dp padding, so both wrap the
    // padded area while the content sits inset.
    Row(
        modifier
            .background(SwatchTheme.colors.surface, widgetShape)
            .border(BorderStroke(1.dp, SwatchTheme.colors.border), widgetShape)
            .padding(16.dp)
            .composedOnClick { onWhatsAppWidgetClicked() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons are decorative and have no content description.
        Image(painterResource(R.drawable.ic_whatsapp_opt), contentDescription = null, modifier = Modifier.wrapContentWidth())
        HorizontalSpacer(16.dp)
        Column(
            modifier = Modifier
                .padding(end = 8.dp)
                .wrapContentWidth()
        ) {
            Text(
                style = SwatchTheme.typography.subheading.copy(color = SwatchTheme.colors.textPrimary),
                text = stringResource(R.string.alteration_need_help),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            VerticalSpacer(2.dp)
            Text(
                style = SwatchTheme.typography.caption.copy(color = SwatchTheme.colors.textSecondary),
                text = stringResource(R.string.alteration_whatsapp)
            )
        }
        // The weighted spacer takes the leftover width, which pushes the call-to-action icon to
        // the right end of the row.
        Spacer(Modifier.weight(1f))
        Image(painterResource(R.drawable.ic_whatsapp_cta), contentDescription = null)
    }
}
