/*
 * Stand-in for the Cashfree PG SDK's OrderDetails (com.cashfree.pg:core, served by no registry here):
 * the app's Cashfree checkout views only pass it along; no member of it is read.
 */
package com.cashfree.pg.core.hidden.network.response.models.config;

import java.io.Serializable;

public class OrderDetails implements Serializable {
}
