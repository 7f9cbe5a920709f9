/*
 * Renders part or all of the edit-details screen for an EditUserDetailsActivity, choosing the
 * layout from a fixed slot number.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fsn.nds.app.ui.commonviews.StructuredSheet
import com.fsn.nds.app.ui.commonviews.TopView

/**
 * slot is read on every composition, and the activity supplies both the back-click target and
 * EditScreenContainer.
 */
class ActivityContentLambda(
    private val activity: EditUserDetailsActivity,
    private val slot: Int
) {

    @Composable
    operator fun invoke() {
        when (slot) {
            // Slot 0 shows just the top bar, and its back click goes through
            // EditUserDetailsCallback with code 2.
            0 -> {
                TopView(
                    onBackClick = EditUserDetailsCallback(activity, 2)
                )
            }

            1 -> {
                activity.EditScreenContainer(Modifier.fillMaxHeight())
            }

            else -> {
                // Any slot other than 0 or 1 stacks the same top bar and container inside a
                // full-size white StructuredSheet.
                StructuredSheet(
                    header = {
                        TopView(
                            onBackClick = EditUserDetailsCallback(activity, 2)
                        )
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    content = {
                        activity.EditScreenContainer(Modifier.fillMaxHeight())
                    }
                )
            }
        }
    }
}
