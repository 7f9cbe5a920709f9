/*
 * Keeps one process-wide mutable string map; addField inserts an entry or replaces the value under
 * an existing key.
 */
package com.fsn.nds.app.analytics.tracker.retina

object RetinaCommonFields2 {
    var commonFields = HashMap<String, String>()

    fun addField(key:String, value : String){
        commonFields.put(key, value)
    }
}
