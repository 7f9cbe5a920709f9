package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.fsn.nds.app.utils.compose.CommonComposables
import kotlinx.coroutines.flow.Flow
import kotlin.Unit
import kotlin.jvm.functions.Function2

// Renders ImeCoveringSpacer for the State form and CommonComposables.Loading for the Flow form.
class ComposeRenderer private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val value: Any
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 1 stores the Flow as value, and invoke renders CommonComposables.Loading with it.
     */
    constructor(
        flow: Flow<*>,
        enabled: Boolean,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, enabled, changedFlags, defaultFlags,flow)

    /**
     * Kind 0 stores the State as value, and invoke renders ImeCoveringSpacer with it.
     */
    constructor(
        enabled: Boolean,
        state: State<*>,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, enabled, changedFlags,defaultFlags, state)

    /**
     * Each constructor pairs its kind with the matching value type, so the cast holds. The lowest
     * changed bit is forced on in both branches.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> ImeCoveringSpacer(enabled,value as State<*>,p1, changedFlags or 0b0001, defaultFlags)
            else -> CommonComposables.Loading(value as Flow<*>,enabled,p1, changedFlags or 0b0001, defaultFlags)
        }
    }
}
