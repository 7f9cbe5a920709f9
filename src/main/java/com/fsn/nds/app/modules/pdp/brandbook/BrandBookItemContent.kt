/*
 * Draws one horizontal brand-book entry for a lazy list. Each entry shows an icon loaded by Coil
 * when it has one; otherwise it shows the title with every '+' raised. Below that comes a subtitle
 * of up to two lines. The entry is read from brandBookItems by index, but whether a trailing
 * divider is drawn is decided against the last element of allBrandBookItems. When an entry is
 * clickable, its subtitle is underlined and a tap reports the entry and its index through
 * onItemClick.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fsn.nds.app.objects.BrandBookItems
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * brandBookItems supplies the entries by index, allBrandBookItems is read only to find the last
 * entry, and onItemClick receives taps on clickable subtitles.
 */
class BrandBookItemContent(
    val brandBookItems: List<BrandBookItems>,
    val allBrandBookItems: MutableList<BrandBookItems>,
    val onItemClick: (brandBookItem: BrandBookItems, position: Int) -> Unit
) {

    /**
     * Runs inside a LazyItemScope; brandBookItemIndex must be a valid index into brandBookItems,
     * or the lookup below throws.
     */
    @Composable
    fun LazyItemScope.Content(brandBookItemIndex: Int) {
        val brandBookItem = brandBookItems[brandBookItemIndex]
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // TextUtils.isEmpty is true for both null and "", so either one falls back to the
                // title text.
                if (!TextUtils.isEmpty(brandBookItem.icon)) {
                    AsyncImage(
                        modifier = Modifier.size(26.dp),
                        model = brandBookItem.icon,
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                } else {
                    // Renders every '+' of the title as a superscript
                    val annotatedString = buildAnnotatedString {
                        // A null title becomes "", so the 26dp Text below still takes its space
                        // with nothing in it.
                        val text = brandBookItem.title.orEmpty()
                        text.forEach { char ->
                            if (char == '+') {
                                // For a title such as "10+", only the '+' gets 14sp and the
                                // superscript shift; the digits keep the title style.
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        baselineShift = BaselineShift.Superscript
                                    )
                                ) {
                                    append(char)
                                }
                            } else {
                                append(char)
                            }
                        }
                    }
                    // The fixed 26dp height is the same as the icon size in the other branch, and
                    // maxLines 1 keeps the title on one line.
                    androidx.compose.material3.Text(
                        text = annotatedString,
                        style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.titleColor),
                        modifier = Modifier
                            .height(26.dp),
                        maxLines = 1,
                    )
                }

                // Padding on an empty Spacer adds a 4dp vertical gap between the icon or title and
                // the subtitle.
                Spacer(modifier = Modifier.padding(top = 4.dp))
                Text(
                    modifier = if (brandBookItem.isClickable == true) Modifier.composedOnClick {
                        onItemClick(brandBookItem, brandBookItemIndex)
                    }
                    else Modifier,
                    text = brandBookItem.subtitle.orEmpty(),
                    style = SwatchTheme.typography.subtitleStyle.copy(color = SwatchTheme.colors.subtitleColor),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    textDecoration = if (brandBookItem.isClickable == true) TextDecoration.Underline else TextDecoration.None
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The check uses ==, so any entry equal to the last one in allBrandBookItems also gets
            // no divider. If that list is empty, lastOrNull gives null and every entry gets a
            // divider.
            if (brandBookItem != allBrandBookItems.lastOrNull()) {
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(40.dp)
                        .background(SwatchTheme.colors.dividerColor)
                )
            } else {
                // The last entry ends with 16dp of extra space instead of a 1dp-wide, 40dp-tall
                // divider.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
