/*
 * Renders one Q&A row picked by index, shifted by the shared animated offset when its flag is set.
 */
package com.fsn.nds.app.widgets.alteration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.fsn.nds.app.objects.Qna
import com.fsn.nds.app.ui.utils.conditional

@Composable
internal fun LazyItemScope.QnaItemContent(
    ops: List<Qna>, isAnimated: Boolean, offsetMap: State<IntOffset>, item: Int
) {
     // The index comes from the lazy list's count, so it stays in bounds while the same list is
     // passed.
     val qna = ops[item]
            // Every row remembers its own modifier, but all of them read the one shared State, so
            // the rows move together.
            val offsetModifier = remember(offsetMap){
                AlterationOffsetModifier(
                    offsetMap,
                    0
                )
            }
            // The offset applies only when isAnimated is true; at the call site this is the
            // builder's third flag.
            AlterationQnaView(
                modifier = Modifier
                    .conditional(isAnimated, offsetModifier)
                    .fillMaxWidth(), qna
            )
}
