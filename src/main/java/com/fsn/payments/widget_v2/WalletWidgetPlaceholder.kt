/*
 * An empty class with no members, so it only declares the type.
 */
package com.fsn.payments.widget_v2

class WalletWidgetPlaceholder
