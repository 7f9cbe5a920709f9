/*
 * Refuses to start any action mode. Returning false from onCreateActionMode cancels the mode, so
 * no selection toolbar with copy or paste appears where this callback is installed.
 */
package `in`.pellalor.pgwrapper.utils

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoOpActionModeCallback : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) = Unit
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
}
