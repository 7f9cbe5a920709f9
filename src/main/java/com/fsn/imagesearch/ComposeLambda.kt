/*
 * Holds captured values for one of four small composable bodies and renders that body when Compose
 * invokes it with a scope, a Composer and change flags. The variant field picks the body. Variant
 * 0 is a button label in a RowScope, 1 is an offer-terms link in a lazy list item, and 2 is a
 * bordered view-all card. Any other value gives a page indicator inside animated visibility. The
 * untyped fields extra and anyValue mean different things per variant and are cast back inside
 * invoke, so a constructor and its branch must agree on types. The scope, Composer and flags reach
 * the chosen body unchanged through invokeContent.
 */
package com.fsn.imagesearch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.modules.plp.view.ViewAllView
import com.fsn.nds.app.ui.commonviews.PageIndicator
import com.fsn.nds.app.ui.utils.AnnotatedHighlighter
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.jvm.internal.Lambda

/*
 * <pre>
 *  This is a extended class of Lambda
 *
 * </pre>
 */
internal class ComposeLambda : Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    // Selects which composable content this object renders.
    private var variant: Int = 0
    /**
     * Variant 0 stores the style provider here, 1 the click handler, 2 the State for the view-all
     * action, and the indicator stores the State holding the selected page.
     */
    private var extra: Any? = null
    /**
     * Variant 0 stores the label text here, 1 the text passed to the handler, 2 the Function1 for
     * the view-all action, and the indicator stores the State whose list starts with a
     * NamedProductList.
     */
    private var anyValue: Any? = null
    /**
     * Only the indicator branch reads this, as the most products it counts; variant 1 stores it
     * but never uses it.
     */
    private var index: Int = 0

    /**
     * Variant 1 renders the terms link; extra is the handler a click calls with anyValue,
     * its text.
     */
    constructor(param: Function1<*, *>, anyValue: String, index: Int) : super(3) {
        this.variant = 1
        this.extra = param
        this.anyValue = anyValue
        this.index = index
    }

    /**
     * Builds the page indicator; 3 matches no explicit branch, so invoke takes the else path.
     */
    constructor(index: Int, paragraphText: State<*>, content: State<*>) : super(3) {
        this.variant = 3
        this.index = index
        this.anyValue = paragraphText
        this.extra = content
    }

    /**
     * The caller chooses the variant and must pass values of the types that branch casts to;
     * variant 0 can only be built through this constructor.
     */
    constructor(index: Int, invoke: Any?, content: Any?, variant: Int) : super(3) {
        this.variant = variant
        this.index = index
        this.anyValue = invoke
        this.extra = content
    }

    /**
     * p1 is the receiver scope, p2 the Composer and p3 the change flags; a wrong type throws
     * ClassCastException before rendering.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (variant) {
            0 -> (p1 as RowScope).invokeContent(composer, changed) {
                Text(
                    text = anyValue as String,
                    style = (extra as SearchErrorStyleProvider).buttonTextStyle()
                )
            }
            1 -> (p1 as LazyItemScope).invokeContent(composer, changed) {
                Spacer(modifier = Modifier.height(20.dp))
                val state = extra as Function1<*, *>
                val text = anyValue as String
                // The displayed sentence is fixed, and only this phrase in it gets the link style
                // under the tag tnc; the stored text is never shown, only handed to the handler.
                val list = arrayListOf("terms & conditions")

                val annotatedString = AnnotatedHighlighter.highlightAnnotations(
                    text = "Click here for offer terms & conditions",
                    tag = "tnc",
                    list,
                    SwatchTheme.typography().bodyStyle.copy(color = SwatchTheme.colors().linkColor).toSpanStyle()
                )

                // The click lambda is remembered under handler and text, so it is rebuilt only
                // when one of them changes; it ignores the click offset, so a tap anywhere on the
                // sentence calls the handler.
                @Suppress("UNCHECKED_CAST")
                ClickableText(
                    text = annotatedString,
                    style = SwatchTheme.typography().bodyStyle.copy(color = SwatchTheme.colors().textColor),
                    onClick = remember(state, text) {
                        { _: Int -> (state as (String) -> Unit)(text) }
                    } as (Int) -> Unit
                )
            }
            2 -> (p1 as LazyItemScope).invokeContent(composer, changed) {
                val function = anyValue as Function1<*, *>
                val state = extra as State<*>
                // The action is remembered under function and state, so the same object is reused
                // across recompositions until either changes.
                @Suppress("UNCHECKED_CAST")
                ViewAllView(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = SwatchTheme.colors().borderColor,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .background(
                            shape = RoundedCornerShape(16.dp),
                            color = SwatchTheme.colors().backgroundColor
                        )
                        .padding(horizontal = 11.dp, vertical = 23.dp),
                    onViewAllClicked = remember(function, state) {
                        coil.decode.DispatchLambda(11, function, state)
                    } as () -> Unit
                )
            }
            else -> (p1 as AnimatedVisibilityScope).invokeContent(composer, changed) {
                // Reading State.value during composition makes this body recompose when the list
                // changes; an empty list throws at index 0.
                val similarItems = (anyValue as State<*>).value as List<*>
                val products = (similarItems[0] as NamedProductList).products
                // take caps the count at index, so index 5 with 8 products gives 5 dots, and index
                // 5 with 3 products gives 3.
                val size = products.take(index).size
                // The selected page comes from a State as well, so the indicator moves when that
                // value changes.
                val selectedIndex = ((extra as State<*>).value as Number).toInt()
                PageIndicator(
                    size,
                    Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    selectedIndex
                )
            }
        }
    }

    // Runs a composable lambda with the composer and change flags this function object received.
    @Suppress("UNCHECKED_CAST")
    private fun <S> S.invokeContent(composer: Composer, changed: Int, content: @Composable S.() -> Unit) {
        (content as (S, Composer, Int) -> Unit)(this, composer, changed)
    }
}
