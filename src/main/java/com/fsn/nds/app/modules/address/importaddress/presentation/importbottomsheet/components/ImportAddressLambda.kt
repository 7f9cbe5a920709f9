package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components

import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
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
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressContract.ImportAddressState
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingContainerContent
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OtpTransitionSpec
import com.fsn.nds.app.ui.commonviews.HorizontalSpacer
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.rateandreview.models.Review
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.models.ReviewResponse
import com.fsn.rateandreview.models.ReviewTags
import com.fsn.rateandreview.ui.FashionReviewSectionView
import com.fsn.rateandreview.ui.RateAndReviewImageActivity
import com.fsn.rateandreview.ui.review_list.fashion.ReviewViewHolder
import com.fsn.rateandreview.ui.review_list.ReviewViewHolder as ListReviewViewHolder
import kotlin.jvm.internal.Lambda

/**
 * Shared two-argument function object for several composable contents and image-click callbacks;
 * [kind] selects which one runs.
 */
class ImportAddressLambda(
    val receiver: Any?,
    val source: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The index is the start position in the viewer. The images string is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openImages(index: Int, images: String) {
        when (kind) {
            2 -> {
                // One entry per image of the review. Each entry carries the full image list plus
                // the single image it shows.
                val data = ArrayList<ReviewData?>()
                // parseInt throws NumberFormatException for non-numeric ids, likes or value. Null
                // likes and value become 0, and likes given as the text "null" also become 0.
                val review = payload as Review
                for (imageUrl in review.images) {
                    data.add(
                        ReviewData(
                            review.childId?.let { Integer.parseInt(it) },
                            review.content,
                            review.title,
                            review.name,
                            Integer.parseInt(review.reviewId),
                            review.images,
                            review.verified,
                            null,
                            review.likes?.takeIf { number -> number != "null" }?.let { Integer.parseInt(it) } ?: 0,
                            review.helpful,
                            review.value?.let { Integer.parseInt(it) } ?: 0,
                            review.createdOn,
                            review.updatedOn,
                            ArrayList<ReviewTags>(),
                            ArrayList<String>(),
                            imageUrl,
                        ),
                    )
                }
                val view = receiver as FashionReviewSectionView
                // The listener is stopped before the image screen is started.
                view.listener?.onStop()
                RateAndReviewImageActivity.Launcher.start(view.context, data, index, source as ReviewProduct?)
            }
            4 -> {
                val data = ArrayList<ReviewData?>()
                // A null item or null image list still opens the viewer, with an empty list.
                val item = receiver as ReviewData?
                if (item != null) {
                    val itemImages = item.images
                    if (itemImages != null) {
                        for (imageUrl in itemImages) {
                            data.add(ReviewData.withSingleImageUrl(item, imageUrl))
                        }
                    }
                }
                // For this kind, the context comes from the source view and the product from the
                // list view holder.
                RateAndReviewImageActivity.Launcher.start((source as View).context, data, index, (payload as ListReviewViewHolder).product)
            }
            else -> {
                // For any other kind, source is a callback that runs after the list is built and
                // before the viewer starts.
                val data = ArrayList<ReviewData?>()
                val item = receiver as ReviewData?
                if (item != null) {
                    val itemImages = item.images
                    if (itemImages != null) {
                        for (imageUrl in itemImages) {
                            data.add(ReviewData.withSingleImageUrl(item, imageUrl))
                        }
                    }
                }
                (source as () -> Unit).invoke()
                val holder = payload as ReviewViewHolder
                RateAndReviewImageActivity.Launcher.start(holder.itemView.context, data, index, holder.product)
            }
        }
    }

    /**
     * Entry point for every kind. Kinds 0 and 1 treat the arguments as composer and change flags;
     * 3 takes a flag and a position; all others take an image string and an index. The result is
     * always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0, 1 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
            }
            2 -> {
                val images = p1 as String
                openImages((p2 as Number).toInt(), images)
            }
            3 -> {
                val flag = p1 as Boolean?
                val position = p2 as Int?
                val view = receiver as FashionReviewSectionView
                // A null position opens the viewer at the first image.
                val index = position ?: 0
                val response = source as ReviewResponse?
                val product = payload as ReviewProduct?
                if (flag == true) {
                    // When the flag is true the listener is only started and no screen is opened.
                    view.listener?.onStart()
                } else {
                    view.listener?.onStop()
                    val data = ArrayList<ReviewData?>()
                    val responseImages = response?.images
                    val reviews = response?.reviews
                    // If either the images or the reviews are missing, the viewer opens with an
                    // empty list.
                    if (responseImages != null && reviews != null) {
                        for (image in responseImages) {
                            // Reviews are keyed by the review id as a string. A missing review
                            // still adds a null entry, so each position in data stays aligned with
                            // its image and the index still points to the right one.
                            val review = reviews[image.reviewId.toString()]
                            data.add(review?.copy(imageUrl = image.url))
                        }
                    }
                    RateAndReviewImageActivity.Launcher.start(view.hostContext, data, index, product)
                }
            }
            4 -> {
                val images = p1 as String
                openImages((p2 as Number).toInt(), images)
            }
            else -> {
                val images = p1 as String
                openImages((p2 as Number).toInt(), images)
            }
        }
        return Unit
    }

    /**
     * Kind 0 renders the import address view. Every other kind renders the onboarding container.
     */
    fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            0 -> { { ImportAddressView() } }
            else -> { { OnboardingContainer() } }
        }
        // Composable lambdas are compiled to functions taking the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun ImportAddressView() {
        // A null title or message is shown as an empty string.
        val title = receiver as String?
        val message = source as String?
        val state = payload as ImportAddressState
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.background(color = Color.White).padding(bottom = 16.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // The banner keeps a 2.68:1 width-to-height ratio, so 268dp of width gives 100dp
                // of height.
                Image(imageVector = ImageVector.vectorResource(id = R.drawable.drawable_import_address_header), contentDescription = "Banner image", modifier = Modifier.fillMaxWidth().aspectRatio(2.68f, true), contentScale = ContentScale.FillHeight)
                VerticalSpacer(16.dp)
                Text(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), text = title ?: "", style = SwatchTheme.typography.title.copy(color = SwatchTheme.colors.primary), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
                VerticalSpacer(16.dp)
                // The 71dp minimum keeps the body block at least that tall even when the message
                // is short or empty.
                Text(modifier = Modifier.fillMaxWidth().heightIn(min = 71.dp).padding(horizontal = 20.dp), text = message ?: "", style = SwatchTheme.typography.body.copy(color = SwatchTheme.colors.textSecondary), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
                VerticalSpacer(16.dp)
                Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = SwatchTheme.colors.divider)
                Row(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 16.dp, end = 20.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // Action codes 0, 1 and 2 on the same state tell the click handler which
                    // control was used.
                    OutlinedButton(
                        onClick = ImportAddressClickLambda(state, 0),
                        modifier = Modifier.height(48.dp).weight(weight = 1f),
                        shape = RoundedCornerShape(size = 2.dp),
                        border = BorderStroke(width = 1.dp, color = SwatchTheme.colors.divider),
                        contentPadding = PaddingValues(),
                        content = ImportAddressViewSingletons.outlinedButtonContent,
                    )
                    // Both buttons have weight 1, so they split the row width equally after this
                    // 16dp gap.
                    HorizontalSpacer(16.dp)
                    Button(
                        onClick = ImportAddressClickLambda(state, 1),
                        modifier = Modifier.height(48.dp).weight(weight = 1f),
                        shape = AppShapes.smallShape,
                        colors = ButtonDefaults.buttonColors(containerColor = SwatchTheme.colors.primary, disabledContentColor = SwatchTheme.colors.textDisabled),
                        content = ImportAddressViewSingletons.filledButtonContent,
                    )
                }
            }
            // This image is drawn after the column inside a TopStart box, so it sits over the
            // top-left corner of the banner.
            Image(
                painter = painterResource(id = R.drawable.ic_cross_filled_dark),
                contentDescription = "close button",
                modifier = Modifier.padding(start = 12.dp, top = 12.dp).clickable(onClick = ImportAddressClickLambda(state, 2)),
                contentScale = ContentScale.None,
            )
        }
    }

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    private fun OnboardingContainer() {
        val uiState = receiver as State<*>
        // The content uses targetState rather than uiState.value, so the outgoing content keeps
        // its old state while the transition runs.
        AnimatedContent(targetState = uiState.value, transitionSpec = OtpTransitionSpec) { targetState ->
            OnboardingContainerContent(0, source as NfInputTextFieldState, payload as OnboardingRevampContainerFragment)
                .invoke(this, targetState, currentComposer, 0)
        }
    }
}
