package com.fsn.nds.app.analytics.mixpanel

/**
 * This class represents the visibility of different variation of pdw pages.
 *
 *
 * @property isAPlusContent Indicates whether the A plus content is present.
 * @property isEcomPolicyPresent Indicates whether the ecommerce policies is present.
 * @property isWhatsappStylistPresent Indicates whether the WhatsApp stylist is present.
 * @property isDetailSectionPresent Indicates whether the detail section is present.
 * @property isAlterationWidgetPresent Indicates whether the alteration widget is present.
 */
data class PdWidgetsVisibilityData(
    var isAPlusContent: Boolean = false,
    var isEcomPolicyPresent: Boolean = false,
    var isWhatsappStylistPresent: Boolean = false,
    var isDetailSectionPresent: Boolean = false,
    var isAlterationWidgetPresent: Boolean = false
)
