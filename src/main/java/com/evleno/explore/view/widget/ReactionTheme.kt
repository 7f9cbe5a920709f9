/*
 * Lists three reaction theme constants, with no behaviour attached.
 */
package com.evleno.explore.view.widget

enum class ReactionTheme {
    CLIENT, CLIENT_DARK, REGULAR
}
