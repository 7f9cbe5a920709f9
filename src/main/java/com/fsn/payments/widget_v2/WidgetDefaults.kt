/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.fsn.payments.widget_v2

class WidgetDefaults
