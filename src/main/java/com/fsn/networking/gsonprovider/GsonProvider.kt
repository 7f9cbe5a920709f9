package com.fsn.networking.gsonprovider

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the Gson of the networking layer, with the type adapters its users have registered.
 */
object GsonProvider {

    /** Adapters (deserializers, serializers) by the class they handle, for that class and its subclasses. */
    @JvmField
    var typeAdapters: HashMap<Class<*>, Any>? = null

    @JvmField
    val gson: Gson = Gson()

    /** A builder holding every registered adapter except those for the classes in [excluded]. */
    @JvmStatic
    fun getGsonBuilder(excluded: Set<Class<*>>): GsonBuilder {
        val builder = GsonBuilder()
        typeAdapters?.forEach { (clazz, adapter) ->
            if (!excluded.contains(clazz)) {
                builder.registerTypeHierarchyAdapter(clazz, adapter)
            }
        }
        return builder
    }

    @JvmStatic
    fun getGson(): Gson = getGsonBuilder(emptySet()).create()

    @JvmStatic
    fun provideGson(): Gson = getGson()

    @JvmStatic
    fun getInstance(): Gson = gson
}
