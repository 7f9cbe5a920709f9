/*
 * Declares an empty internal class with no members or behavior.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

internal class PresentationHelpers
