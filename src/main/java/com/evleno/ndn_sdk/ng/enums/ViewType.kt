/*
 * Lists the view kinds a SectionEvent carries as its eventType.
 */
package com.evleno.ndn_sdk.ng.enums

enum class ViewType{
    VIEW_ALL,FILTER, TAB,
}
