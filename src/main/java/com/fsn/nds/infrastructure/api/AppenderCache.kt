/*
 * Holds the query-parameter rules that HeaderInterceptor reads. Each load clears the queue before
 * adding, so new rules replace the old ones instead of piling up.
 */
package com.fsn.nds.infrastructure.api

import java.util.concurrent.ConcurrentLinkedQueue

object AppenderCache {

    val headerRules: ConcurrentLinkedQueue<Map<String, Map<String, String>>> = ConcurrentLinkedQueue()

    interface DataProvider {

    }

    fun loadAppenders(dataProvider: AppenderParamsProvider) {
        headerRules.clear()
        headerRules.addAll(dataProvider.collectParams())
    }
}
