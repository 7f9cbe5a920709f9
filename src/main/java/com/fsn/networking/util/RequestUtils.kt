/*
 * Adds extra key-value pairs to outgoing OkHttp requests, either into the JSON body of POST
 * requests or into the query string of GET requests. Each method returns its input when the method
 * does not match. mergeJsonBody also needs a non-null body with a JSON subtype, and
 * mergeQueryParams needs a non-empty map.
 */
package com.fsn.networking.util

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object RequestUtils {
    /*
    * method - POST
    * Conten-Type contains json
    * body exists
    *
    * */
    @JvmStatic
    fun mergeJsonBody(body: RequestBody?, method: String?, additionalBody: HashMap<String, String?>?): RequestBody? {
        var body2: RequestBody? = body
        // The method match ignores case, and any subtype containing json qualifies, e.g.
        // application/json or vnd.api+json. Any other request gets back the original body.
        if ("POST".equals(method, true) && body != null && body.contentType()?.subtype?.contains("json") == true) {
            var bodyString = ""
            try {
                // Copies the body's bytes into an okio Buffer and decodes them as UTF-8. A write
                // failure is swallowed here, and the parse below decides the result.
                Buffer()
                    .also {
                        body?.writeTo(it)
                        bodyString = it.readUtf8()
                    }
            } catch (ignored: IOException) {}

            var newJRawObject: JSONObject?
            try {
                // Only a JSON object parses; an array or non-JSON text throws JSONException, and
                // the method then returns null in place of the body.
                newJRawObject = JSONObject(bodyString)
                if (additionalBody != null && additionalBody.size > 0) {
                    for ((key, value) in additionalBody.entries) {
                        // An entry replaces any existing key of the same name, and values go in as
                        // strings, e.g. {"a":1} plus b→"2" gives {"a":1,"b":"2"}.
                        newJRawObject.put(key, value)
                    }
                }
                // The rebuilt body keeps the original content type.
                body2 = newJRawObject.toString().toRequestBody(body?.contentType())
            } catch (e: JSONException) {
                e.printStackTrace()
                body2 = null
            }
        }

        return body2
    }

    /**
     * With source retention the compiler drops this marker, so it cannot be seen at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RequestMarker

    /*
    * URL Contains Query
    * Then Take intersection: make sure they are not sent twice.
    * take all other parameters
    * method is GET
    * */
    @JvmStatic
    fun mergeQueryParams(
        url: HttpUrl,
        method: String?,
        additionalQueryParams: HashMap<String, String?>?
    ): HttpUrl? {
        val builder = url.newBuilder()
        var finalUrl: HttpUrl? = url
        // Only GET requests with at least one extra parameter are rewritten; otherwise the
        // original url is returned.
        if ("GET".equals(method, true) && additionalQueryParams != null && additionalQueryParams.size > 0) {
            for ((key, value) in additionalQueryParams.entries) {

                // Checks the original url rather than the builder, and removes every existing
                // value for a clashing name so the extra value replaces them, e.g. ?page=1&page=2
                // plus page→3 becomes ?page=3.
                url.queryParameterNames.takeIf { it.contains(key) }?.apply {
                    builder.removeAllQueryParameters(key)
                }
                // Names absent from the url are appended, and OkHttp encodes both the name and the
                // value.
                builder.addQueryParameter(key, value)
            }
            finalUrl = builder.build()
        }

        return finalUrl
    }
}
