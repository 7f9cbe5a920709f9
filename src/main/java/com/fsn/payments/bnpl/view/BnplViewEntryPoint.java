package com.fsn.payments.bnpl.view;

/** Injects SimplWebViewActivity; the activity component implements it. */
public interface BnplViewEntryPoint {
    void injectBnplView();
}
