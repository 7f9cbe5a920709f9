/*
 * Lists three ways authentication can proceed: login, register or guest.
 */
package com.fsn.nds.app.events;

public enum AuthProceedAction {
    ProceedForLogin,
    ProceedForRegister,
    ProceedForGuestLogin
}
