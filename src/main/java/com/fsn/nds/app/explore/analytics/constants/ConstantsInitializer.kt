/*
 * Declares an empty singleton object with no members, state or initialization logic.
 */
package com.fsn.nds.app.explore.analytics.constants

object ConstantsInitializer
