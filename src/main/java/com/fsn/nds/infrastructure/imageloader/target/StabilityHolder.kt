/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.fsn.nds.infrastructure.imageloader.target

object StabilityHolder {
}
