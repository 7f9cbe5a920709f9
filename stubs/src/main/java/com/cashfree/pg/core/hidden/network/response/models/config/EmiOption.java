/*
 * Stand-in for the Cashfree PG SDK's EmiOption (com.cashfree.pg:core, served by no registry here):
 * one EMI-offering bank - its name, logo nick and its plans (Scheme), in display order.
 */
package com.cashfree.pg.core.hidden.network.response.models.config;

import java.io.Serializable;
import java.util.List;

public class EmiOption implements Serializable {
    private final String name;
    private final String nick;
    private final List<Scheme> schemes;

    public EmiOption(String name, String nick, List<Scheme> schemes) {
        this.name = name;
        this.nick = nick;
        this.schemes = schemes;
    }

    public String getName() { return name; }

    public String getNick() { return nick; }

    public List<Scheme> getSchemes() { return schemes; }
}
