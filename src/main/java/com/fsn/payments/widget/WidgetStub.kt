/*
 * An empty class with no members and no behaviour.
 */
package com.fsn.payments.widget

class WidgetStub {
}
