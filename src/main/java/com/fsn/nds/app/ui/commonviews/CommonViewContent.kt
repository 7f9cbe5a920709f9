package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function2

class CommonViewContent(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val text: String,
    private val enabled: Boolean,
    private val selected: Boolean
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The lowest bit is always set on the changed flags passed to codeEntry; the incoming p2
        // is never used.
        codeEntry(
            text,
            enabled,
            selected,
            p1,
            changedFlags or 0b0001,
            defaultFlags
        )
    }
}
