package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.Coil

@JvmInline
value class ImageLoaderProvidableCompositionLocal(
    private val delegate: ProvidableCompositionLocal<ImageLoader?>
) {

    /** Returns the locally provided image loader, else the lazily created shared one. */
    @Composable
    fun a(): ImageLoader {
        // A loader provided through the local always wins over the shared one.
        delegate.current?.let { return it }
        // Coil's shared loader: created once (lock-free read, then under its lock), from the
        // application context when that implements ImageLoaderFactory.
        return Coil.imageLoader(LocalContext.current)
    }
}
