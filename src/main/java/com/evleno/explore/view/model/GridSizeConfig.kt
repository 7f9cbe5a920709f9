/*
 * Grid span settings read from the listing config when that config is an ExploreFeedConfig.
 */
package com.evleno.explore.view.model

import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig
import java.io.Serializable

class GridSizeConfig : Serializable {

    @JvmField
    var spanCount: Int = 0
    @JvmField
    var spanOffset: Int = 0

    companion object GridSizeConfigFactory {
        /**
         * Falls back to a span count of 1 and an offset of 0 when the listing config is missing,
         * is of another type, or lacks either value.
         */
        fun create() :GridSizeConfig {
            return GridSizeConfig().apply {
                spanCount = (ExploreConfig.instance.listingConfig?.value as? ExploreFeedConfig)?.bannerConfig
                    ?: 1
                spanOffset = (ExploreConfig.instance.listingConfig?.value as? ExploreFeedConfig)?.bannerSizeConfig
                    ?: 0
            }
        }
    }

}
