/*
 * Restart lambda that re-emits either EditDetailsScreen or ProfileFoundScreen with the same
 * captured modifier, view model, callbacks and flags. The constructor chosen fixes which screen
 * runs, and the two constructors differ only in whether modifier or viewModel comes first.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ProfileFoundScreen

/**
 * Recomposition wrapper for the edit-details and profile-found screens; [kind] selects which
 * screen is emitted with the captured arguments.
 */
internal class EditDetailsContentWrapper : Function2<Composer, Int, Unit> {
    private val kind: Int
    private val modifier: Modifier
    private val viewModel: NupiSignupViewModel
    private val onClick: () -> Unit
    private val onChange: (String) -> Unit
    private val changed: Int
    private val defaultFlags: Int

    constructor(
        modifier: Modifier,
        viewModel: NupiSignupViewModel,
        onClick: () -> Unit,
        onChange: (String) -> Unit,
        changed: Int,
        defaultFlags: Int
    ) {
        // Modifier-first construction selects ProfileFoundScreen, so swapping the first two
        // arguments at a call site silently switches the screen.
        kind = 1
        this.modifier = modifier
        this.viewModel = viewModel
        this.onClick = onClick
        this.onChange = onChange
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    constructor(
        viewModel: NupiSignupViewModel,
        modifier: Modifier,
        onClick: () -> Unit,
        onChange: (String) -> Unit,
        changed: Int,
        defaultFlags: Int
    ) {
        // ViewModel-first construction selects EditDetailsScreen.
        kind = 0
        this.viewModel = viewModel
        this.modifier = modifier
        this.onClick = onClick
        this.onChange = onChange
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    /**
     * changedInt is unused. The captured changed flags are forwarded with the lowest bit set, and
     * defaultFlags is passed on unchanged.
     */
    override operator fun invoke(composer: Composer, changedInt: Int) {
        when (kind) {
            0 -> EditDetailsScreen(changed or 1, defaultFlags, composer, modifier, viewModel, onClick, onChange)
            else -> ProfileFoundScreen(changed or 1, defaultFlags, composer, modifier, viewModel, onClick, onChange)
        }
    }
}
