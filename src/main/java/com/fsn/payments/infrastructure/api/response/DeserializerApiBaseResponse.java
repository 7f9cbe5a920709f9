package com.fsn.payments.infrastructure.api.response;

/**
 * An ApiBaseResponse read by ApiBaseResponseDeserializer, which turns a single "data" object into
 * a one-element array.
 */
public class DeserializerApiBaseResponse<T> extends ApiBaseResponse<T> {
}
