/*
 * Adapts a composer callback that renders either TableView or UserDetailScreen for the same
 * UserInfo list, chosen by kind.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.runtime.Composer

class ComposableDelegate(
    private val items: List<UserInfo>,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {
    // Restarts the composable selected by kind.
    override fun invoke(composer: Composer?, p1: Int) {
        when (kind) {
            // Only kind 0 selects the table; every other value falls through to the detail screen.
            0 -> TableView(items)
            else -> UserDetailScreen(items)
        }
    }
}
