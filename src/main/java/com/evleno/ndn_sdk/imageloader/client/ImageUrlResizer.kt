/*
 * Appends transformation parameters to an http or https image URL as a tr query value: the resize
 * mode, then positive width and height, non-empty options and an optional t-true flag, in that
 * order. URLs with other schemes, and any URL whose processing throws, come back unchanged.
 */
package com.evleno.ndn_sdk.imageloader.client

import kotlin.Pair
import kotlin.text.Regex

internal object ImageUrlResizer {

    private val POINTS = mapOf(
        120 to Pair(200, 320),
        160 to Pair(320, 480),
        240 to Pair(480, 800),
        320 to Pair(720, 1280),
        480 to Pair(960, 1600),
        640 to Pair(1440, 2560)
    )

    private val HEIGHT_PATTERN = Regex("h-([0-9]+)")
    private val WIDTH_PATTERN = Regex("w-([0-9]+)")
    @JvmStatic
    fun buildResizeUrl(url: String, width: Int, height: Int, options: String?
                       , imageTrue : Boolean , skipResizeMode : Boolean
    ): String {
        try {
            if (!(url.startsWith("https://") || url.startsWith("http://"))) {
                return url
            }
            // Strips a tr:…,cm-pad_resize/ path segment so the resize mode is not applied twice.
            val cleanUrl = url.replace("(tr[:])(.*)(,cm[-]pad[_]resize)(\\/)".toRegex(), "")
            val stringBuilder = StringBuilder(cleanUrl)
            val resizeMode = if(skipResizeMode) "tr=" else "tr=cm-pad_resize"
            // Checks the original url for a query, so parameters either join it with a comma or
            // start one with ?.
            if (url.contains("?"))
                stringBuilder.append(",".plus(resizeMode))
            else
                stringBuilder.append("?".plus(resizeMode))

            if (width > 0)
                stringBuilder.append(",").append("w-").append(width)
            if (height > 0)
                stringBuilder.append(",").append("h-").append(height)
            if (!options.isNullOrEmpty())
                stringBuilder.append(",").append(options)
            if (imageTrue)
                stringBuilder.append(",").append("t-").append("true")


            // With skipResizeMode and width 300, the URL ends in tr=,w-300; this collapses it to
            // tr=w-300.
            return stringBuilder.replace("tr=,".toRegex(), "tr=").toString()
        }
        catch (e : Exception){
            return url
        }

    }
}
