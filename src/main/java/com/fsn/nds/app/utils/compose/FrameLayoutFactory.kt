/*
 * A stateless factory that builds a new, attribute-free FrameLayout for each context.
 */
package com.fsn.nds.app.utils.compose

import android.content.Context
import android.widget.FrameLayout

object FrameLayoutFactory : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout {
        return FrameLayout(context, null)
    }
}
