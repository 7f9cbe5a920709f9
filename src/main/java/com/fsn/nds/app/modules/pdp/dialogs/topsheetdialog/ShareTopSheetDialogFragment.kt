/*
 * Shows a product share panel as a full-width dialog pinned to the top of the screen, drawn in
 * Compose, and sends the product to WhatsApp, SMS, Gmail or the system chooser. On creation it
 * reads the product from the arguments and starts a Glide bitmap load of the first image media,
 * handing the result to a BitmapLoadListener. Each icon click goes through handleShareClick with a
 * path code (1 WhatsApp, 2 Gmail, 3 SMS, 4 chooser). handleShareClick either starts a new load or
 * calls shareProduct directly, depending on whether shareBitmap is set. shareProduct builds and
 * launches the intent for that code and does nothing while product or shareBitmap is null.
 */
package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.AppUtils
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlinx.coroutines.delay

class ShareTopSheetDialogFragment : DialogFragment() {
    /**
     * Set from the "parentProduct" argument in onCreate. When it is null, loadProductImage and
     * shareProduct return without doing anything, and the panel shows an empty heading.
     */
    var product: Product? = null
    /**
     * Holds the bitmap that shareProduct writes to a share URI. handleShareClick checks it to
     * choose between loading the image and sharing right away.
     */
    var shareBitmap: Bitmap? = null

