package com.evleno.explore.view.model

import com.evleno.explore.ExploreConfig
import java.io.Serializable

class GridSizeConfig : Serializable {

    var spanCount: Int = 0
    var spanOffset: Int = 0

    companion object GridSizeConfigFactory {
        fun create() :GridSizeConfig {
            return GridSizeConfig().apply {
                // Falls back to span count 1 and offset 0 when the listing config or the field is
                // missing.
                spanCount = ExploreConfig.instance.listingConfig?.value?.bannerConfig
                    ?: 1
                spanOffset = ExploreConfig.instance.listingConfig?.value?.bannerSizeConfig
                    ?: 0
            }
        }
    }

}
