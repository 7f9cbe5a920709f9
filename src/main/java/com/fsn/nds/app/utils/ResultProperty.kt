/*
 * Casts the argument to UiVersion and returns its result; a null or non-UiVersion argument makes
 * the cast throw.
 */
package com.fsn.nds.app.utils

import com.fsn.nds.app.modules.home.model.UiVersion

object ResultProperty {

    fun get(target: Any?): Any? {
        val uiVersion =  target as UiVersion
        return uiVersion.result
    }
}
