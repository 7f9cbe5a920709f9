/*
 * Two-value visibility flag: hidden or shown.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

enum class VisibilityState { HIDDEN, SHOWN }