    companion object {
        // Shares right away if the product image is already loaded, otherwise loads it first
        fun handleShareClick(fragment: ShareTopSheetDialogFragment, path: Int) {
            if (fragment.shareBitmap == null) {
                // Passes true as the flag, while the preload in onCreate passes false.
                // BitmapLoadListener receives both the flag and the path code.
                fragment.loadProductImage(path, true)
            } else {
                fragment.shareProduct(path)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because a DialogFragment's style must be set before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.TopDialogTheme)

        // If the argument is missing, product keeps whatever value it already had.
        arguments?.getParcelable<Product>("parentProduct")?.let {
            product = it
        }

        // Preloads the image with the chooser code (4) and the flag false, so the bitmap may
        // already be there by the time the user taps an icon.
        loadProductImage(4, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog has been created, so its gravity, size and
        // animation are set here rather than in onCreate.
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            // The height is the screen height plus 200dp, so the dialog is taller than the screen.
            // Below the white panel, the scrim Box fills the rest of that space.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.screenHeight + AppUtils.dpToPx(200)
            )
            attributes.windowAnimations = R.style.Animation_Design_TopSheetDialog
            // A transparent window background lets the animated black scrim in the Compose content
            // show through instead of a default dialog frame.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SwatchTheme {
                    BottomSheetDialogContent()
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    @Composable
    fun BottomSheetDialogContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // A fixed 300dp white panel at the top holds the image, the title, the caption and the
            // icon row. Everything below it is the dismissable scrim.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(Color.White)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Uses the first media entry whatever its type, unlike loadProductImage, which
                // looks for the first Image entry. The result is null when product is null or its
                // media list is empty.
                val imageUrl = product?.productMedia?.getOrNull(0)
                    ?.getOptimizedImageUrl(AppUtils.screenWidth)
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .placeholder(R.drawable.ic_placeholder_even_grid)
                            .error(R.drawable.ic_placeholder_even_grid)
                            .build()
                    ), contentDescription = "Image",
                    modifier = Modifier.size(width = 80.dp, height = 110.dp),
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The subtitle is forced onto one line within 180dp and cut off with an ellipsis.
                val heading = product?.subTitle ?: ""
                Text(
                    text = heading,
                    modifier = Modifier.width(180.dp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = SwatchTheme.typography.subtitle.copy(color = SwatchTheme.colors.textPrimary)
                )
                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = "Share with friends & family",
                    style = SwatchTheme.typography.body.copy(color = SwatchTheme.colors.textSecondary)
                )
                Spacer(modifier = Modifier.height(24.dp))

                Divider(thickness = 1.dp, color = SwatchTheme.colors.divider)
                Spacer(modifier = Modifier.height(24.dp))
                ShareIconsContent()
            }

            // Drives the scrim fade-in. The effect is keyed on Unit, so it runs once per
            // composition of this content and not again on recomposition.
            var alphaVisible by remember { mutableStateOf(false) }

            LaunchedEffect(Unit) {
                delay(280)
                alphaVisible = true
            }

            // The flag flips after 280ms, and the tween then waits another 280ms. The scrim starts
            // fading about 560ms after the content first composes and reaches 0.3 alpha at about
            // 760ms.
            val alpha by animateFloatAsState(
                targetValue = if (alphaVisible) 0.3f else 0f,
                animationSpec = tween(
                    durationMillis = 200,
                    delayMillis = if (alphaVisible) 280 else 0,
                    easing = LinearEasing
                )
            )

            // Tapping anywhere below the white panel dismisses the dialog.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = alpha))
                    .composedOnClick { dismiss() }
            )
        }
    }

    @Composable
    fun ShareIconsContent() {

        // Separate flag for the icon animation, so the icons appear after the scrim has begun to
        // fade.
        var alphaVisible by remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            delay(500)
            alphaVisible = true
        }

        // The flag flips at 500ms and the tween waits a further 500ms for 200ms. The icons go from
        // invisible to fully opaque between about 1000ms and 1200ms.
        val alpha by animateFloatAsState(
            targetValue = if (alphaVisible) 1f else 0f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 500,
                easing = LinearEasing
            )
        )

        // The gaps between icons grow from 0dp to 32dp over 500ms on the same 500ms + 500ms
        // timing, ending at about 1500ms. This spreads the icons apart while they fade in.
        val margin by animateDpAsState(
            targetValue = if (alphaVisible) 32.dp else 0.dp,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 500,
                easing = FastOutSlowInEasing
            )
        )

        // getContext() is null when the fragment is not attached. In that case the row below stays
        // empty.
        val context: Context? = getContext()

        Row(
            modifier = Modifier
                .fillMaxHeight()
                .width(230.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The order here fixes the left-to-right order of the icons. The "more" icon comes
            // last and has no trailing spacer.
            if (context != null) {
                addWhatsappIcon(context, alpha, margin)
                addMessageIcon(context, alpha, margin)
                addGmailIcon(context, alpha, margin)
                addMoreOptions(alpha)
            }
        }
    }

    @Composable
    fun addGmailIcon(
        context: Context,
        alpha: Float,
        margin: Dp
    ) {
        // The Gmail icon and its spacer are left out when the package is missing or has no icon.
        // The row then closes up around the remaining icons.
        if (AppUtils.isPackageInstalled(context, "com.google.android.gm") && AppUtils.getAppIcon(
                context,
                "com.google.android.gm"
            ) != null
        ) {

            Box(
                modifier = Modifier
                    .size(34.dp)
                    .alpha(alpha)
                    .border(
                        width = 1.dp,
                        color = SwatchTheme.colors.outline,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .composedOnClick {
                        handleShareClick(this@ShareTopSheetDialogFragment, 2)
                    }, contentAlignment = Alignment.Center
            ) {
                // The null check in the condition above guards this non-null assertion. The icon
                // is fetched again here rather than reused.
                val gmailIcon: Drawable = AppUtils.getAppIcon(context, "com.google.android.gm")!!

                Image(
                    bitmap = gmailIcon.toBitmap().asImageBitmap(),
                    contentDescription = "Gmail",
                    modifier = Modifier
                        .size(33.dp)
                        .align(Alignment.Center)
                )
            }
            // The spacer is drawn only when the icon is shown, so a missing app adds no extra gap.
            Spacer(modifier = Modifier.width(margin))
        }
    }

    @Composable
    fun addMessageIcon(
        context: Context,
        alpha: Float,
        margin: Dp
    ) {
        // Same install and icon check as the Gmail icon, for the messaging package.
        if (AppUtils.isPackageInstalled(
                context,
                "com.google.android.apps.messaging"
            ) && AppUtils.getAppIcon(
                context,
                "com.google.android.apps.messaging"
            ) != null
        ) {

            Box(
                modifier = Modifier
                    .size(34.dp)
                    .alpha(alpha)
                    .border(
                        width = 1.dp,
                        color = SwatchTheme.colors.outline,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .composedOnClick {
                        handleShareClick(this@ShareTopSheetDialogFragment, 3)
                    }, contentAlignment = Alignment.Center
            ) {

                val messageIcon: Drawable =
                    AppUtils.getAppIcon(context, "com.google.android.apps.messaging")!!

                Image(
                    bitmap = messageIcon.toBitmap().asImageBitmap(),
                    contentDescription = "message",
                    modifier = Modifier
                        .size(33.dp)
                        .align(Alignment.Center)
                )
            }
            Spacer(modifier = Modifier.width(margin))
        }
    }

    @Composable
    fun addMoreOptions(
        alpha: Float
    ) {
        // The "more" icon is shown whenever the row is built, with no package check. It opens the
        // system chooser through code 4.
        Box(
            modifier = Modifier
                .size(34.dp)
                .alpha(alpha)
                .border(
                    width = 1.dp,
                    color = SwatchTheme.colors.outline,
                    shape = RoundedCornerShape(15.dp)
                )
                .composedOnClick {
                    handleShareClick(this@ShareTopSheetDialogFragment, 4)
                }, contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_three_dots),
                contentDescription = "more",
                modifier = Modifier
                    .size(33.dp)
                    .align(Alignment.Center)
            )
        }
    }

    @Composable
    fun addWhatsappIcon(
        context: Context,
        alpha: Float,
        margin: Dp
    ) {
        // Same install and icon check as the other app icons, for the WhatsApp package.
        if (AppUtils.isPackageInstalled(context, "com.whatsapp") && AppUtils.getAppIcon(
                context,
                "com.whatsapp"
            ) != null
        ) {

            Box(
                modifier = Modifier
                    .size(34.dp)
                    .alpha(alpha)
                    .border(
                        width = 1.dp,
                        color = SwatchTheme.colors.outline,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .composedOnClick {
                        handleShareClick(this@ShareTopSheetDialogFragment, 1)
                    }, contentAlignment = Alignment.Center
            ) {

                val whatsappIcon: Drawable =
                    AppUtils.getAppIcon(context, "com.whatsapp")!!

                Image(
                    bitmap = whatsappIcon.toBitmap().asImageBitmap(),
                    contentDescription = "whatsapp",
                    modifier = Modifier
                        .size(33.dp)
                        .align(Alignment.Center)
                )
            }
            Spacer(modifier = Modifier.width(margin))
        }
    }

    /**
     * path is the share code to pass on, and sb is the flag from the caller. Both go unchanged to
     * BitmapLoadListener along with this fragment.
     */
    fun loadProductImage(path: Int, sb: Boolean) {
        product?.let { product ->

            var url: String? = null

            // Picks the first media entry whose type is Image and skips videos or other kinds. If
            // no entry qualifies, url stays null.
            for (i in product.productMedia.indices) {
                val data = product.productMedia[i]
                if (data.getMediaType() == Media.MediaType.Image) {
                    url = data.getOptimizedImageUrl(AppUtils.screenWidth)
                    break
                }
            }

            // A null or empty URL starts no load, so the listener is never called in that case.
            if (url != null && url.isNotEmpty()) {
                // Glide.with(this) ties the request to this fragment's lifecycle. submit() loads
                // the bitmap in the background, and the result reaches the listener, not a view.
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .listener(BitmapLoadListener(sb, this, path))
                    .submit()
            }
        }
    }

    /**
     * v is the path code: 1 WhatsApp, 2 Gmail, 3 SMS, 4 chooser. Any other value builds the shared
     * intent but launches nothing.
     */
    fun shareProduct(v: Int) {
        if (product == null) return

        // With no bitmap, nothing happens for any code, including SMS, which does not attach the
        // image.
        if (shareBitmap != null) {
            // The bitmap is written out as a URI that other apps can read. A null result makes the
            // shared intent fall back to text only.
            val uri = AppUtils.saveBitmapToShareUri(shareBitmap!!, context)
            val imgShareIntent = Intent(Intent.ACTION_SEND)
            imgShareIntent.putExtra(Intent.EXTRA_SUBJECT, product?.subTitle ?: "")

            imgShareIntent.putExtra(
                Intent.EXTRA_TEXT,
                product?.shareActionText ?: ""
            )

            if (uri != null) {
                imgShareIntent.type = "image/*"
                imgShareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            } else {
                imgShareIntent.type = "text/plain"
            }

            // SMS uses its own ACTION_VIEW intent on an "sms:" URI with only the "sms_body" text.
            // The image intent built above is not used here.
            if (v == 3) {
                val smsIntent = Intent(Intent.ACTION_VIEW)
                smsIntent.data = Uri.parse("sms:")
                smsIntent.putExtra("sms_body", product!!.shareActionText)

                val activity = context

                // resolveActivity keeps startActivity from being called when no app handles the
                // intent. The event is tracked only after a launch.
                if (activity != null && smsIntent.resolveActivity(activity.packageManager) != null) {
                    startActivity(smsIntent)

                    EventTracker.trackShareWidgetClick("sms")
                }
            } else if (v == 4) {
                // The chooser is started without a resolve check. Tracking records "others"
                // whatever the user then picks.
                val intentChooser = Intent.createChooser(
                    imgShareIntent,
                    getString(R.string.share_intent_title)
                )
                startActivity(intentChooser)

                EventTracker.trackShareWidgetClick("others")
            } else if (v == 1) {
                // setPackage limits the image intent to WhatsApp, so the resolve check below
                // fails, and nothing launches, when WhatsApp cannot take it.
                imgShareIntent.setPackage("com.whatsapp")

                val activity = context

                if (activity != null && imgShareIntent.resolveActivity(activity.packageManager) != null) {
                    startActivity(imgShareIntent)

                    EventTracker.trackShareWidgetClick("whatsapp")
                }
            } else if (v == 2) {
                // Gmail gets its own intent aimed at a "mailto:" URI. It carries the subject, the
                // text and the saved image URI.
                val mailIntent = Intent(Intent.ACTION_VIEW)
                mailIntent.type = "*/*"
                mailIntent.setPackage("com.google.android.gm")
                mailIntent.data = Uri.parse("mailto:")
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, product?.subTitle ?: "")
                mailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    product?.shareActionText ?: ""
                )

                mailIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The read and write grant flags, together with the URI in clipData, give the
                // receiving mail app access to the saved image.
                mailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                mailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                mailIntent.clipData = ClipData.newRawUri("", uri)

                val activity = context

                // As with the other apps, the launch and the "gmail" tracking event both depend on
                // an activity resolving for the intent.
                if (activity != null && mailIntent.resolveActivity(activity.packageManager) != null) {
                    startActivity(mailIntent)

                    EventTracker.trackShareWidgetClick("gmail")
                }
            }

        }
    }
}
