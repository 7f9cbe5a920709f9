/*
 * Supplies composable text styles and colours for the search error screen. SearchErrorView reads
 * the title, message and button styles with their colours, plus the border colour. The headline,
 * subtitle, body and caption entries are not read there.
 */
package com.fsn.imagesearch

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

interface SearchErrorStyleProvider {
    @Composable
    fun titleStyle(): TextStyle

    @Composable
    fun messageStyle(): TextStyle

    @Composable
    fun buttonTextStyle(): TextStyle

    @Composable
    fun headlineStyle(): TextStyle

    @Composable
    fun subtitleStyle(): TextStyle

    @Composable
    fun bodyStyle(): TextStyle

    @Composable
    fun captionStyle(): TextStyle

    @Composable
    fun headlineColor(): Color

    @Composable
    fun titleColor(): Color

    @Composable
    fun messageColor(): Color

    @Composable
    fun buttonTextColor(): Color

    @Composable
    fun captionColor(): Color

    @Composable
    fun borderColor(): Color
}
