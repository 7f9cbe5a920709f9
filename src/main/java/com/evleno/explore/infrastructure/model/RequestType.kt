/*
 * Names the action kinds a PageRequest carries, including EMPTY.
 */
package com.evleno.explore.infrastructure.model

enum class RequestType {
    LIKE,
    BOOKMARK,
    FOLLOW,
    UNFOLLOW,
    EMPTY
}
