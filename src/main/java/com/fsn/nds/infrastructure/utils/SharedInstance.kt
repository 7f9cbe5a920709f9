/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.fsn.nds.infrastructure.utils

object SharedInstance
