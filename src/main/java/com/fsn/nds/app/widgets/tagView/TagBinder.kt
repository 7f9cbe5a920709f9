/*
 * The values NykTag.bindTag reads to draw a tag: three colors as ints and the text.
 */
package com.fsn.nds.app.widgets.tagView

interface TagBinder {
    class TagBinderMarker

    val tagTextColor: Int
    val tagBgColor: Int
    val tagBorderColor: Int
    val tagText: String
}
