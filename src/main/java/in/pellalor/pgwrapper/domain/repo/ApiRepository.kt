package `in`.pellalor.pgwrapper.domain.repo

import com.google.gson.JsonObject

interface ApiRepository {
    /**
     * The result is untyped (and may be null), so callers must cast it themselves.
     */
    suspend fun postJson(url: String, body: JsonObject): Any?
}
