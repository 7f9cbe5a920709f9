/*
 * Stand-in for the Cashfree PG SDK's Customer (com.cashfree.pg:core, served by no registry here):
 * the order's customer; the checkout views prefill the phone field from it.
 */
package com.cashfree.pg.core.hidden.network.response.models.config;

import java.io.Serializable;

public class Customer implements Serializable {
    private final String phone;

    public Customer(String phone) {
        this.phone = phone;
    }

    public String getPhone() { return phone; }
}
