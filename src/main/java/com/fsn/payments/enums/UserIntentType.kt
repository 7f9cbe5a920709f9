package com.fsn.payments.enums

/** Why the card tokenization info is shown: the user asked to know more, or is paying. */
enum class UserIntentType {
    KnowMore, PayAmount
}
