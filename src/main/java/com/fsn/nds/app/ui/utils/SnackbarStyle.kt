/*
 * Lists the two snackbar looks: default and error.
 */
package com.fsn.nds.app.ui.utils

enum class SnackbarStyle {
    DEFAULT,
    ERROR


}
