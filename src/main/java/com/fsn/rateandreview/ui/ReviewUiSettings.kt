/*
 * Declares an empty settings class whose nested builder has a private constructor.
 */
package com.fsn.rateandreview.ui

class ReviewUiSettings {
    class SettingsBuilder private constructor()
}
