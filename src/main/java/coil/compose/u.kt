/*
 * Runs one of several composable bodies, chosen by the integer a, behind a single three-argument
 * function type. The generic invoke casts p2 to a Composer and p3 to the change flags, then casts
 * p1 to whatever scope the chosen case needs. It hands the body to runContent with that composer
 * and those flags. Row-scope cases are delegated to the RowScope invoke, and the remaining cases
 * go to a(LazyItemScope). The companion keeps one shared instance for each selector from 0 to 12.
 */
package coil.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.EditDetailsText
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.CustomErrorSnackbar
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.jvm.internal.Lambda

/**
 * Shared composable lambdas; [a] selects which body runs.
 */
class u(
    @JvmField val a: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Reached from the else branch of the generic invoke, so it handles selectors 3, 4 and 12.
     * Selector 12 has no case of its own and gets the 8dp spacer.
     */
    @Composable
    fun a(lazyItemScope: LazyItemScope) {
        when (a) {
            3 -> EditDetailsText()
            4 -> Spacer(Modifier.height(96.dp))

            else -> Spacer(Modifier.height(8.dp))
        }
    }

    /**
     * Reached only for selectors 1, 2, 5, 6, 8, 9 and 11. Selector 11 has no case here, so it
     * falls through to the centred, full-width "skip for now" text.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        when (a) {
            1 -> Text(
                stringResource(R.string.add_manually),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                style = SwatchTheme.typography.buttonLabel,
            )

            2 -> Text(
                stringResource(R.string.import_address),
                maxLines = 1,
                style = SwatchTheme.typography.buttonLabel.copy(
                    color = SwatchTheme.colors.primaryButtonText,
                ),
            )

            5 -> Text(
                stringResource(R.string.edit_details),
                modifier = Modifier.padding(vertical = 8.dp),
                color = SwatchTheme.colors.secondaryButtonText,
                style = SwatchTheme.typography.buttonLabel,
            )

            6 -> Text(
                "Skip",
                color = AppColors.disabled,
                style = SwatchTheme.typography.textButtonLabel,
            )

            // This button has no content.
            8 -> {
            }

            9 -> Text(
                "Okay",
                modifier = Modifier.wrapContentSize(Alignment.Center),
                style = SwatchTheme.typography.buttonLabel.copy(
                    color = SwatchTheme.colors.dialogButtonText,
                ),
            )

            else -> Text(
                stringResource(R.string.skip_for_now),
                modifier = Modifier.fillMaxWidth(),
                color = SwatchTheme.colors.secondaryButtonText,
                textAlign = TextAlign.Center,
                style = SwatchTheme.typography.buttonLabel,
            )
        }
    }

    /**
     * p1 must already have the scope type that the case for a expects. Otherwise the cast throws
     * ClassCastException before any content is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        // The change flags are passed to the body unchanged and are not inspected here.
        val changed = (p3 as Number).toInt()
        when (a) {
            0 -> {
                val scope = p1 as SubcomposeAsyncImageScope
                runContent(composer, changed) { scope.SubcomposeAsyncImageContent() }
            }

            // This list must match the cases handled by invoke(RowScope). A new row case needs to
            // be added in both places, or it will reach the LazyItemScope cast and fail.
            1, 2, 5, 6, 8, 9, 11 -> {
                val scope = p1 as RowScope
                runContent(composer, changed) { invoke(scope) }
            }

            // The snackbar shows only the message text from the data's visuals.
            7 -> {
                val data = p1 as SnackbarData
                runContent(composer, changed) {
                    CustomErrorSnackbar(message = data.visuals.message)
                }
            }

            10 -> {
                // The cast only checks that p1 is an AnimatedVisibilityScope; the scope itself is
                // not used by the body.
                p1 as AnimatedVisibilityScope
                runContent(composer, changed) {
                    Text(
                        "Similar Products",
                        modifier = Modifier.padding(start = 15.dp),
                        color = Color.White,
                        style = SwatchTheme.typography.sectionTitle,
                    )
                    // A 12dp gap is placed after the title, inside the same content block.
                    VerticalSpacer(12.dp)
                }
            }

            else -> {
                // Every selector not listed above ends up here, including 3, 4 and 12, so p1 must
                // be a LazyItemScope.
                val scope = p1 as LazyItemScope
                runContent(composer, changed) { a(scope) }
            }
        }
    }

    /** Calls a composable block with an explicit [composer] and change flags. */
    @Suppress("UNCHECKED_CAST")
    private fun runContent(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * There is one instance per selector, with the letters in order, so b holds 0 and n holds 12.
     * For example, k is u(9) and renders the "Okay" text.
     */
    companion object {
        @JvmField
        val b = u(0)

        @JvmField
        val c = u(1)

        @JvmField
        val d = u(2)

        @JvmField
        val e = u(3)

        @JvmField
        val f = u(4)

        @JvmField
        val g = u(5)

        @JvmField
        val h = u(6)

        @JvmField
        val i = u(7)

        @JvmField
        val j = u(8)

        @JvmField
        val k = u(9)

        @JvmField
        val l = u(10)

        @JvmField
        val m = u(11)

        @JvmField
        val n = u(12)
    }
}
