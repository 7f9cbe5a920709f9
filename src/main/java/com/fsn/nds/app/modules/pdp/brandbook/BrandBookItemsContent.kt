/*
 * Renders one brand book row for the item at a given index, chosen from the list passed to the
 * constructor. The row shows the title followed by a small dot, then a user icon followed by the
 * subtitle. Each part is drawn only when its text is non-empty, and each text is limited to a
 * single line.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.objects.BrandBookItems
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

class BrandBookItemsContent(
    private val items: List<BrandBookItems>
) {
    /**
     * idx must lie within items, or items[idx] throws IndexOutOfBoundsException.
     */
    @Composable operator fun invoke(scope: LazyItemScope,idx: Int) {
        val model = items[idx]
        Row(
            Modifier
                .background(SwatchTheme.colors.cardBackground)
                .padding(
                    start = 8.dp,
                    top = 4.dp,
                    end = 8.dp,
                    bottom = 4.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // TextUtils.isEmpty treats both null and "" as empty, so the title, the dot and both
            // spacers are all skipped together; the `?: ""` below only satisfies the nullable
            // type.
            if (!TextUtils.isEmpty(model.title)) {
                Text(
                    text = model.title ?: "",
                    maxLines = 1,
                    style = SwatchTheme.typography.title.copy(color = SwatchTheme.colors.primaryText),
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The 10dp corner radius is more than half of the 2dp size, so the box is drawn as
                // a round dot between the two spacers.
                Box(
                    modifier = Modifier
                        .size(2.dp)
                        .background(
                            SwatchTheme.colors.textSecondary,
                            RoundedCornerShape(10.dp)
                        ),
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            // This check is independent of the title one, so a row with no title starts directly
            // with the icon and has no leading dot.
            if (!TextUtils.isEmpty(model.subtitle)) {
                // The 2dp padding sits inside the 16dp size, leaving 12dp for the icon itself.
                Image(
                    painter = painterResource(id = R.drawable.ic_user_filled),
                    contentDescription = "user_profile_filled",
                    modifier = Modifier
                        .size(16.dp)
                        .padding(2.dp)
                )
                Text(
                    text = model.subtitle ?: "",
                    maxLines = 1,
                    style = SwatchTheme.typography.title.copy(color = SwatchTheme.colors.textPrimary),
                )
            }
        }
    }
}
