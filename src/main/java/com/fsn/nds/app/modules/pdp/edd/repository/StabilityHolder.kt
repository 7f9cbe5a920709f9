/*
 * Declares an empty singleton object with no state or members.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

object StabilityHolder
