/*
 * Builds the list content: one row per Q&A entry of the policy, then a contact row when the second
 * constructor flag is true. The third flag is handed to every row as the switch for applying the
 * shared animated offset. At the call site these two flags are showOffset and isVisible.
 */
package com.fsn.nds.app.widgets.alteration

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import com.fsn.nds.app.objects.AlterationPolicy

internal class AlterationListBuilder(
    itemCallback: AlterationPolicy?,
    callbacks: Boolean,
    useAuthenticator: Boolean,
    position: State<IntOffset>,
    callback: AlterationCallbacks
) : (LazyListScope) -> Unit {

    val ops = itemCallback
    val isAnimated = callbacks
    val isAutomaticBackup = useAuthenticator
    val offsetMap = position
    val callbacks = callback


    override fun invoke(builder: LazyListScope) {
        // A null policy gives an empty Q&A list, so at most the contact row appears.
        val qnaList = ops?.qna ?: listOf()
        // With no keys, items are identified by position, and NullKeySelector gives every Q&A row
        // a null content type.
        builder.items(count = qnaList.size, key = null, contentType = ItemMapperFunction(NullKeySelector, qnaList)) { item ->
            QnaItemContent(qnaList, isAutomaticBackup, offsetMap, item)
        }
            // The contact row always comes after all Q&A rows.
            if (isAnimated) {
                builder.item {
                    AlterationItemContent(isAutomaticBackup, offsetMap, callbacks)
                }
            }

    }
}
