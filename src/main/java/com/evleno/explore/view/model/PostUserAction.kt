/*
 * One post action with animation flags and an optional count that defaults to 0.
 */
package com.evleno.explore.view.model

data class PostUserAction(
    val action: PostAction,
    val showAnimation: Boolean,
    val showTextAnimation: Boolean,
    val updatedCount: Long = 0L
)
