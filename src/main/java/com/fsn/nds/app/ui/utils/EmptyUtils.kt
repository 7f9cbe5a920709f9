/*
 * Declares an empty class with no members or behaviour.
 */
package com.fsn.nds.app.ui.utils

class EmptyUtils
