/*
 * Bundles fixed runs of Compose runtime calls and string concatenations into single helpers. The
 * Compose helpers open or close replaceable groups, read or write remembered slots, and set node
 * properties, and each returns the result of its last call so callers can keep going. Groups
 * opened here, as in rememberBoxPolicy or consumeDensity, stay open until a later end call such as
 * endCompositionGroups closes them. Because the composer requires balanced groups, every start
 * must be matched by an end in the same order.
 */
@file:JvmName("e")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package android.support.v4.media

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

/**
 * Kotlin's nullable string plus writes a null operand as the text "null", so concatTwo(null, "x")
 * returns "nullx".
 */
fun concatTwo(first: String?, second: String?): String =
        first + second
fun concatThree(first: String?, second: String?, third: String?): String =
        first + second + third
/**
 * The canceller is stored in the current remembered slot. It is a remember observer, so the scope
 * is cancelled when that slot is forgotten or abandoned.
 */
internal fun rememberScopeCanceller(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
        }
/**
 * Each Updater.set writes the value and applies the setter only when the node is being inserted or
 * the stored value differs. Each set uses the next slot, so the four calls must keep this order
 * from one recomposition to the next. Reusing is enabled only after the properties are set.
 */
internal fun initNodeUpdater(factory: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, composer2: Composer, density: Density, composer3: Composer, layoutDirection: LayoutDirection, composer4: Composer, viewConfiguration: ViewConfiguration, composer5: Composer, composer6: Composer): SkippableUpdater<ComposeUiNode> {
        Updater<ComposeUiNode>(composer).set(measurePolicy, factory.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer2).set(density, factory.SetDensity)
        Updater<ComposeUiNode>(composer3).set(layoutDirection, factory.SetLayoutDirection)
        Updater<ComposeUiNode>(composer4).set(viewConfiguration, factory.SetViewConfiguration)
        composer5.enableReusing()
        return SkippableUpdater(composer6)
        }
/**
 * The policy is built before the group opens, so it lies outside the group that the caller must
 * later close.
 */
fun rememberBoxPolicy(factory: Alignment.Companion, propagateMinConstraints: Boolean, composer: Composer, endReplaceable: Int, startReplaceable: Int): MeasurePolicy {
        val policy = maybeCachedBoxMeasurePolicy(factory.TopStart, propagateMinConstraints)
        composer.startReplaceableGroup(startReplaceable)
        return policy
        }
/**
 * checkNotNullParameter throws with paramName when info is null, so the later !! cannot fail. The
 * returned properties let the caller add inspector entries.
 */
fun setInspectorName(info: InspectorInfo?, paramName: String?, name: String?): ValueElementSequence {
        Intrinsics.checkNotNullParameter(info, paramName)
        info!!.name = name
        return info.properties
        }
/**
 * The density is read inside the newly opened group.
 */
@OptIn(InternalComposeApi::class)
fun consumeDensity(composer: Composer, startReplaceable: Int): Any? {
        composer.startReplaceableGroup(startReplaceable)
        return composer.consume(LocalDensity)
        }
/**
 * Two nested groups are opened before the read. When nothing is stored yet, rememberedValue
 * returns Composer.Empty.
 */
fun rememberedValueGroup(composer: Composer, startReplaceable: Int, startReplaceable2: Int): Any? {
        composer.startReplaceableGroup(startReplaceable)
        composer.startReplaceableGroup(startReplaceable2)
        return composer.rememberedValue()
        }
/**
 * The index counts back from the end: on a three-element list, index 1 returns the third element.
 * Index 0 reads this[size] and throws.
 */
fun List<Any?>.getFromEnd(index: Int): Any? =
        this[size - index]
fun concatWithInt(prefix: String, value: Int): String =
        StringBuilder(prefix).append(value).toString()
fun concatWithIntAndString(prefix: String, value: Int, suffix: String?): String =
        StringBuilder(prefix).append(value).append(suffix).toString()
fun concatWithLong(prefix: String, value: Long): String =
        StringBuilder(prefix).append(value).toString()
fun concatWithString(prefix: String, value: String?): String =
        StringBuilder(prefix).append(value).toString()
fun concatWithTwoStrings(prefix: String, first: String?, second: String?): String =
        StringBuilder(prefix).append(first).append(second).toString()
/**
 * This appends to the receiver and returns its whole content, so the builder itself changes. A
 * builder holding "w=" with 1.5f and 'x' yields "w=1.5x".
 */
fun StringBuilder.appendFloatAndChar(value: Float, suffix: Char): String {
        append(value).append(suffix)
        return toString()
        }
fun StringBuilder.appendFloatAndString(value: Float, suffix: String?): String {
        append(value).append(suffix)
        return toString()
        }
fun StringBuilder.appendIntAndString(value: Int, suffix: String?): String {
        append(value).append(suffix)
        return toString()
        }
fun StringBuilder.appendLongAndString(value: Long, suffix: String?): String {
        append(value).append(suffix)
        return toString()
        }
fun StringBuilder.appendTwoStrings(first: String?, second: String?): String {
        append(first).append(second)
        return toString()
        }
fun StringBuilder.appendBooleanAndChar(value: Boolean, suffix: Char): String {
        append(value).append(suffix)
        return toString()
        }
/**
 * Returns the builder rather than a String, so the caller can keep appending.
 */
fun builderWithIntAndString(prefix: String, value: Int, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
fun builderOfTwoStrings(first: String?, second: String?): StringBuilder =
        StringBuilder().append(first).append(second)
fun builderOfThreeStrings(prefix: String, first: String?, second: String?): StringBuilder =
        StringBuilder(prefix).append(first).append(second)
/**
 * The content runs before the group opens, so the group covers what the caller composes next, not
 * the content.
 */
internal fun invokeContentWithGroup(endReplaceable: Int, content: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, startReplaceable: Int) {
        content.invoke(updater, composer, endReplaceable)
        composer.startReplaceableGroup(startReplaceable)
        }
/**
 * Two nested groups are opened after the content, and the caller must close both of them.
 */
internal fun invokeContentWithTwoGroups(endReplaceable: Int, content: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, startReplaceable: Int, startReplaceable2: Int) {
        content.invoke(updater, composer, endReplaceable)
        composer.startReplaceableGroup(startReplaceable)
        composer.startReplaceableGroup(startReplaceable2)
        }
/**
 * The trace flag is read after the function has composed.
 */
fun invokeFunctionWithTrace(endReplaceable: Int, function: Function2<Composer, Int, Unit>, composer: Composer): Boolean {
        function.invoke(composer, endReplaceable)
        return isTraceInProgress()
        }
/**
 * Example: scaleOffset(5, 1, 2, 3) = (5 - 1) * 2 + 3 = 11.
 */
fun scaleOffset(value: Float, subtracted: Float, multiplied: Float, added: Float): Float =
        (value - subtracted) * multiplied + added
// Throws when the receiver is not null.
fun Any?.requireNull() {
        if (this != null) {
                throw ClassCastException()
        }
        }
/**
 * Closes, innermost first, two replaceable groups, then the open node, then two outer groups. This
 * mirrors the order in which they were started.
 */
fun endCompositionGroups(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
        }
/**
 * A null modifier throws before the group opens, so the composer is left unchanged.
 */
fun checkModifierAndStartGroup(modifier: Modifier?, paramName: String?, composer: Composer, key: Int): Boolean {
        Intrinsics.checkNotNullParameter(modifier, paramName)
        composer.startReplaceableGroup(key)
        return isTraceInProgress()
        }
