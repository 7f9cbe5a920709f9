package com.fsn.imagesearch.data

/**
 * Encoding of an image sent for search; formatInString is the value the search API takes.
 */
enum class ImageFormat(val formatInString: String) {
    JPEG("jpeg"),
    PNG("png"),
    UNKNOWN("unknown")
}
