/*
 * Declares one untyped, nullable accessor for supplying a configuration object.
 */
package com.fsn.nds.infrastructure

interface ConfigProvider {

    fun getConfig(): Any?

}
