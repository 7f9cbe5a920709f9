/*
 * Builds the top of the order confirmation screen: a toolbar with a close icon, title and order
 * ID, and a full-width background image loaded with Coil from a remote config path. The toolbar
 * renders only while the view model's uiState holds Result.Success. Its white background and
 * divider take their opacity from the caller's contentAlpha lambda, and that same value decides
 * whether remote header colors or theme colors are used. Tapping the close icon reports
 * OrderScreenAction.BACK_PRESS through onBackPress. The image composable sizes its Coil request to
 * the screen width and picks an SVG or GIF decoder from the path's extension.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.orders.OrderScreenAction
import com.fsn.nds.app.ui.utils.rememberStatusBarHeight
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun OrderConfirmationToolBarView(
    viewModel: OrderConfirmationViewModel? = null,
    orderId: String,
    onBackPress: (OrderScreenAction) -> Unit,
    contentAlpha: () -> Float
) {
    // A null viewModel gives a null state, so the check below fails and nothing is drawn; loading
    // or error states also draw nothing.
    val state = viewModel?.uiState?.collectAsState()
    if (state?.value is Result.Success) {
        Column(
            modifier = Modifier
                .background(Color.White.copy(alpha = contentAlpha())),
            verticalArrangement = Arrangement.Top
        ) {
            // The status bar height comes in pixels and is converted to dp, so the spacer pushes
            // the toolbar row below the system bar.
            val statusBarHeight = with(LocalDensity.current) {
                rememberStatusBarHeight().toDp()
            }
            Spacer(modifier = Modifier.height(statusBarHeight))
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 56.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color.Unspecified leaves the drawable's own colors untouched, and the icon
                    // has no content description for accessibility services.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.circle_x_duotone),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                onBackPress(OrderScreenAction.BACK_PRESS)
                            },
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.size(8.dp))

                    // Remote header colors apply only while the toolbar background is fully transparent
                    val headerColor =
                        RemoteConfigs.getOrderConfirmationNew().headerColor
                    // The fallback masks off the alpha byte of the theme color and formats the
                    // remaining RGB as six hex digits, e.g. ARGB 0xFF212121 becomes "#212121". The
                    // check is an exact float comparison, so an alpha of 0.01 already switches to
                    // the theme color. A remote value must be a string that
                    // android.graphics.Color.parseColor accepts, or it throws
                    // IllegalArgumentException.
                    val titleStringColor =
                        headerColor?.title?.takeIf { contentAlpha() == 0.toFloat() } ?: String.format(
                            "#%06X",
                            (0xFFFFFF and SwatchTheme.colors.textPrimary.toArgb())
                        )
                    val titleColor = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(titleStringColor))
                    // The subtitle follows the same rule as the title: it reads the remote config
                    // again and falls back to the theme's secondary text color.
                    val subTitleStringColor =
                        RemoteConfigs.getOrderConfirmationNew().headerColor?.subtitle?.takeIf {  contentAlpha() == 0.toFloat() } ?: String.format(
                            "#%06X",
                            (0xFFFFFF and SwatchTheme.colors.textSecondary.toArgb())
                        )
                    val subTitleColor = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(subTitleStringColor))
                    Column (
                        verticalArrangement = Arrangement.Top
                    ){
                        Text(
                            text = "Order Confirmed",
                            modifier = Modifier,
                            style = SwatchTheme.typography.titleLarge.copy(color = titleColor),
                            textAlign = TextAlign.Start
                        )
                        Text(
                            text = "ORDER ID #" + orderId,
                            modifier = Modifier,
                            style = SwatchTheme.typography.bodyMedium.copy(color = subTitleColor),
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // Aligned to the bottom of the Box and faded in with contentAlpha, so the divider
                // is invisible while the toolbar is transparent.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    color = SwatchTheme.colors.border.copy(alpha = contentAlpha()),
                    thickness = 1.dp
                )
            }
        }
    }
}


@Composable
fun TopBackgroundImageView(orderConfirmationViewModel: OrderConfirmationViewModel,height: Int) {
    val remoteImagePath =
        RemoteConfigs.getOrderConfirmationNew().topBackgroundImage
    // The screen width in pixels, e.g. 360 dp at density 3 gives 1080 px. It is used both as the
    // optimizer's size hint and as the width and height of the Coil target.
    val screenWidthPx =
        with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }.toInt()
    val context = LocalContext.current
    var request =
        ImageRequest.Builder(context)
                .data(
                    RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(
                        size = screenWidthPx,
                        originalUrl = remoteImagePath
                    )
                )
        // The extension test is case-insensitive and runs on the config path, not on the optimized
        // URL; any other extension uses Coil's default decoder.
        if (remoteImagePath!!.endsWith(suffix = ".svg", ignoreCase = true)) {
           request = request.decoderFactory(SvgDecoder.Factory())
        } else if (remoteImagePath.endsWith(suffix = ".gif", ignoreCase = true)) {
            request = request.decoderFactory(GifDecoder.Factory())
        }
     request = request
                .size(coil.size.Size(screenWidthPx, screenWidthPx))
     val painter = rememberAsyncImagePainter(model = request.build())

    // height is taken as dp, and the white background shows while the image loads or where it does
    // not cover the box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Top-start alignment with Crop keeps the image's top-left edge anchored, so any overflow
        // is trimmed from the right and bottom.
        Image(
            painter = painter,
            contentDescription = "Optimized image",
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop
        )
    }
}
