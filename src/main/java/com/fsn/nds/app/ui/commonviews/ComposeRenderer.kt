package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.utils.compose.Loading
import kotlinx.coroutines.flow.Flow

// Renders ImeCoveringSpacer for the State form and Loading for the Flow form.
class ComposeRenderer private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val value: Any
) {

    /**
     * Kind 1 stores the Flow as value, and invoke renders Loading with it.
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
     * Each constructor pairs its kind with the matching value type, so the cast holds.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ImeCoveringSpacer(enabled, value as State<Event<Pair<Int, Int>?>>)
            else -> Loading(value as Flow<Result<Any>>, enabled)
        }
    }
}
