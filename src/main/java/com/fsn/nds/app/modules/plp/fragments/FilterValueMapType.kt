/*
 * Gson type token for a LinkedHashMap of integer keys to filter value wrappers.
 */
package com.fsn.nds.app.modules.plp.fragments

import com.fsn.nds.app.objects.FilterValueWrapper
import com.google.gson.reflect.TypeToken

class FilterValueMapType : TypeToken<java.util.LinkedHashMap<Int?, FilterValueWrapper<*>?>?>() {
}
