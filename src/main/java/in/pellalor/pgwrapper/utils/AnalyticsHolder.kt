/*
 * Declares an empty holder whose nested class cannot be created from outside it.
 */
package `in`.pellalor.pgwrapper.utils

class AnalyticsHolder {

    class AnalyticsHolderImpl private constructor()
}
