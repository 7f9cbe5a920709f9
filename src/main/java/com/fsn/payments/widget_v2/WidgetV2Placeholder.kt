/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.fsn.payments.widget_v2

class WidgetV2Placeholder
