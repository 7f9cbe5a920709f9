/*
 * A stateless factory that builds a new FallbackView for each context, passing null attributes.
 */
package com.fsn.nds.app.utils.compose

import android.content.Context
import com.fsn.nds.app.widgets.FallbackView

object FallbackViewFactory : (Context) -> FallbackView {
    override fun invoke(context: Context): FallbackView {
        return FallbackView(context, null)
    }
}
