/*
 * Shows a bottom sheet that introduces BrandBook, drawn entirely with Compose inside a ComposeView
 * rather than an XML layout. onCreate applies the sheet style, onCreateView hosts the composable,
 * and onViewCreated opens the sheet fully expanded. Inside the composable, a height state starts
 * at 300.dp, drops to 0.dp after two seconds, and is animated with a spring; the animated value
 * offsets the illustration so it slides up into place. One second after the animation settles at
 * zero, a flag on BrandBookEducationDataStore is set, and from then on the illustration is
 * composed without the offset.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.nds.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay

/**
 * Lifecycle order matters: the style is set in onCreate, before the dialog is built, and the sheet
 * state is set in onViewCreated, once the dialog exists.
 */
class BrandBookUserEducationDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it runs before the dialog is created, which is why
        // it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BottomSheetDialogContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog. The as? cast leaves the state
        // untouched for any dialog that is not a BottomSheetDialog. STATE_EXPANDED opens the sheet
        // at full height instead of its peek height.
        dialog?.let {
            (it as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @Composable
    fun BottomSheetDialogContent() {
        // remember keeps the target across recompositions, so it is not reset to 300.dp on each
        // redraw.
        var height by remember{
            mutableStateOf(300.dp)
        }
        // The key true never changes, so this effect runs once per entry into composition and
        // flips the target to 0 after 2000 ms.
        LaunchedEffect(true){
            delay(2000)
            height = 0.dp
        }

        // A damping ratio of 0.8 gives a slight overshoot, and stiffness 100f makes the slide
        // slow. With a 1.dp visibility threshold, the animation finishes by landing exactly on the
        // target, so the check below can reach 0.dp.
        val animatedHeight by animateDpAsState(
            targetValue = height, animationSpec = spring(
                dampingRatio = 0.8f,
                stiffness = 100f,
                visibilityThreshold = 1.dp
            )
        )
        // Keyed on animatedHeight, so the effect restarts on every animated frame and cancels the
        // previous run. Only the final value 0.dp survives long enough to wait 1000 ms and set the
        // flag.
        LaunchedEffect(animatedHeight){
            if (animatedHeight==0.dp){
                delay(1000)
                BrandBookEducationDataStore.sessionCountReset=true
            }
        }
        Column(
            Modifier
                .background(
                    SwatchTheme.colors.primary,
                    RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topStart = 30.dp, topEnd = 30.dp)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 16.dp,
                    bottom = 0.dp
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Start)
                        .composedOnClick {
                            // dismiss() closes the sheet from the close icon.
                            dismiss()
                        },
                    painter = painterResource(
                        R.drawable.ic_cross_round_grey_bg
                    ),
                    contentDescription = "cross"
                )
                Text(
                    text = "Introducing BrandBook", modifier = Modifier.padding(
                        start = 0.dp,
                        top = 24.dp,
                        end = 0.dp,
                        bottom = 12.dp
                    ),
                    maxLines = 1,
                    style =  SwatchTheme.typography.heading,
                )
                Text(
                    text = if (Math.round(AppUtils.screenWidth / AppUtils.density) > 360
                    ) "\u2713 Confident shopping with detailed brand insights" else "\u2713 Confident shopping with brand insights",
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = SwatchTheme.typography.body,
                )
                Text(
                    text = "\u2713 Compare brands based on ratings & reviews",
                    modifier = Modifier.padding(bottom = 8.dp),
                    style =  SwatchTheme.typography.body,
                )
                // The same width test as the first bullet picks between the two wordings here.
                Text(
                    text = if (Math.round(AppUtils.screenWidth / AppUtils.density) > 360
                    ) "\u2713 Get real brand feedback from verified shoppers" else "\u2713 Get brand feedback from verified shoppers",
                    style =  SwatchTheme.typography.body,
                )
                // The 298.dp box bottom-aligns both children, so the 274.dp image sits over the
                // 230.dp gradient arch, whose top corners are rounded to 120.dp.
                Box(Modifier.height(298.dp), contentAlignment = Alignment.BottomCenter) {
                    Box(
                        Modifier
                            .height(230.dp)
                            .fillMaxWidth()
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        SwatchTheme.colors.gradientStart,
                                        SwatchTheme.colors.gradientEnd.copy(0.5f)
                                    )
                                ), shape = RoundedCornerShape(
                                    topStart = 120.dp,
                                    topEnd = 120.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                    )
                    Image(
                        painterResource(id = R.drawable.ic_brandbook_education_placeholder),
                        contentDescription = "",
                        modifier = if(!BrandBookEducationDataStore.sessionCountReset){
                            Modifier
                                .offset(y = animatedHeight)
                                .size(256.dp, 274.dp)
                        }
                        else{
                            Modifier.size(256.dp, 274.dp)

                        }

                        )
                }
            }
            // The divider uses the theme divider color at 12% alpha to separate the content from
            // the button area.
            Divider(
                thickness = 1.dp,
                color = SwatchTheme.colors.divider.copy(alpha = 0.12f)
            )
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            ) {
                Button(
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = SwatchTheme.colors.primary
                    ),
                ) {
                }
                // This full-width accent button closes the sheet. It sits inside 16.dp padding, is
                // 48.dp tall, and keeps zero elevation when pressed so it stays flat.
                Button(
                    onClick = { dismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 16.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = SwatchTheme.colors.accent
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp
                    ),
                ) {
                }
            }
        }
    }
}
