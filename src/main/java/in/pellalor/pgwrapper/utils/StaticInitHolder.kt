/*
 * Declares an empty singleton object with no members or state.
 */
package `in`.pellalor.pgwrapper.utils

object StaticInitHolder
