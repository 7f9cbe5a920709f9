package com.fsn.nds.infrastructure.api.provider.retrofit;

import com.fsn.nds.app.objects.OrderConfirmation;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.fsn.nds.infrastructure.api.response.MessageResponse;
import com.fsn.nds.infrastructure.api.response.UserMessageResponse;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function {
    public final int kind;
    public final RetrofitApiProvider owner;

    @Override
    public final Object apply(Object it) {
        // Every kind goes to RetrofitApiProvider.copyResponse together with the owner; the order
        // details (15) come as an OrderConfirmation and are handed on as the Order it builds; a saved
        // profile (19) is handed on as its message.
        switch (this.kind) {
            case 15: {
                ApiResponse copy = RetrofitApiProvider.copyResponse(this.owner, (ApiResponse)it);
                OrderConfirmation order = (OrderConfirmation) copy.getResponse();
                if (order != null) copy.setResponse(order.toOrderObject());
                return copy;
            }
            case 19: {
                ApiResponse copy = RetrofitApiProvider.copyResponse(this.owner, (ApiResponse)it);
                MessageResponse message = new MessageResponse();
                if (copy.getResponse() != null) message.unwrapMessage(((UserMessageResponse) copy.getResponse()).getMessage());
                copy.setResponse(message);
                return copy;
            }
            default: {
                return RetrofitApiProvider.copyResponse(this.owner, (ApiResponse)it);
            }
        }
    }

    public ResultMapper(RetrofitApiProvider owner, int n) {
        this.kind = n;
        this.owner = owner;
    }
}
