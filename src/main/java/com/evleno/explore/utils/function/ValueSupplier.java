package com.evleno.explore.utils.function;

public interface ValueSupplier<I, O> {
    Object get();
}
