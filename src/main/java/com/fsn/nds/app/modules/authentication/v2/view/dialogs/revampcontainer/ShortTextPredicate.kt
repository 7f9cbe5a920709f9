/*
 * Predicate that holds for text of ten characters or fewer, empty included.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

object ShortTextPredicate : (String) -> Boolean {
    override fun invoke(text: String): Boolean = text.length <= 10
}
