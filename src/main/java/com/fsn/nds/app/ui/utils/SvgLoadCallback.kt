/*
 * Each load event writes its drawable into the state, so composables reading it update with the
 * result.
 */
package com.fsn.nds.app.ui.utils

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.fsn.nds.infrastructure.imageloader.target.Target

// Pushes the loaded, placeholder or error drawable into the Compose state.
class SvgLoadCallback(private val state: MutableState<Drawable?>) : Target<Drawable> {
    override fun onResourceReady(resource: Drawable) {
        state.value = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // The placeholder may be null. If it is, the state is cleared and nothing shows.
        state.value = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null error drawable also leaves the state empty.
        state.value = errorDrawable
    }
}
