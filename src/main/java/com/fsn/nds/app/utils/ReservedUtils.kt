/*
 * Declares an empty singleton object that has no members.
 */
package com.fsn.nds.app.utils

object ReservedUtils
