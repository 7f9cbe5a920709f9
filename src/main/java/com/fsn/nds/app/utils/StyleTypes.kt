/*
 * Groups two enums: snackbar positions, and text styles numbered 0 to 3.
 */
package com.fsn.nds.app.utils

interface StyleTypes {
    enum class SnackbarPosition {
        BOTTOM,
        TOP
    }

    enum class TextStyle2 (val value: Int) {
        NORMAL(0),
        BOLD(1),
        ITALIC(2),
        BOLD_ITALIC(3)
    }
}
