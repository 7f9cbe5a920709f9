/*
 * Packs the arguments of one of three composable calls into a single function object that Compose
 * can invoke later with a Composer and change flags. Each constructor sets index to 0, 1 or 2 and
 * stores its arguments in the shared untyped fields, and what each field holds depends on which
 * constructor ran; the changed and defaults arguments are not kept. The two-argument invoke casts
 * its inputs and forwards them to the typed invoke. That method casts the fields back to the types
 * its constructor stored and calls showSearchError, PermissionSettingView or
 * FloatingLabelTextField.
 */
package com.fsn.imagesearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fsn.imagesearch.views.PermissionSettingView
import com.fsn.nds.app.ui.commonviews.FloatingLabelTextField
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_PARAMETER")
internal class ComposableCallWrapper : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    private lateinit var text: String
    /**
     * Holds a Modifier for calls 0 and 2, but the nullable Int number for call 1, so the cast in
     * invoke must match the constructor used.
     */
    private var resId: Any? = null
    private var param: Function<Unit>? = null
    private lateinit var id: String
    /**
     * Holds a String for calls 0 and 2, but the content lambda for call 1.
     */
    private var value: Any? = null
    private var param1: Any? = null
    /**
     * Set only by the constructors, to 0, 1 or 2, and read by invoke to pick the call.
     */
    private var index: Int = 0

    constructor(modifier: Modifier, text: String, id: String, style: SearchErrorStyleProvider, value: String, invoke: () -> Unit, changed: Int, defaults: Int) : super(2) {
        this.index = 0
        this.resId = modifier
        this.text = text
        this.id = id
        this.param1 = style
        this.value = value
        this.param = invoke
    }

    constructor(text: String, id: String, style: SearchErrorStyleProvider, number: Int?, invoke: () -> Unit, content: () -> Unit, changed: Int, defaults: Int) : super(2) {
        this.index = 1
        this.text = text
        this.id = id
        this.param1 = style
        this.resId = number
        this.param = invoke
        this.value = content
    }

    constructor(text: String, id: String, value: String, resId: Modifier, param: String?, invoke: (String) -> Unit, changed: Int, defaults: Int) : super(2) {
        this.index = 2
        this.text = text
        this.id = id
        this.value = value
        this.resId = resId
        this.param1 = param
        this.param = invoke
    }

    /**
     * Entry point through Function2: p1 must be a Composer and p2 a Number, otherwise the casts
     * throw ClassCastException before anything renders.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changed: Int) {
        // Only the values 0, 1 and 2 are ever set, so the else branch serves the third constructor
        // alone.
        when (index) {
            0 -> invokeContent(composer) {
                showSearchError(
                    resId as Modifier,
                    text,
                    id,
                    param1 as SearchErrorStyleProvider,
                    value as String,
                    param as () -> Unit
                )
            }
            1 -> invokeContent(composer) {
                PermissionSettingView(
                    text,
                    id,
                    param1 as SearchErrorStyleProvider,
                    resId as Int?,
                    param as () -> Unit,
                    value as () -> Unit
                )
            }
            else -> invokeContent(composer) {
                // Arguments are passed in the order the third constructor received them: text, id,
                // value, the Modifier in resId, the nullable string in param1 and the change
                // handler.
                FloatingLabelTextField(
                    text,
                    id,
                    value as String,
                    resId as Modifier,
                    param1 as String?,
                    param as (String) -> Unit
                )
            }
        }
    }

    // Runs a composable lambda with the given composer, forcing it to recompose.
    @Suppress("UNCHECKED_CAST")
    private fun invokeContent(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
