/*
 * Single-method callback that receives one Serializable result; the query task and the image
 * lookup use it.
 */
package com.cashfree.pg.base;

import java.io.Serializable;

public interface ResultCallback<T extends Serializable> {
    void onResult(T result);
}
