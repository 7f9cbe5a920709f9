/*
 * Lets each parsed reply hand out its payload and, if it chooses, accept an outside message.
 */
package com.fsn.nds.infrastructure.api.response;

public interface ResponsePayload<T> {
	T getData();

	default void unwrapMessage(String message) {
	}
}
