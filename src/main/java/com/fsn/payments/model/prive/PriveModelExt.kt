/*
 * Copies a RewardsDTO into a PriveDataModel and formats reward values as whole-number strings.
 */
package com.fsn.payments.model.prive

import kotlin.math.roundToInt

/**
 * Arguments are positional and must follow constructor order; fromConfirmationPage is always
 * false.
 */
fun RewardsDTO.toPriveDataModelFromCart() : PriveDataModel{
    return PriveDataModel(
            baseRewardPoints,
            rewardPointsReceived,
            cartRewardsMultiplier,
            commonRulesDescription,
            priveBand,
            priveThresholdMessage,
            false
    )
}

/**
 * roundToInt rounds to the nearest whole number, so 12.5 gives "13"; NaN throws.
 */
fun Double.rewardRoundToString() = this.roundToInt().toString()
