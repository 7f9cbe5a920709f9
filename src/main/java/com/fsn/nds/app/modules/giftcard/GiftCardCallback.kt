/*
 * Declares an empty marker interface that gift card screens, such as the web fragment, implement.
 */
package com.fsn.nds.app.modules.giftcard

interface GiftCardCallback {
}
