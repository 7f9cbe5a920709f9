/*
 * Renders one review row in Compose: the product image on the left, then a column with the title,
 * a formatted delivery date and an embedded Android rating bar view. The class keeps the product
 * and passes the adapter and view holder only to RatingBarFactory, which builds that rating bar.
 * Calling the instance like a function (invoke) emits the content, so it must be called from a
 * composable context.
 */
package com.fsn.nds.app.modules.rateAndReview.adapters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import java.text.SimpleDateFormat
import java.util.Locale

class RateReviewItemContent(
    val product: ReviewProduct,
    val holder: RateReviewAdapter,
    val callback: RateReviewAdapter.ComposeViewHolder
) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.padding(16.dp)) {
            // A null imageUrl is passed as an empty model, and the same placeholder drawable is
            // used while loading and on error.
            AsyncImage(
                model = product.imageUrl ?: "",
                contentDescription = "Offer Image",
                modifier = Modifier
                    .width(60.dp)
                    .height(80.dp)
                    .clip(RoundedCornerShape(2.dp)),
                placeholder = painterResource(id = R.drawable.nykaa_placeholder),
                error = painterResource(id = R.drawable.nykaa_placeholder)
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // A null title shows as empty text, and a long one is cut to a single line with an
                // ellipsis.
                Text(
                    text = product.title ?: "",
                    style = SwatchTheme.typography.titleStyle,
                    color = SwatchTheme.colors.primaryText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The timestamp is read with the pattern yyyy-MM-dd HH:mm:ss.S and rewritten as a
                // weekday, day, short month and year, both in the device locale, so day and month
                // names follow that locale.
                var deliveredDate = ""
                // A null deliveredAt is parsed as an empty string, which throws and is caught, so
                // deliveredDate stays empty.
                try {
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
                        .parse(product.deliveredAt ?: "")
                    deliveredDate = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(date)
                } catch (e: Exception) {
                    // an unparsable date is shown as empty
                }
                // With an empty date the label still reads "Delivered on " with nothing after it.
                Text(
                    text = "Delivered on $deliveredDate",
                    modifier = Modifier.padding(top = 4.dp),
                    style = SwatchTheme.typography.captionStyle,
                    color = SwatchTheme.colors.secondaryText,
                )
                // The update block is empty, so the factory builds the view once and recomposition
                // never refreshes it; the padding sits inside the fixed 182 by 32 dp size.
                AndroidView(
                    factory = RatingBarFactory(holder, callback),
                    modifier = Modifier
                        .width(182.dp)
                        .height(32.dp)
                        .padding(start = 13.dp, top = 8.dp),
                    update = {}
                )
            }
        }
    }
}
