/*
 * Names the page kinds a PageRequest can target.
 */
package com.evleno.explore.infrastructure.model

enum class PageType {

    POST_DETAILS,
    INFLUENCER_PROFILE,
    FEED,
    TAG_LANDINGS

}
