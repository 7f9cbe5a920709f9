/*
 * Shows one BrandBookTagInfo, read from the fragment arguments under the key "hiddenGem", as a
 * Compose-rendered bottom sheet. onCreate applies the dialog style and loads the argument, and
 * onCreateView then hosts a ComposeView that draws BottomSheetDialogContent from that field. The
 * fragment lifecycle runs onCreate before onCreateView, so the field is set before the content
 * first reads it. The layout stacks a 64dp header above a body column. The header holds a rounded
 * surface with a drag handle and an optional circular image overlapping its top edge. The body
 * column holds the title image, description, tag chips, bottom text and an uppercase identifier
 * label, and each part appears only when its field is non-null.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookTagInfo
import com.fsn.nds.app.ui.flowLayout.FlowExpansion
import com.fsn.nds.app.ui.flowLayout.FlowLayout
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet dialog whose whole UI is built in Compose from a single BrandBookTagInfo passed in
 * through the arguments bundle.
 */
class HiddenGemsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set once in onCreate and stays null when there are no arguments or no "hiddenGem" entry, in
     * which case the sheet renders no content at all.
     */
    private var hiddenGem: BrandBookTagInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style must be set before the dialog is built, which the dialog fragment does after
        // onCreate, so this call has to stay here rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // The key must match the one the caller puts in the arguments bundle; a mismatch leaves
        // hiddenGem null.
        hiddenGem = arguments?.getParcelable("hiddenGem")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext is safe to rely on here because onCreateView only runs while the fragment
        // is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                BottomSheetDialogContent()
            }
        }
    }

    /**
     * Reads hiddenGem as a plain var, not Compose State, so assigning the field after the first
     * composition does not redraw the sheet.
     */
    @Composable
    fun BottomSheetDialogContent() {

        // Null data emits nothing, so the sheet opens empty rather than failing.
        hiddenGem?.let { hiddenGem ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Top,
            ) {


                    // Box stacks its children in order, so the image emitted after the inner
                    // Column is drawn on top of the surface and handle.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)) {

                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The 34dp transparent strip lets the 64dp icon rise above the sheet.
                            // Its top 34dp sits over the transparent area and its lower 30dp (64 −
                            // 34) overlaps the rounded surface.
                            Spacer(modifier = Modifier.height(34.dp))
                            Column(
                                modifier = Modifier
                                    .background(
                                        SwatchTheme.colors().surface,
                                        RoundedCornerShape(
                                            16.dp,
                                            16.dp,
                                            0.dp,
                                            0.dp
                                        )
                                    )
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                            ) {
                                // Places a 35×4dp pill-shaped drag handle 12dp below the top of
                                // the rounded surface, centred horizontally.
                                Spacer(modifier = Modifier.height(12.dp))
                                Box(
                                    modifier = Modifier
                                        .height(4.dp)
                                        .width(35.dp)
                                        .align(Alignment.CenterHorizontally)
                                        .background(
                                    SwatchTheme.colors().dragHandle,
                                    shape = RoundedCornerShape(2.dp)
                                ))
                            }

                        }

                        // Circular icon drawn over the top edge of the sheet
                        hiddenGem.mainImage?.let { image ->
                            if (image.isNotEmpty()) {
                                // The 16dp horizontal inset lines the icon up with the 16dp side
                                // padding of the body column below. The Box aligns to top-start by
                                // default, so the icon's top meets the header's top.
                                Box(modifier = Modifier.padding(16.dp, 0.dp)) {

                                    // The background is drawn before the clip and the 4dp padding
                                    // insets the image inside the 64dp circle, so the
                                    // imageBackground colour shows around the rim. FillBounds
                                    // stretches the image to the box without keeping its aspect
                                    // ratio.
                                    AsyncImage(
                                        model = hiddenGem.mainImage ?: "",
                                        contentDescription = "Brand Image",
                                        modifier = Modifier
                                            .size(64.dp)
                                            .background(
                                                SwatchTheme.colors().imageBackground, shape = CircleShape
                                            )
                                            .clip(CircleShape)
                                            .padding(4.dp),
                                        contentScale = ContentScale.FillBounds,
                                    )

                                }
                            }
                        }

                    }


                    // Carries the surface colour on below the header so the sheet looks
                    // continuous, and ends with 34dp of bottom padding.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(SwatchTheme.colors().surface)
                            .padding(16.dp, 0.dp, 16.dp, 34.dp), // Internal padding
                        verticalArrangement = Arrangement.Top,
                        content = {

                            Spacer(modifier = Modifier.height(10.dp))

                            hiddenGem.titleImage?.let { title ->
                                if (title.isNotEmpty()) {
                                    // The height is fixed at 44dp while the width wraps, and Fit
                                    // keeps the aspect ratio, so the drawn width follows the
                                    // image's proportions.
                                    AsyncImage(
                                        model = title,
                                        modifier =
                                            Modifier
                                                .height(44.dp)
                                                .wrapContentWidth(),
                                        contentDescription = "Brand Image",
                                        contentScale = ContentScale.Fit,
                                    )
                                }
                            }

                            hiddenGem.description?.let { subtitle ->
                                Spacer(modifier = Modifier.height(4.dp))
                                // Shown with a 4dp gap above it whenever description is non-null,
                                // even if the string is empty.
                                Text(
                                    text = subtitle,
                                    style = SwatchTheme.typography().subtitle.copy(
                                        color = SwatchTheme.colors().textPrimary
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                )
                            }

                            hiddenGem.tags?.let { attributes ->

                                FlowLayout(
                                    modifier = Modifier.padding(0.dp, 16.dp),
                                    horizontalSpacing = 8.dp,
                                    verticalSpacing = 8.dp,
                                    expansionMode = FlowExpansion.Expand
                                ) {

                                    // Each tag is emitted in list order, and duplicates produce
                                    // duplicate chips. An empty list still adds the FlowLayout
                                    // with its 16dp vertical padding.
                                    attributes.forEach {

                                        // Empty strings are skipped so no blank bordered chip is
                                        // drawn.
                                        if (it.isNotEmpty()) {

                                            Box(
                                                modifier = Modifier
                                                    .wrapContentWidth(Alignment.Start)
                                                    .border(
                                                        1.5.dp,
                                                        SwatchTheme.colors().textPrimary,
                                                        shape = RoundedCornerShape(4.dp)
                                                    )
                                            ) {
                                                // maxLines = 1 keeps every chip on a single line, so
                                                // a long tag is cut off rather than growing taller.
                                                Text(
                                                    text = it,
                                                    modifier = Modifier
                                                        .wrapContentSize()
                                                        .padding(8.dp, 4.dp)
                                                        .wrapContentWidth(Alignment.Start),
                                                    maxLines = 1,
                                                    style = SwatchTheme.typography().body.copy(
                                                        color = SwatchTheme.colors().textPrimary
                                                    ),
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            hiddenGem.bottomLineText?.let { subText ->

                                Text(
                                    text = subText,
                                    style = SwatchTheme.typography().body.copy(
                                        color = SwatchTheme.colors().textPrimary
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                )
                            }

                            hiddenGem.identifier?.let { label ->

                                Spacer(modifier = Modifier.height(4.dp))

                                // The Box wraps its content, so the label background covers only
                                // the text plus its 4dp/2dp padding rather than the full width.
                                Box(
                                    modifier = Modifier
                                        .background(
                                            SwatchTheme.colors().labelBackground
                                        )
                                        .wrapContentSize()
                                ) {
                                    // Kotlin's uppercase() is locale-invariant, so for example
                                    // "new" becomes "NEW" regardless of the device language.
                                    Text(
                                        text = label.uppercase(),
                                        style = SwatchTheme.typography().label.copy(
                                            color = SwatchTheme.colors().labelText
                                        ),
                                        modifier = Modifier
                                            .padding(horizontal = 4.dp, vertical = 2.dp)
                                            .wrapContentSize(),
                                    )
                                }
                            }

                        }
                    )
                }
            }
    }

    companion object

}
