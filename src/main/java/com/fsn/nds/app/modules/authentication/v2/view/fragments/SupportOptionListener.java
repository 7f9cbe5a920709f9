package com.fsn.nds.app.modules.authentication.v2.view.fragments;

/**
 * Told which support option row was tapped (the row click of SupportOptionsAdapter).
 */
public interface SupportOptionListener<T> {
    void onOptionSelected(T option);
}
