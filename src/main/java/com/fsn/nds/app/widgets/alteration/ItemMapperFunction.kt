/*
 * Maps a list index to the transform of the Q&A at that index; out-of-range indexes throw.
 */
package com.fsn.nds.app.widgets.alteration

import com.fsn.nds.app.objects.Qna

internal class ItemMapperFunction constructor(
    val transform: (Qna) -> Any?,
    val lambda: List<Qna>
) : (Int) -> Any? {

    @Override
    override fun invoke(index: Int): Any? {
        return transform.invoke(lambda[index])
    }
}
