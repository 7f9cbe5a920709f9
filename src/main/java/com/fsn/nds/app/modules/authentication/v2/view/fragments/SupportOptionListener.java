package com.fsn.nds.app.modules.authentication.v2.view.fragments;

/**
 * Has no methods; SupportOptionsAdapter stores it only as its listener.
 */
public interface SupportOptionListener {
}
