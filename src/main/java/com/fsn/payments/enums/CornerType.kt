package com.fsn.payments.enums

/** Names which corners of a payment widget's background are rounded. */
enum class CornerType {
    TOP_CORNER_ROUNDED,
    LEFT_CORNER_ROUNDED,
    BOTTOM_CORNER_ROUNDED,
    RIGHT_CORNER_ROUNDED,
    NO_CORNER_ROUNDED,
    ALL_CORNER_ROUNDED,
    TOP_LEFT_BOTTOM_RIGHT_ROUNDED,
    TOP_LEFT_RIGHT_BOTTOM_LEFT_ROUNDED,
}
