package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel.PlpAndZoomViewEvent
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig
import com.fsn.nds.infrastructure.RemoteConfigManager

/**
 * Handler chosen by kind. 0 handles a product click from a position and a product argument. Any
 * other value draws the zoom row's content from a composer and its changed flags.
 */
internal class ZoomViewLambda(
    private val dialog: PLPZoomViewBlurredDialogFragment,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val product = p2 as Product
                if (product != null) {
                    dialog.plpAndZoomViewSharedViewModel
                        .sendEvent(PlpAndZoomViewEvent.ProductClickEvent(position, product, true))
                }
                // The dialog is dismissed whether or not an event was sent.
                dialog.dismiss()
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The group is recomposed unless both the changed flags allow skipping and the
                // composer is skipping; then the whole group is skipped.
                if ((changed and 11) != 2 || !composer.skipping) {
                    composer.startReplaceableGroup(-492369756)
                    // One interaction source is kept across recompositions. It is created and
                    // stored on first composition and reused after that.
                    val interactionSource = composer.rememberedValue().let {
                        if (it === Composer.Empty) {
                            val new = MutableInteractionSource()
                            composer.updateRememberedValue(new)
                            new
                        } else {
                            it as MutableInteractionSource
                        }
                    }
                    composer.endReplaceableGroup()
                    // A tap anywhere in the full-size row, shown with no ripple, runs click kind
                    // 4. That kind only emits PlpZoomStateShown.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = ZoomViewClickLambda(dialog, 4)
                            ),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        val allowScroll = dialog.allowScroll
                        // Reading the lateinit view model fails fast if it has not been set yet
                        dialog.plpAndZoomViewSharedViewModel
                        // When there is no cached plpConfig or it has no zoom settings, the
                        // similar-item count falls back to 5.
                        val productConfigModel = RemoteConfigManager.getCachedConfig(
                            PlpConfig::class.java,
                            "plpConfig"
                        ) as PlpConfig?
                        ProductComponent(
                            dialog,
                            allowScroll,
                            productConfigModel?.productZoomFeatureConfig?.similarItemCount ?: 5,
                            dialog.productViewModel.value,
                            composer,
                            4608,
                            0,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
