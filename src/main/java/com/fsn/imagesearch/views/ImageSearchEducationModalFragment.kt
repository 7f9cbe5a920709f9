/*
 * Shows a full-screen dialog with a centred card: an animation, a title, a subtitle and a camera
 * button. Text colours and styles come from the host activity, captured in onAttach only when it
 * implements SearchErrorStyleProvider. onCreateView reads that provider, so it must be set before
 * the view is composed. Cancelling the dialog finishes the host activity, while tapping the button
 * only dismisses the dialog.
 */
package com.fsn.imagesearch.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.fsn.imagesearch.R
import com.fsn.imagesearch.SearchErrorStyleProvider

class ImageSearchEducationModalFragment : DialogFragment() {

    /**
     * Stays null when the attaching context does not implement SearchErrorStyleProvider, and then
     * the Compose content draws nothing.
     */
    var listener: SearchErrorStyleProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchErrorStyleProvider) {
            listener = context
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside tap closes the whole host activity, not just the dialog.
        requireActivity().finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.ImageSearchMainTheme).apply {
            window?.run {
                // The blur flag and blurBehindRadius exist only from API 31. Older devices get an
                // opaque dark grey window background instead of blur.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                    // The blur radius is written straight into the window's existing layout params
                    // object.
                    this.attributes?.let { it.blurBehindRadius = ImageSearchEducationLiterals.blurBehindRadius }
                    // The window background is transparent so the blurred, dimmed content behind
                    // it shows around the card.
                    setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                } else {
                    setBackgroundDrawable(ColorDrawable(android.graphics.Color.DKGRAY))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // With no style provider, setContent emits nothing, leaving a blank themed dialog.
                listener?.let { listener ->
                    ContentItem(listener)
                }
            }
        }
    }

    @Composable
    internal fun ContentItem(styleProvider: SearchErrorStyleProvider) {
        // Modifier order matters. The first horizontal padding is applied outside the white
        // rounded background and acts as a margin from the screen edges. The padding after the
        // background insets the content inside the card.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = ImageSearchEducationLiterals.titleSize.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(ImageSearchEducationLiterals.cornerPadding.dp)
                )
                .padding(
                    ImageSearchEducationLiterals.spacingLarge.dp,
                    ImageSearchEducationLiterals.spacingSmall.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            ImageItem()
            Spacer(modifier = Modifier.height(ImageSearchEducationLiterals.spacingLarge.dp))
            Text(
                text = ImageSearchEducationLiterals.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = styleProvider.headlineStyle().copy(color = styleProvider.titleColor())
            )
            Spacer(modifier = Modifier.height(ImageSearchEducationLiterals.spacingXSmall.dp))
            Text(
                text = ImageSearchEducationLiterals.subtitle,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                maxLines = ImageSearchEducationLiterals.borderWidth,
                style = styleProvider.bodyStyle().copy(color = styleProvider.messageColor())
            )
            Spacer(modifier = Modifier.height(ImageSearchEducationLiterals.horizontalPadding.dp))
            // The provider's button text colour is used as the button's fill, so the icon and
            // label are drawn in white on top of it.
            CtaItem(styleProvider.buttonTextColor(), styleProvider.captionStyle())
        }
    }

    @Composable
    fun CtaItem(textColor: Color, ctaTextStyle: TextStyle) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ImageSearchEducationLiterals.buttonHeight.dp)
                .background(textColor)
                .clickable(onClick = {
                    this.dismiss()
                }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_camera_24),
                contentDescription = null,
                tint = Color.White
            )
            // The spacer's size sets the gap between the camera icon and the label.
            Spacer(modifier = Modifier.size(ImageSearchEducationLiterals.iconSize.dp))
            Text(
                text = ImageSearchEducationLiterals.buttonLabel,
                style = ctaTextStyle.copy(color = Color.White)
            )
        }
    }

    @Composable
    fun ImageItem() {
        // Plays the raw user_edu_image_search resource in a square box sized by imageWidth, with
        // the iteration count taken from animationIterations.
        LottieAnimationView(
            Modifier.size(ImageSearchEducationLiterals.imageWidth.dp),
            R.raw.user_edu_image_search,
            iteration = ImageSearchEducationLiterals.animationIterations
        )
    }

    /**
     * The private constructor means this nested class cannot be created from outside it.
     */
    class NonInstantiable private constructor()
}
