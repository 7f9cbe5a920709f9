package coil.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Holds the composable lambda instance wrapping [u.b]. */
object v {
    /**
     * Wraps u.b, whose selector is 0, so it renders the SubcomposeAsyncImage content.
     */
    @JvmField
    val a: ComposableLambda =
        composableLambdaInstance(-985540102, false, u.b)
}
