/*
 * Lets a gift card step enable or disable the host's Next button.
 */
package com.fsn.nds.app.modules.giftcard

interface GiftCardStepListener {

    fun setNextEnabled(enabled: Boolean)

}
