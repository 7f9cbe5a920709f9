/*
 * Captures ArrayList<GiftCardRecipient?> as a runtime type so Gson can deserialize recipient
 * lists.
 */
package com.fsn.nds.app.modules.giftcard

import com.fsn.nds.app.objects.GiftCardRecipient
import com.google.gson.reflect.TypeToken

class GiftCardRecipientListType : TypeToken<ArrayList<GiftCardRecipient?>?>() {
}
