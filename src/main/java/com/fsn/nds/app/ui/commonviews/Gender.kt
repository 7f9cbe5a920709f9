package com.fsn.nds.app.ui.commonviews

/**
 * Declaration order fixes the ordinals, so reordering changes ordinal and compareTo results.
 */
enum class Gender {
    /**
     * Represents the Male gender.
     */
    Male,

    /**
     * Represents the Female gender.
     */
    Female,

    /**
     * Represents any other gender.
     */
    Other
}
