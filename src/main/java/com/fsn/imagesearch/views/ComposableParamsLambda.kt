/*
 * Re-invokes either LottieAnimationView or expandableText with the stored text, modifier and
 * index. The content slot holds a nullable raw resource id for the first and a two-argument
 * function for the second. The primary constructor that takes kind directly is private, so only
 * the two public constructors set it, and each pairs kind with the matching content type.
 */
package com.fsn.imagesearch.views

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fsn.nds.app.modules.pdp.brandbook.expandableText
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for composables with default arguments; [kind] selects which one is recomposed.
 */
internal class ComposableParamsLambda private constructor(
    val kind: Int,
    val modifier: Modifier,
    val text: String,
    val index: Int,
    val changedFlags: Int,
    val defaultsFlags: Int,
    val content: Any?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    constructor(modifier: Modifier, rawRes: Int?, text: String, index: Int, changedFlags: Int, defaultsFlags: Int) :
        this(0, modifier, text, index, changedFlags, defaultsFlags, rawRes)

    constructor(text: String, modifier: Modifier, index: Int, function: Function2<*, *, *>, changedFlags: Int, defaultsFlags: Int) :
        this(1, modifier, text, index, changedFlags, defaultsFlags, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // A null rawRes passes the Int? cast unchanged.
            0 -> LottieAnimationView(modifier, content as Int?, text, index)
            else -> expandableText(text, modifier, index, content as (Any?, Any?) -> Unit)
        }
    }
}
