/*
 * Subclasses TypeToken so that getType() returns the full generic type
 * DeserializerApiBaseResponse<List<GiftCardPurchasedInfo>>, which erasure would otherwise lose.
 */
package com.fsn.payments.infrastructure.api.deserializer;

import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MultipleGiftCardPurchaseDeserializer$1 extends TypeToken<DeserializerApiBaseResponse<List<GiftCardPurchasedInfo>>> {
    public MultipleGiftCardPurchaseDeserializer$1() {}
}
