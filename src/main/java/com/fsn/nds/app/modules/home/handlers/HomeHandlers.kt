/*
 * Declares a class with no members besides an empty companion object.
 */
package com.fsn.nds.app.modules.home.handlers

class HomeHandlers {
    companion object
}
