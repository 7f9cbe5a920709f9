/*
 * Packs fourteen two-argument function bodies into one class, picked by the index fixed at
 * construction, with one shared instance per index in the companion. The generic invoke casts both
 * arguments to suit the chosen body. Indices 0 to 4 forward to the composer overload, which draws
 * a close icon, a "View all" link with an arrow, or nothing. Indices 5 to 13 work on coroutine
 * context elements or plain values, and any other index reports a throwable. No branch checks its
 * argument types before casting, so arguments that don't match the index throw ClassCastException.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.spacer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.h0
import kotlinx.coroutines.internal.j1
import kotlinx.coroutines.q0
import java.util.concurrent.CancellationException

/**
 * Arity 2 passed to Lambda matches Function2, so one instance can go wherever a two-argument
 * function is expected; index never changes for the instance.
 */
class ComposableLambdaFunction(@JvmField val index: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    companion object {
        /**
         * Shared instances, one per branch; ComposableSingletons.ICON_LAMBDA wraps LAMBDA_0.
         */
        @JvmField val LAMBDA_0 = ComposableLambdaFunction(0)
        @JvmField val LAMBDA_1 = ComposableLambdaFunction(1)
        @JvmField val LAMBDA_2 = ComposableLambdaFunction(2)
        @JvmField val LAMBDA_3 = ComposableLambdaFunction(3)
        @JvmField val LAMBDA_4 = ComposableLambdaFunction(4)
        @JvmField val LAMBDA_5 = ComposableLambdaFunction(5)
        @JvmField val LAMBDA_6 = ComposableLambdaFunction(6)
        @JvmField val LAMBDA_7 = ComposableLambdaFunction(7)
        @JvmField val LAMBDA_8 = ComposableLambdaFunction(8)
        @JvmField val LAMBDA_9 = ComposableLambdaFunction(9)
        @JvmField val LAMBDA_10 = ComposableLambdaFunction(10)
        @JvmField val LAMBDA_11 = ComposableLambdaFunction(11)
        @JvmField val LAMBDA_12 = ComposableLambdaFunction(12)
        @JvmField val LAMBDA_13 = ComposableLambdaFunction(13)

        /**
         * Held as a lambda, so the vector resource is only loaded when index 0 renders it.
         */
        private val closeIconContent: @Composable () -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_cross_white_24dp),
                contentDescription = "Lock"
            )
        }

        private val viewAllContent: @Composable () -> Unit = {
            Column(
                Modifier.background(color = Color.Transparent),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val linkStyle = SwatchTheme.typography().linkStyle
                Text(
                    "View all",
                    color = SwatchTheme.colorPalette().linkColor,
                    style = linkStyle
                )
                // Column stacks its children, so this 16 dp gap separates the link text from the
                // 24 dp arrow beneath it.
                spacer(16.dp)
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow_rounded),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        /**
         * Shared no-op body for indices 1, 3, 4 and any other unmatched composer index.
         */
        private val emptyContent: @Composable () -> Unit = {}
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer branches return Unit to satisfy the Function2 result; the Int flags may arrive
        // boxed as any Number.
        when (index) {
            0 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            2 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            3 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            4 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            5 -> {
                // Context fold step: an h0 element contributes element.q() instead of itself, and
                // any other element is added as is.
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return if (element is h0) acc + element.q() else acc + element
            }
            6 -> {
                // Any-match fold: once result is true it stays true, so starting from false the
                // outcome is true only if some element is an h0.
                val result = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                return result || element is h0
            }
            7 -> {
                return kotlinx.coroutines.debug.internal.d(p1, p2)
            }
            8 -> {
                // Returns the first argument and ignores the second.
                return p1
            }
            9 -> {
                // Structural equality through equals, so two null arguments also give true.
                return p1 == p2
            }
            10 -> {
                // Increments and ignores p2, so 4 gives 5; a non-Number p1 throws.
                val counter = (p1 as Number).toInt()
                return counter + 1
            }
            11 -> {
                // The value is either a count or a found element. For a thread context element, 0
                // yields the element itself, an Int n yields n + 1 (2 gives 3), and a non-Int
                // value counts as 1 and yields 2; any other element leaves the value unchanged.
                val countOrElement = p1
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val count = (countOrElement as? Int) ?: 1
                    return if (count == 0) element else count + 1
                }
                return countOrElement
            }
            12 -> {
                // Keeps the first thread context element seen: a non-null old wins, otherwise
                // element if it is one, else null.
                val old = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                return old ?: element as? ThreadContextElement<*>
            }
            13 -> {
                // For each thread context element, updateThreadContext is called with state.a. The
                // returned old value goes into state.b and the element into state.c at the same
                // slot state.d, which then moves up by one. Both b and c need a slot for every
                // such element, or the write throws.
                val state = p1 as j1
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val threadElement = element as ThreadContextElement<Any?>
                    val oldState = threadElement.updateThreadContext(state.a)
                    val position = state.d
                    state.b[position] = oldState
                    state.d = position + 1
                    state.c[position] = threadElement
                }
                return state
            }
            else -> {
                // Any index above 13 ends here: the throwable goes to q0.a with the context unless
                // it is a CancellationException, which is dropped.
                val t = p1 as Throwable
                val uncaughtExceptionContext = p2 as CoroutineContext
                if (t !is CancellationException) {
                    q0.a(uncaughtExceptionContext, t)
                }
                return Unit
            }
        }
    }

    /**
     * Picks the body by index and hands composer and changed to it unchanged.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> render(closeIconContent, composer, changed)
            1 -> render(emptyContent, composer, changed)
            2 -> render(viewAllContent, composer, changed)
            3 -> render(emptyContent, composer, changed)
            else -> render(emptyContent, composer, changed)
        }
    }

    // A composable lambda is compiled to a function taking the composer and the change flags
    @Suppress("UNCHECKED_CAST")
    private fun render(content: @Composable () -> Unit, composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
