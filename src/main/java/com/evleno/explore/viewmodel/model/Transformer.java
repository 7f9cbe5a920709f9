/*
 * Maps one object to another; list updates treat a null result as unchanged.
 */
package com.evleno.explore.viewmodel.model;

public interface Transformer {
    public Object transform(Object o);
}
