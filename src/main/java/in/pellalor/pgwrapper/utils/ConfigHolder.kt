/*
 * Declares an empty holder whose nested class cannot be created from outside it.
 */
package `in`.pellalor.pgwrapper.utils

class ConfigHolder {

    class ConfigHolderImpl private constructor()
}
