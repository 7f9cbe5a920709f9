/*
 * Holds the name of the explore algorithm read from config, with a getter that falls back to
 * "default" when the stored value is empty or null.
 */
package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExploreAlgorithmConfig : Serializable {

    @Expose
    @SerializedName("exploreAlgorithm")
    private var exploreAlgorithm: String = "default"

    fun getExploreAlgorithm(): String {
        return if (!exploreAlgorithm.isNullOrEmpty()) exploreAlgorithm else "default"
    }

    companion object {
        fun resetExploreAlgorithm(c: ExploreAlgorithmConfig) {
            c.exploreAlgorithm = "default"
        }
    }
}
