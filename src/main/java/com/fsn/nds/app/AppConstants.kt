package com.fsn.nds.app

object AppConstants {

    /**
     * File extensions (lower case) of the images a screenshot is saved as.
     */
    @JvmField
    val screenshotNames: Set<String> = setOf("png", "jpg", "jpeg")
}
