/*
 * Re-invokes ctaItem on the owning fragment with the stored color and text style.
 */
package com.fsn.imagesearch.views

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for the call-to-action item of [ImageSearchEducationModalFragment].
 */
internal class TextStyledLambda(
    val owner: ImageSearchEducationModalFragment,
    val color: Long,
    val style: TextStyle,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The color stays a raw Long and reaches ctaItem unchanged.
        owner.ctaItem(color, style)
    }
}
