package com.fsn.payments.infrastructure.api.deserializer;

import com.fsn.networking.gsonprovider.GsonProvider;
import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse;
import com.google.gson.internal.bind.j;
import com.google.gson.p;
import com.google.gson.s;
import com.google.gson.u;
import com.google.gson.v;
import com.google.gson.x;

import java.lang.reflect.Type;
import java.util.HashSet;

public final class ApiBaseResponseDeserializer implements u<DeserializerApiBaseResponse> {
    @Override
    public final Object a(v json) {
        x root = json.g();
        v data = root.r("data");
        // A single object under "data" is wrapped into an array
        if (data != null && data instanceof x) {
            s array = new s();
            array.m(data);
            root.m("data", array);
        }
        // The token fixes the target as a list of GiftCardPurchasedInfo. A missing "data", or one
        // that is already an array, passes through unchanged.
        Type type = new MultipleGiftCardPurchaseDeserializer$1().getType();
        p gson = GsonProvider.gson;
        HashSet set = new HashSet<>();
        set.add(DeserializerApiBaseResponse.class);
        Object response = GsonProvider.getGsonBuilder(set).a().c(new j(root), type);
        return (DeserializerApiBaseResponse)response;
    }
}
