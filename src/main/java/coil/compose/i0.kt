/*
 * Stores every argument of a single k0.b call so the composable can run again with the same
 * inputs. When invoked with a Composer and a flags value, it calls k0.b again with the stored
 * fields, that composer and the stored change masks.
 */
package coil.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// Recomposition callback that calls k0.b again with the captured arguments.
class i0(
  val model: Any?,
  val contentDescription: String?,
  val modifier: Modifier,
  val painter: Painter?,
  val placeholderPainter: Painter?,
  val errorPainter: Painter?,
  val onLoading: ((Any?) -> Unit)?,
  val onSuccess: ((Any?) -> Unit)?,
  val onError: ((Any?) -> Unit)?,
  val alignment: Alignment,
  val contentScale: ContentScale,
  val alpha: Float,
  val colorFilter: ColorFilter?,
  val filterQuality: Int,
  val changed: Int,
  val changed1: Int,
  val defaults: Int
) : kotlin.jvm.internal.Lambda<Any?>(2),
  kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

  /**
   * flags is converted but its value is never used; changed gets its lowest bit set, while
   * changed1 and defaults are passed on exactly as stored.
   */
  override fun invoke(composerArg: Any?, flags: Any?): Any? {
    val composer = composerArg as Composer?
    (flags as Number).toInt()
    k0.b(
      model,
      contentDescription,
      modifier,
      painter,
      placeholderPainter,
      errorPainter,
      onLoading,
      onSuccess,
      onError,
      alignment,
      contentScale,
      alpha,
      colorFilter,
      filterQuality,
      composer,
      changed or 1,
      changed1,
      defaults
    )
    // Function2 must return something, so Unit is returned.
    return Unit
  }
}
