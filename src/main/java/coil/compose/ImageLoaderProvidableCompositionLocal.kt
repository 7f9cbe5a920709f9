package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.d
import coil.l

@JvmInline
value class ImageLoaderProvidableCompositionLocal(
    private val delegate: ProvidableCompositionLocal<ImageLoader?>
) {

    /** Returns the locally provided image loader, else the lazily created shared one. */
    @Composable
    fun a(): ImageLoader {
        // A loader provided through the local always wins over the shared one.
        delegate.current?.let { return it }
        val context = LocalContext.current
        // Lock-free read first, so no lock is taken once the shared loader exists.
        d.b?.let { return it }
        synchronized(d.a) {
            // Re-checked under the lock so two racing callers create only one loader.
            d.b?.let { return it }
            // The application context supplies the loader if it implements ImageLoaderFactory;
            // otherwise l.a builds it.
            val imageLoader = (context.applicationContext as? ImageLoaderFactory)?.newImageLoader()
                ?: l.a(context)
            d.b = imageLoader
            return imageLoader
        }
    }
}
