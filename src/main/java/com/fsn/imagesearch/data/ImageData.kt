/*
 * Holds an image string with its format and search location, and compares, hashes and prints by
 * all three fields, so two instances with equal values count as the same.
 */
package com.fsn.imagesearch.data

class ImageData(
    val imageString: String,
    val format: ImageFormat,
    val searchLocation: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageData) return false
        if (imageString != other.imageString) return false
        if (format != other.format) return false
        if (searchLocation != other.searchLocation) return false
        return true
    }

    override fun hashCode(): Int {
        var result = imageString.hashCode()
        // Each step multiplies by 31 before adding the next field's hash, so the result stays
        // consistent with equals.
        result = 31 * result + format.hashCode()
        result = 31 * result + searchLocation.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageData(" +
                "imageString=$imageString, " +
                "format=$format, " +
                "searchLocation=$searchLocation)"
    }


}
